/*
 * Opens the enrolment screen when the module is shown; the parameters map is not used.
 */
package es.seldatro.android.enrolment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import es.seldatro.android.commons.core.interfaces.IModuleProvider;
import es.seldatro.android.enrolment.ui.EnrolmentActivity;

import java.util.Map;

public class EnrolmentProvider implements IModuleProvider {

    @Override
    public void show(Context context, Map<String, String> parameters) {
        Intent intent = new Intent(context, EnrolmentActivity.class);
        // Android needs a new task to start an activity from a context that is not an Activity,
        // and otherwise throws an exception.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
