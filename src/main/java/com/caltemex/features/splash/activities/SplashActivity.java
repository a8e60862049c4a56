/*
 * Sets the app-config locale, records a launch from the card shortcut, then inflates the layout
 * and adds the splash fragment, but only on a first creation. inflateLayout is the hook a subclass
 * overrides to use its own layout, and onCreate puts the fragment into whatever container id it
 * returns.
 */
package com.caltemex.features.splash.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ActivitySplashBinding;
import com.caltemex.features.base.CoreActivity;
import com.caltemex.features.splash.fragments.mvvm.view.SplashFragment;
import com.caltemex.utils.global.Configuration;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.LocaleHelper;

/**
 * The launcher: hosts the splash flow (SplashFragment), which starts the app's libraries and routes to
 * the public part or home. Also the target of the app shortcut to the university card.
 */
public class SplashActivity extends CoreActivity {

    /** Language in which the app config is asked for. */
    public static String mLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is static, so other code reads it without a reference to this activity. It is
        // rewritten on every creation, including after a configuration change.
        mLocale = LocaleHelper.getInstance(this).getLocaleAppConfig("uja");

        Intent intent = getIntent();
        // The flag is set before the fragment is added, so it is already in place when the flow
        // starts.
        if (intent != null && Configuration.ShortCutActionKeys.KEY_TUI.equals(intent.getAction())) {
            // Home opens the card once it is shown
            AppCrueCryptedPrefs.getInstance().setLaunchShortcutTui(true);
        }

        int containerId = inflateLayout();
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second splash flow.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(containerId, SplashFragment.newInstance(), SplashFragment.TAG)
                    .commit();
        }
    }

    /**
     * Sets the content view and returns the id of the view that hosts the splash flow.
     */
    protected int inflateLayout() {
        ActivitySplashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        return binding.splashContainer.getId();
    }
}
