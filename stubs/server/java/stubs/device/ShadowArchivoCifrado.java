/*
 * Runs in place of ArchivoCifrado's native methods: handles map to the terminal id from
 * inicializar, and guardarDatos writes only for a handle given a non-empty id.
 */
package stubs.device;

import es.seldatro.android.tui.hce.ArchivoCifrado;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Plain stand-in for the card file cipher of the native library libemuwg10 (a device part that does not run on
 * the JVM): writes the card file as given, for the terminal id it was set up with. Robolectric shadow.
 */
@Implements(ArchivoCifrado.class)
public class ShadowArchivoCifrado {

    private static final AtomicLong HANDLES = new AtomicLong(1);
    private static final Map<Long, String> TERMINALS = new ConcurrentHashMap<>();

    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    @Implementation
    protected static long crearObjCifrado() {
        long handle = HANDLES.getAndIncrement();
        TERMINALS.put(handle, "");
        return handle;
    }

    @Implementation
    protected static void destruirObjCifrado(long ptr) {
        TERMINALS.remove(ptr);
    }

    @Implementation
    protected static void inicializar(long ptr, String idTerminal) {
        TERMINALS.put(ptr, idTerminal);
    }

    @Implementation
    protected static boolean guardarDatos(long ptr, String ruta, String contenido) {
        if (!TERMINALS.containsKey(ptr) || TERMINALS.get(ptr).isEmpty()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(ruta)) {
            out.write(contenido.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
