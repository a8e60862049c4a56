/*
 * Permission request codes, a provider-name suffix, and a check over permission grant results.
 */
package net.cyritro.libuniversiacore;

import android.content.pm.PackageManager;

@SuppressWarnings("unused")
public class PermissionUtils {

    public static final int READ_PERMISSION_REQUEST_CODE = 110;
    public static final int GALLERY_READ_PERMISSION_REQUEST_CODE = 120;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
    public static final int WRITE_PERMISSION_REQUEST_CODE = 130;

    public static final String FILE_PROVIDER_NAME = ".fileprovider";

    public static boolean checkPermissionsResult(final int[] grantResults) {
        // Null gives false. An empty array skips the loop and gives true. Otherwise any DENIED
        // entry gives false.
        if (grantResults != null) {
            for(int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) return false;
            }
            return true;
        }
        return false;
    }

}
