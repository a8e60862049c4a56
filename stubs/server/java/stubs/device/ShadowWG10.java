package stubs.device;

import es.seldatro.android.tui.hce.WG10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Plain stand-in for the card emulator of the native library libemuwg10 (a device part that does not run on the
 * JVM): it starts only with an existing card file and answers every command it is handed with
 * "instruction not supported" (6D 00). Robolectric shadow.
 */
@Implements(WG10.class)
public class ShadowWG10 {

    private static final AtomicLong HANDLES = new AtomicLong(1);
    private static final Map<Long, Boolean> READY = new ConcurrentHashMap<>();

    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    @Implementation
    protected static long crearObjWG10() {
        long handle = HANDLES.getAndIncrement();
        READY.put(handle, false);
        return handle;
    }

    @Implementation
    protected static void destruirObjWG10(long ptr) {
        READY.remove(ptr);
    }

    @Implementation
    protected static boolean inicializarWG10(long ptr, String rutaArchivoConfig, String idTarjeta, String idTerminal) {
        boolean ok = new File(rutaArchivoConfig).isFile() && idTerminal != null;
        READY.put(ptr, ok);
        return ok;
    }

    @Implementation
    protected static byte[] procesarAPDU(long ptr, byte[] commandApdu) {
        return Boolean.TRUE.equals(READY.get(ptr)) ? new byte[]{(byte) 0x6D, 0x00} : new byte[]{(byte) 0x6F, 0x00};
    }

    @Implementation
    protected static boolean datosFueronModificados(long ptr) {
        return false;
    }

    @Implementation
    protected static boolean actualizaDatosTarjeta(long ptr, String rutaArchivo, String idTarjeta, String idTerminal) {
        return Boolean.TRUE.equals(READY.get(ptr));
    }
}
