/*
 * Copies every asset under splits into SplitCompat's verified-splits folder for the current
 * version code, unlike Play, which downloads them; it must run before SplitCompat.install, and a
 * failure is only logged.
 */
package stubs.play;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Google Play's delivery of the app's feature modules (dynsymposium, dyndirectory): puts the split apks
 * that the build ships in the app's assets (splits/NAME.apk) where SplitCompat loads installed splits from
 * (files/splitcompat/VERSION/verified-splits), as Play does when it installs a module; SplitCompat.install then adds
 * them to the app's resources.
 */
public final class PlayFeatureDelivery {
    private static final String TAG = "PlayFeatureDelivery";

    private PlayFeatureDelivery() {
    }

    public static void deliver(Context context) {
        try {
            String[] splits = context.getAssets().list("splits");
            if (splits == null || splits.length == 0) {
                return;
            }
            long version = PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
            File dir = new File(context.getFilesDir(), "splitcompat/" + version + "/verified-splits");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            byte[] buffer = new byte[8192];
            for (String split : splits) {
                try (InputStream in = context.getAssets().open("splits/" + split);
                     OutputStream out = new FileOutputStream(new File(dir, split))) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException | PackageManager.NameNotFoundException e) {
            Log.e(TAG, "deliver: " + e);
        }
    }
}
