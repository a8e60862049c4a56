package com.caltemex.features.seldatro.activities;

import android.os.Bundle;
import android.util.Log;

import com.caltemex.features.base.CoreActivity;
import com.caltemex.utils.navigation.NavigationManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity encargada de navegar al módulo de Seldatro.
 */
public class SeldatroActivity extends CoreActivity {

    public static final String TAG = "SeldatroEnrollmentActivity";

    /**
     * Indica que esta inicialización es para acceso al TUI.
     */
    public static final String INIT_SELDATRO = "INIT_SELDATRO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Si se recibe el modificador INIT_SELDATRO se lanza el TUI.
        final Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey(INIT_SELDATRO)) {
                NavigationManager.launchTUI(SeldatroActivity.this, true);
            }
        }
    }

    //Greenrobot Event Bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String menuActionListener) {
        Log.i(getClass().getSimpleName(), "onEvent: " + (menuActionListener != null ? menuActionListener : ""));
        // The left-menu open event sends the user back to home; the comparison ignores case and is
        // null-safe.
        if ("menu_left_open".equalsIgnoreCase(menuActionListener)) {
            navigateToHome();
        }
    }

}
