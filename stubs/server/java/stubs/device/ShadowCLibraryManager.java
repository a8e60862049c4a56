/*
 * Runs in place of CLibraryManager's native methods, keeping each value in its own file under the
 * folder that setFilesPath sets, so that call must come first; sendKeys keeps only keys[0], and a
 * check whose file was never written returns 90.
 */
package stubs.device;

import com.vellavel.diutransport.security.CLibraryManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;

/**
 * Plain stand-in for the transport library's native part (libnative-lib, a device part that does not run on the
 * JVM): keeps the store key, the store hash and the last trusted date in files of the app's no-backup folder, and
 * checks them as the library expects (1 valid, 90 nothing kept yet, 0 not valid: another hash, or a clock set
 * back before the date kept). Robolectric shadow.
 */
@Implements(CLibraryManager.class)
public class ShadowCLibraryManager {

    private File dir;

    @Implementation
    protected int setFilesPath(String filesPath) {
        dir = new File(filesPath, "native-lib");
        return dir.mkdirs() || dir.isDirectory() ? 1 : 0;
    }

    @Implementation
    protected String getDBKey() {
        return read("key");
    }

    @Implementation
    protected int sendKeys(String[] keys) {
        return write("key", keys[0]);
    }

    @Implementation
    protected int setData(byte[] input) {
        return write("data", new String(input, StandardCharsets.ISO_8859_1));
    }

    @Implementation
    protected int isDBDateValid(String firstTime) {
        String kept = read("date");
        return kept == null ? 90 : Long.parseLong(firstTime) >= Long.parseLong(kept) ? 1 : 0;
    }

    @Implementation
    protected int setDBDate(String firstTime) {
        return write("date", firstTime);
    }

    @Implementation
    protected int isDBHashValid(String firstData) {
        String kept = read("hash");
        return kept == null ? 90 : kept.equals(firstData) ? 1 : 0;
    }

    @Implementation
    protected int setDBHash(String firstData) {
        return write("hash", firstData);
    }

    @Implementation
    protected byte[] getRandom(int size) {
        byte[] data = new byte[size];
        new SecureRandom().nextBytes(data);
        return data;
    }

    private synchronized String read(String name) {
        File file = new File(dir, name);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private synchronized int write(String name, String value) {
        try {
            Files.write(new File(dir, name).toPath(), value.getBytes(StandardCharsets.ISO_8859_1));
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }
}
