/*
 * Builds a Device record for the running device and app: Android ID, OS release, manufacturer,
 * model, SDK level, an su-binary root check, NFC presence, an empty data map and two version
 * strings. Nothing is cached, so each crearDevice call reads everything again.
 */
package es.seldatro.android.tui.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.provider.Settings;

import es.seldatro.android.tui.network.objects.Device;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public class DeviceFactory
{

    public static Device crearDevice(Context context)
    {
        Device device = new Device();
        // The Android ID is read twice and fills both deviceid and udid.
        device.setDeviceid(doGetDeviceId(context));
        device.setOsid(Build.VERSION.RELEASE);
        device.setOsversion("Android");
        device.setTrademark(Build.MANUFACTURER);
        device.setModel(Build.MODEL);
        // The SDK level is stored as a plain decimal string.
        device.setCompilever(Integer.toString(Build.VERSION.SDK_INT));
        device.setRoot(isRooted());
        device.setNfc(hasNFC(context));
        device.setUdid(doGetDeviceId(context));
        device.setData(new HashMap<String, String>());
        // appVersion is a fixed string, while cyritroVersion comes from the installed package's
        // versionName.
        device.setAppVersion("2.17.0");
        device.setCyritroVersion(doGetMainAppVersion(context));

        return device;
    }

    private static boolean hasNFC(Context context)
    {
        boolean hasNFC = true;
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        // requireNonNull throws NullPointerException when there is no NFC service. A null adapter
        // means no NFC hardware, while NFC that is switched off still counts as present.
        NfcAdapter adapter = Objects.requireNonNull(manager).getDefaultAdapter();
        if(adapter==null)
            hasNFC = false;

        return hasNFC;
    }

    private static boolean isRooted() {

        return findBinary("su");
    }

    /**
     * Returns true at the first of the eight directories that holds a file with that name. Only
     * existence is checked, not whether the file can run.
     */
    private static boolean findBinary(String binaryName) {
        boolean found = false;
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/",
                "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/"};
        for (String where : places) {
            File file = new File(where + binaryName);
            if (file.exists()) {
                return true;
            }
        }
        return found;
    }

    private static String doGetDeviceId(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String doGetMainAppVersion(Context context)
    {
        // Stays empty if the package lookup fails.
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try
        {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        }
        catch(PackageManager.NameNotFoundException nnfe)
        {
            nnfe.printStackTrace();
        }

        return versionName;
    }
}
