package es.seldatro.android.saltolock

/**
 * Clase utilizada cuando otro módulo llama al de llaves de puerta mediante el Salto Provider
 */
object SaltoCommons {
    /**
     * Variable que almacena en caso de existir, la información necesaria para llamar a ese servicio externo
     */
    var extenalServerUrl: String? = null

}
