/*
 * Wraps a native encryption object, held as a long handle, that writes text to the file path given
 * at construction. The constructor creates the handle, establecerIdTerminal passes a terminal id
 * to it, guardarContenido saves through it, and destruir releases it.
 */
package es.seldatro.android.tui.hce;

public class ArchivoCifrado {
    private long mPtrCifrado;
    private String mRuta;

    static {
        System.loadLibrary("emuwg10");
    }

    public ArchivoCifrado(String ruta){
        mPtrCifrado = crearObjCifrado();
        mRuta = ruta;
    }

    public void destruir(){
        destruirObjCifrado(mPtrCifrado);
        mPtrCifrado=0;
    }

    public void establecerIdTerminal(String idTerminal){
        inicializar(mPtrCifrado, idTerminal);
    }

    public void guardarContenido(String contenido) throws ArchivoCifradoException {
        // The native save reports failure only as false, and that becomes a checked
        // ArchivoCifradoException with a fixed message.
        if(!guardarDatos(mPtrCifrado, mRuta, contenido)) {
            throw new ArchivoCifradoException("Error al cifrar los datos del fichero");
        }
    }

    private static native long crearObjCifrado();

    private static native void destruirObjCifrado(final long ptrArchivoCifrado);

    private static native void inicializar(final long ptrArchivoCifrado, final String idTerminal);

    private static native boolean guardarDatos(final long ptrArchivoCifrado, final String ruta, final String contenido);

}
