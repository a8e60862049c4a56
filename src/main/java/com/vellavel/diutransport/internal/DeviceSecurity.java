/*
 * Judges whether the device is rooted and builds a hashed device fingerprint. isDeviceRooted
 * combines a test-keys build tag check, a scan of known su file paths and a which su probe from
 * hasSuBinary, and reports rooted if any of them is true. Each check's result is logged.
 * getDeviceId requires READ_PHONE_STATE up front, then concatenates the Android ID, the IMEI or
 * telephony device ID, and a description of every sensor, and hashes the combined string with
 * Sha256Util. The methods share no state and can be called in any order.
 */
package com.vellavel.diutransport.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.vellavel.diutransport.crypto.Sha256Util;
import com.vellavel.diutransport.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

public final class DeviceSecurity {


    /**
     * Checks the safety of the operating system and the device
     *
     * @param ctx the Android context. See {@link Context}
     * @return <code>true</code> if the operating system or the device is un-safe
     */
    public static boolean isDeviceRooted(Context ctx) {
        boolean check1 = false;
        String buildTags = Build.TAGS;
        // Build.TAGS can be null. A "test-keys" tag marks a build signed with test keys rather
        // than release keys.
        if (buildTags != null && buildTags.contains("test-keys")) {
            check1 = true;
        }

        Logger.DEFAULT.logSecure("Check 1: " + check1);

        boolean check2 = false;
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        // Stops at the first existing path, since one hit is enough to set check2.
        for (String path : paths) {
            if (new File(path).exists()) {
                check2 = true;
                break;
            }
        }
        Logger.DEFAULT.logSecure("Check 2: " + check2);

        boolean check3 = hasSuBinary();
        Logger.DEFAULT.logSecure("Check 3: " + check3);
        boolean check4 = false;
        Logger.DEFAULT.logSecure("Check 4: " + check4);

        // Example: on a release-keys build with no su files, if which prints a path then check3 is
        // true, so the result is rooted.
        boolean rooted = check1 || check2 || check3 || check4;
        if (!rooted) {
            Logger.DEFAULT.logSecure("Not Rooted");
        } else {
            Logger.DEFAULT.logSecure("Rooted");
        }

        return rooted;
    }

    public static boolean hasSuBinary() {
        boolean result = false;
        BufferedReader br = null;

        Process proc = null;
        try {
            // Runs which by its absolute path. If that binary is absent, exec throws and the catch
            // leaves result false.
            proc = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            br = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            // Only the first line matters: which prints a path when su is found and nothing
            // otherwise, so an immediate end of stream means not found.
            result = br.readLine() != null;
        } catch (Throwable t) {
            // any failure counts as "su not found"
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable t) {
                    Logger.DEFAULT.logSecure(t);
                }
            }
            // destroy ends the child process even when reading failed, so no process is left
            // running.
            if (proc != null) {
                proc.destroy();
            }
        }
        return result;
    }

    public static String getDeviceId(Context context) throws Exception {
        // The permission is checked before anything is read, so a caller without it gets an
        // exception instead of a partial fingerprint.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            throw new Exception("Permission not granted: " + Manifest.permission.READ_PHONE_STATE);
        } else {


            StringBuilder sb = new StringBuilder();
            // Each source sits in its own try, so a failing source is skipped while the others
            // still contribute. The order Android ID, phone id, sensors fixes the hashed string,
            // and reordering would change every resulting id.
            try {
                final String androidId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // StringBuilder.append of a null String appends the four characters "null".
                sb.append(androidId);
            } catch (Exception err) {
                Logger.DEFAULT.logSecure("Cannot access id", err);
            }


            try {
                TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);


                // API 26 and later use getImei and older releases use getDeviceId. A null manager
                // appends "null", while a thrown exception appends nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    sb.append(TelephonyMgr != null ? TelephonyMgr.getImei() : null);
                } else {
                    sb.append(TelephonyMgr != null ? TelephonyMgr.getDeviceId() : null);
                }
            } catch (Exception err) {
                Logger.DEFAULT.logSecure("Cannot access phone id", err);
            }

            try {
                SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                StringBuilder sensorSb = new StringBuilder();
                if (sensorManager != null) {
                    List<Sensor> deviceSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
                    for (Sensor sensor : deviceSensors) {
                        // Name, vendor and type are joined without separators, sensor after sensor
                        // in list order.
                        sensorSb.append(sensor.getName()).append(sensor.getVendor()).append(sensor.getType());
                    }
                }
                sb.append(sensorSb.toString());
            } catch (Exception err) {
                Logger.DEFAULT.logSecure("Cannot access phone sensors", err);
            }

            // Example: with no telephony manager and no sensor manager, the hashed input is the
            // Android ID followed by "null".
            return Sha256Util.sha256Hex(sb.toString());
        }
    }
}
