/*
 * Static helpers that expose the ModuleRegistry singleton to this package and delete the databases
 * a module declares.
 */
package org.dratalia.mobile.sigmacore.integration.externalization;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.List;

import org.dratalia.mobile.sigmacore.integration.Module;
import org.dratalia.mobile.sigmacore.module.Loader;

public final class IntegrationUtils {

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private IntegrationUtils() {
        throw new RuntimeException();
    }

    static Loader getLoader() {
        return ModuleRegistry.getInstance();
    }

    static List<Cleaner.Cleanable> getCleanables() {
        return ModuleRegistry.getImpl()
                .getCleanables();
    }

    /**
     * Deletes each declared database in turn and reports true only if every deletion succeeded. A
     * null or empty list yields true; for example, results true then false give true &= false,
     * which is false.
     */
    public static boolean cleanDatabases(@NonNull Context context, @NonNull Module module) {
        List<String> dbList = module.declareDatabases();
        boolean noModuleDB = true;

        if (dbList != null) {
            for (String database : dbList) {
                boolean deleted = context.deleteDatabase(database);
                noModuleDB &= deleted;

                Log.v("IntegrationUtils", "cleanDatabases: " + database + " " + (deleted ? "OK" : "KO"));
            }
        }

        Log.v("IntegrationUtils", "cleanDatabases: success = " + noModuleDB);
        return noModuleDB;
    }
}
