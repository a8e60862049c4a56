/*
 * A worker thread that checks a SplitInstallManager for a named module, up to maxAttempts times
 * with one-second pauses. It then reports through Callback whether the module showed up
 * (onInstalled) or never did (onTimeout). Both callbacks run on this thread, not on the thread
 * that started it.
 */
package com.caltemex.utils.global;

import com.google.android.play.core.splitinstall.SplitInstallManager;

import java.util.Set;

public class DynamicFeatureInstallChecker extends Thread{

    public interface Callback{
        void onInstalled();
        void onTimeout();
    }

    private final Callback callback;
    private final SplitInstallManager splitInstallManager;
    private final String moduleName;
    private final int maxAttempts;

    /**
     * maxAttempts is the number of checks. If it is zero or less, no check runs and onTimeout
     * fires at once.
     */
    public DynamicFeatureInstallChecker(SplitInstallManager splitInstallManager, String moduleName, int maxAttempts, Callback callback){
        this.callback= callback;
        this.maxAttempts= maxAttempts;
        this.splitInstallManager= splitInstallManager;
        this.moduleName = moduleName;
    }

    @Override
    public void run() {
        try{
            if(splitInstallManager != null && moduleName != null){
                boolean installed= false;

                // Poll once per second until the module is installed or attempts run out
                for(int i=0; i<maxAttempts; i++){
                    Set<String> installedModules = splitInstallManager.getInstalledModules();

                    // Each miss is followed by a sleep, including the last one. With maxAttempts 3
                    // and the module never present, this gives three checks and about three
                    // seconds before onTimeout.
                    if (!installedModules.contains(moduleName)) {
                        sleep(1000);
                    }else{
                        installed= true;

                        if(callback != null){
                            callback.onInstalled();
                        }

                        break;
                    }
                }

                if(callback != null && !installed){
                    callback.onTimeout();
                }
            }else{
                // A missing manager or module name lands in the catch below, so neither callback
                // fires.
                throw new DynamicFeatureCheckerException("<SOME PARAMETER IS MISSING...>");
            }
        }catch(InterruptedException | DynamicFeatureCheckerException ex){
            ex.printStackTrace();
        }
    }
}
