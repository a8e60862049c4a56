/*
 * A root check behind a lazily created singleton. isDeviceRooted is true when any of three checks
 * passes: the build tags contain "test-keys", a file exists at one of ten paths taken from
 * Global.Secure.SU_PATHS, or running "which su" prints a line. The checks run in that order and
 * stop at the first one that passes.
 */
package net.cyritro.libuniversiacore;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class AppCrueV {

    private static AppCrueV mInstance;

    /**
     * The instance is created lazily without synchronization.
     */
    public static AppCrueV getInstance(){
        if(mInstance == null){
            mInstance = new AppCrueV();
        }

        return mInstance;
    }

    public boolean isDeviceRooted(){
        return hasTestKeys() || hasSuBinaryFile() || hasSuCommand();
    }

    private boolean hasTestKeys(){
        String buildTags = Build.TAGS;
        return (buildTags != null && buildTags.contains("test-keys"));
    }

    private boolean hasSuBinaryFile(){
        boolean found = false;
        try {
            // The array is built before the loop starts. If SU_PATHS has fewer than ten entries,
            // the exception is caught and logged and the check returns false without testing any
            // path.
            for(String path: new String[]{Global.Secure.SU_PATHS[0], Global.Secure.SU_PATHS[1], Global.Secure.SU_PATHS[2],
                    Global.Secure.SU_PATHS[3], Global.Secure.SU_PATHS[4], Global.Secure.SU_PATHS[5], Global.Secure.SU_PATHS[6],
                    Global.Secure.SU_PATHS[7], Global.Secure.SU_PATHS[8], Global.Secure.SU_PATHS[9]}){
                if(new File(path).exists()){
                    found = true;
                    break;
                }
            }
        } catch (Exception e){
            Log.e("AppCrueV", "crm2: " + e.getMessage());
        }
        return found;
    }

    private boolean hasSuCommand() {
        Process process = null;
        // This starts as true and becomes false when the command prints nothing or fails to run.
        boolean exits = true;
        try {
            process = Runtime.getRuntime().exec(new String[] {"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            // Any first line of output counts as finding su. Only an empty output clears the flag.
            if(line == null){
                exits = false;
            }
        } catch (Throwable t) {
            exits = false;
        } finally {
            // The process is destroyed in every case, including after an exception.
            if (process != null)
                process.destroy();
        }

        return exits;
    }

}
