package es.seldatro.android.commons.network.auth

import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse
import retrofit2.Call
import retrofit2.Response

/**
 * Encapsula la llamada al proveedor de autenticación devolviendo un resultado a través de un Listener. Recibe una función (lambda,
 * por ejemplo) a la que se llama, pero pierde la ventaja de la corrutina, ya que no permite la espera de esta al resultado.
 */
interface IAuthAsyncTask {

    /**
     * Runs func through the authentication provider; failures are handed to the listener as an
     * ErrorResponse instead of being returned, so the caller cannot wait for the outcome.
     */
    @Throws(NetworkTaskException::class)
    fun execute(func: () -> Unit, listener: (errorResponse: ErrorResponse) -> Unit)

    /**
     * Procesa un error recibido en la respuesta
     *
     * @param response la respuesta recibida
     * @param idError el id del error recibido
     */
    fun procesarErrorRecibido(response: Response<*>, idError: Int)


    /**
     * Notifica un error al realizar la petición
     *
     * @param call la llamada que se realizó
     * @param t el error producido
     * @param idError el id del error recibido
     */
    fun notificarErrorEnPeticion(call: Call<*>, t: Throwable, idError: Int)
}
