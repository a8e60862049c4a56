/*
 * Java front for a native card emulator kept as a long handle. The constructor creates the native
 * object, and inicializar loads card data from the configured file for one card and terminal.
 * procesar turns each command APDU into a response. When the emulator reports changes, finalizar
 * writes the data back to the same file with the same ids. destruirWG10 releases the handle.
 */
package es.seldatro.android.tui.hce;

import android.util.Log;

import es.seldatro.android.commons.utils.log.CrashLogger;

public class WG10 {
    public static final String TUI_SERVICE_TAG = "TUIService";

    private final long mPtrWG10;
    private String mFuenteDatos;
    private String mIdTarjeta;
    private String mIdTerminal;

    static {
        // ArchivoCifrado loads the same library; a repeated load by the same class loader has no
        // further effect.
        System.loadLibrary("emuwg10");
    }

    public WG10(){
        mPtrWG10 = WG10.crearObjWG10();
    }

    public void destruirWG10(){
        destruirObjWG10(mPtrWG10);
    }

    public void inicializar(ConfigWG10 config){
        // The three values are kept in fields because guardaDatosTarjeta reuses them when saving.
        mFuenteDatos = config.getRutaArchivoConfig();
        mIdTarjeta = config.getIdTarjeta();
        mIdTerminal = config.getIdTerminal();
        boolean inicializado = inicializarWG10(mPtrWG10, mFuenteDatos, mIdTarjeta, mIdTerminal);
        // A failed initialisation is only reported to CrashLogger, not thrown, so callers carry on
        // using the instance.
        if(!inicializado)
            CrashLogger.getInstance().exception(TUI_SERVICE_TAG, "Se ha producido un error en la inicializaci\u00f3n del m\u00f3dulo HCE");
    }

    public void finalizar(){
        if (datosTarjetaFueronModificados()) {
            Log.d(TUI_SERVICE_TAG, "Alguno de los ficheros de la tarjeta fue modificado.");

            // Guardar los datos de la tarjeta
            final boolean guardadoCorrecto = guardaDatosTarjeta();
            if (guardadoCorrecto) {
                Log.i(TUI_SERVICE_TAG, "Datos de la tarjeta almacenados correctamente");
            } else {
                Log.e(TUI_SERVICE_TAG, "No se pudo almacenar el contenido de la tarjeta");
            }
        }
    }

    public byte[] procesar(final byte[] commandApdu){
        return procesarAPDU(mPtrWG10, commandApdu);
    }

    private static native long crearObjWG10();

    private static native void destruirObjWG10(final long ptrWG10);

    private static native boolean inicializarWG10(final long ptrWG10, final String rutaArchivoConfig, final String idTarjeta, final String idTerminal);

    private static native byte[] procesarAPDU(final long ptrWG10, final byte[] commandApdu);

    private static native boolean datosFueronModificados(final long ptrWG10);

    private static native boolean actualizaDatosTarjeta(final long ptrWG10, final String rutaArchivo, final String idTarjeta, final String idTerminal);

    private boolean datosTarjetaFueronModificados() {
        return datosFueronModificados(mPtrWG10);
    }

    private boolean guardaDatosTarjeta() {
        return actualizaDatosTarjeta(mPtrWG10, mFuenteDatos, mIdTarjeta, mIdTerminal);
    }
}
