/*
 * Connects the enrolment module to ModuleProviderHelper. The reflectively loaded provider is used
 * when Commons enables enrolment and the class is present.
 */
package es.seldatro.android.tui;

import android.content.Context;
import android.content.Intent;

import es.seldatro.android.commons.core.interfaces.IModuleProvider;
import es.seldatro.android.tui.ui.TuiCondensedSelectorActivity;

import java.util.Map;

import net.cyritro.base.Commons;

public final class EnrolmentProviderHelper extends ModuleProviderHelper {

    public static final String PROVIDER = "es.seldatro.android.enrolment.EnrolmentProvider";

    public EnrolmentProviderHelper() {
        super(PROVIDER);
    }

    @Override
    public boolean isModuleEnabled() {
        return Commons.isEnrolmentEnabled();
    }

    @Override
    public IModuleProvider createDummyProvider() {
        // Unlike the silent dummies of the other helpers, this fallback still does something. When
        // the enrolment provider can't be loaded, show opens TuiCondensedSelectorActivity and
        // ignores the arguments map.
        return new DummyProvider() {

            @Override
            public void show(Context context, Map<String, String> arguments) {
                Intent intent = new Intent(context, TuiCondensedSelectorActivity.class);
                context.startActivity(intent);
            }
        };
    }

}
