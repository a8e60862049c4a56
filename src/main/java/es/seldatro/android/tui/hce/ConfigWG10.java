/*
 * Mutable holder of strings handed to WG10.inicializar, which reads the file path, the card id and
 * the terminal id from it.
 */
package es.seldatro.android.tui.hce;

public class ConfigWG10 {
    private String rutaArchivoConfig;
    private String datosConfig;
    private String idTerminal;
    /**
     * The card id is kept as text; TUIService fills it with Integer.toString of the default card
     * id.
     */
    private String idTarjeta;

    public String getRutaArchivoConfig() {
        return rutaArchivoConfig;
    }

    public void setRutaArchivoConfig(String rutaArchivoConfig) {
        this.rutaArchivoConfig = rutaArchivoConfig;
    }

    public String getDatosConfig() {
        return datosConfig;
    }

    public void setDatosConfig(String datosConfig) {
        this.datosConfig = datosConfig;
    }

    public String getIdTerminal() {
        return idTerminal;
    }

    public void setIdTerminal(String idTerminal) {
        this.idTerminal = idTerminal;
    }

    public String getIdTarjeta() {
        return idTarjeta;
    }

    public void setIdTarjeta(String idTarjeta) {
        this.idTarjeta = idTarjeta;
    }
}
