/*
 * Runs a settings screen with two switches, automatic dark mode and manual dark mode, both stored
 * in AppCrueCryptedPrefs. onCreate binds the layout, sets each switch from its stored value,
 * styles the toolbar and logs an analytics event. Turning either switch on saves it and also
 * clears the other stored flag, so the two preferences are never both saved as on by one toggle.
 * The first toggle on this screen opens an info alert whose accept button restarts the app. Its
 * cancel button only hides the loader.
 */
package com.caltemex.features.settings.activities.darkmode;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityEditDarkmodeBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.Global;

public class EditDarkModeActivity extends BaseActivity {

    public static final String TAG = "EditDarkModeActivity";

    //INFO: Binding
    private ActivityEditDarkmodeBinding binding;

    //INFO: Variables
    private boolean alertShown = false;

    ////////////////////////////////////////// LIFE CYCLE //////////////////////////////////////////
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews and setupToolbar run, because both read views
        // from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_darkmode);
        //******************************************************************************************
        setupViews();
        // setupToolbar runs after setupViews, so the switches already hold their stored values
        // when the screen first draws.
        setupToolbar();
        setupAnalytics();
    }
    //==============================================================================================

    ////////////////////////////////////////// SETUP TOOLBAR ///////////////////////////////////////
    private void setupToolbar() {
        setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.SETTINGS_DARKMODE));
            // The stock back arrow is tinted with the primary colour in SRC_ATOP mode, so only its
            // opaque pixels take the colour.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        // The title colour follows the current dark mode state: white when it is on, black
        // otherwise.
        if (Global.isDarkModeEnabled(this)) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }
        // The toolbar's navigation click and the home menu item both lead to onBackPressed, so
        // either path closes the screen the same way.
        binding.tbToolbar.setNavigationOnClickListener((v) -> onNavigationClick(v));
    }

    private void onNavigationClick(View v) {
        this.onBackPressed();
    }

    ////////////////////////////////////////// SETUP BINDING ///////////////////////////////////////
    private void setupViews() {
        setupSwitches();
    }

    public void setupAnalytics() {
        //INFO: Analytics
        Bundle bundle = new Bundle();
        // Logged under the event name "openScreen", with screenName identifying this screen.
        bundle.putString("screenName", "editDarkModes");
        logAnalytics(bundle, "openScreen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupSwitches() {
        boolean isAutoDark = AppCrueCryptedPrefs.getInstance().getAutoDarkMode();
        boolean isManualDark = AppCrueCryptedPrefs.getInstance().getManualDarkMode();
        // The checked state is restored before the listeners are attached, so loading stored
        // values does not call the change handlers or open the restart alert.
        binding.switchAutoDark.setChecked(isAutoDark);
        binding.switchManualDark.setChecked(isManualDark);
        binding.switchAutoDark.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoDarkModeChanged(buttonView, isChecked));
        binding.switchManualDark.setOnCheckedChangeListener((buttonView, isChecked) -> onManualDarkModeChanged(buttonView, isChecked));
    }

    private void onAutoDarkModeChanged(CompoundButton buttonView, boolean isChecked) {
        // The loader stays visible until the else branch or the alert's cancel hides it. Accepting
        // the alert restarts the app instead.
        showLoader(true);
        //******************************************************************************************
        AppCrueCryptedPrefs.getInstance().setAutoDarkMode(isChecked);
        // Only turning auto on touches the manual flag. For example, stored auto=false and
        // manual=true, then auto switched on, gives auto=true and manual=false. Turning auto off
        // leaves manual as it was.
        if (isChecked) {
            AppCrueCryptedPrefs.getInstance().setManualDarkMode(false);
        }
        // alertShown is set on the first prompt and never cleared, so later toggles in this
        // activity only save prefs without prompting again.
        if (!alertShown) {
            showRestartAlert();
        } else {
            showLoader(false);
        }
    }

    private void onManualDarkModeChanged(CompoundButton buttonView, boolean isChecked) {
        showLoader(true);
        //******************************************************************************************
        AppCrueCryptedPrefs.getInstance().setManualDarkMode(isChecked);
        // This mirrors the auto handler. Turning manual on forces stored auto to false, and
        // turning it off leaves auto untouched.
        if (isChecked) {
            AppCrueCryptedPrefs.getInstance().setAutoDarkMode(false);
        }
        if (!alertShown) {
            showRestartAlert();
        } else {
            showLoader(false);
        }
    }

    private void showRestartAlert() {
        showLoader(true);
        //******************************************************************************************
        alertShown = true;
        AlertManager.getInstance(this)
                .getCustomAlert(AlertManager.AlertType.INFO, new AppCrueAlert.AppCrueAlertListener() {
                    @Override
                    public void onAccept() {
                        // Restarting the app is how the stored dark mode choice is applied.
                        // Nothing is restarted if no application instance is available.
                        if (AppcrueApplication.getAppInstance() != null) {
                            AppcrueApplication.getAppInstance().restartApp();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // On cancel the preferences already saved by the handler stay as written.
                        // Only the loader is hidden.
                        showLoader(false);
                    }

                    @Override
                    public void onCustomButtonClicked() {

                    }
                }).setDescText(getString(R.string.SETTINGS_DARKMODE_ALERT)).create()
                .build()
                .showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }
    //==============================================================================================
}
