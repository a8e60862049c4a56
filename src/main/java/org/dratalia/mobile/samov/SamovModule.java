/*
 * Plugs the grades feature into the host app as a module that supplies its menu entry,
 * push-notification texts and handling, and database cleanup. When a push arrives, onNewData
 * fetches every record synchronously, stores them, and looks up the grade named by the
 * notification message, turning a match into the notification body. buildStackForNotification then
 * opens the main screen and, when the notification carries data, puts a detail screen for that
 * grade on top. clean closes a data controller and then removes the databases listed by
 * declareDatabases through the shared helper.
 */
package org.dratalia.mobile.samov;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dratalia.mobile.samov.detail.SamovDetailFragment;
import org.dratalia.mobile.samov.main.SamovMainFragment;
import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.samov.model.Expediente;
import org.dratalia.mobile.samov.rest.SamovClient;
import org.dratalia.mobile.sigmacore.integration.DecoratedModule;
import org.dratalia.mobile.sigmacore.integration.NotificationEnabledModule;
import org.dratalia.mobile.sigmacore.integration.externalization.Cleaner;
import org.dratalia.mobile.sigmacore.integration.externalization.IntegrationUtils;
import org.dratalia.mobile.sigmacore.model.notification.SigdroidNotification;

public class SamovModule implements DecoratedModule, NotificationEnabledModule, Cleaner.Cleanable {

    @Override
    public int getModuleID() {
        // The ID is 0, the same number that toString prints.
        return 0;
    }

    @Override
    public int getModuleName() {
        return R.string.samov_module_name;
    }

    @Override
    public int getModuleIcon() {
        return R.drawable.ic_school_black_36dp;
    }

    @Override
    public Fragment declareInitialFragment(Context context) {
        return new SamovMainFragment();
    }

    @Override
    public int getColor() {
        return R.color.md_blue_900;
    }

    @Override
    public String getBody(SigdroidNotification notification, Context context) {
        return context.getString(R.string.samov_push_body_single);
    }

    @Override
    public String getModuleKey() {
        return "SAMOV";
    }

    @Override
    public String getPluralBody(SigdroidNotification notification, Context context) {
        return context.getString(R.string.samov_push_body_plural);
    }

    @Override
    public String getPluralTitle(SigdroidNotification notification, Context context) {
        return context.getString(R.string.samov_push_title_plural);
    }

    @Override
    public String getTitle(SigdroidNotification notification, Context context) {
        return context.getString(R.string.samov_push_title_single);
    }

    @Override
    public String getBroadcastIntentFilter() {
        return "push_samov";
    }

    @Override
    public int getBannerImage() {
        return R.drawable.mark;
    }

    @Override
    public DataResult onNewData(SigdroidNotification notification, Context context) {
        // Both results start empty, so a null list or any exception from the client or controller
        // ends in a DataResult of false and null.
        Calificacion newCalificacion = null;
        boolean validSource = false;
        try {
            SamovClient client = new SamovClient(context);
            List<Expediente> expedienteList = client.obtenerCalificacionesSync();
            if(expedienteList != null) {
                SamovDataController dataController = new SamovDataController(context);
                // The whole fetched list is stored even when no grade matches the notification
                // message.
                dataController.saveExpedientes(expedienteList);
                newCalificacion = dataController.calificacionByData(notification.getMessage());
                // Only a matched grade marks the source valid and replaces the body with its
                // subject name; otherwise the notification keeps its own body.
                if(newCalificacion != null) {
                    validSource = true;
                    notification.setBody(newCalificacion.getAsignatura());
                }

                Log.d("SamovModule", "onRestSuccess: completed");

            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so this method never throws to the caller.
            Log.e("SamovModule", "onNewData: ", e);
        }
        return new DataResult(validSource, newCalificacion);
    }

    @Override
    public boolean clean(Context ctx) {
        // A new controller is closed before the database files are removed, and the helper's
        // boolean is returned unchanged.
        new SamovDataController(ctx).close();
        return IntegrationUtils.cleanDatabases(ctx, this);
    }

    @Override
    public List<String> declareDatabases() {
        return Collections.singletonList("samov.db");
    }

    @Override
    public String toString() {
        // Prints the fixed ID, key and version in the form "(0) SAMOV v…".
        return String.format("(%d) %s v%s", 0, "SAMOV", "2.0.8");
    }

    @Override
    public List<Fragment> buildStackForNotification(Context context, SigdroidNotification notification) {
        // The main fragment always comes first, so backing out of the detail lands on the list.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(declareInitialFragment(context));
        if(notification.getData() != null) {
            // The cast assumes any data attached to the notification is a Calificacion; any other
            // type throws ClassCastException here.
            Calificacion calificacion = (Calificacion) notification.getData();
            // The null names array makes getInstance log its error and open the detail without
            // shared-element transitions.
            fragments.add(SamovDetailFragment.getInstance(calificacion, (String[]) null));
        }
        return fragments;
    }

    @Override
    public boolean autoConsumeNotifications() {
        return true;
    }
}
