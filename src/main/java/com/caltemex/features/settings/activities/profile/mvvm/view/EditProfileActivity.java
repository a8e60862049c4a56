/*
 * Builds the settings screen and routes each row to its feature. onCreate sets the binding and
 * gets the ProfileRepository. It then builds the tags manager on that same binding, so both edit
 * one view tree. Next it calls setupProfileInfo, which hides rows by login state and app config
 * before wiring the clicks, then sets up the toolbar and logs the screen open. Most rows open
 * another activity with an animation flag. Logout plays a reveal animation and then asks for
 * confirmation. The sync row hands off to the tags manager.
 */
package com.caltemex.features.settings.activities.profile.mvvm.view;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ActivityEditProfileBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.features.dashboard.fragments.profile.mvvm.repository.ProfileRepository;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.settings.activities.darkmode.EditDarkModeActivity;
import com.caltemex.features.settings.activities.fingerprint.EditFingerprintActivity;
import com.caltemex.features.settings.activities.languages.LanguagesActivity;
import com.caltemex.features.settings.activities.privacy.PrivacySettingsActivity;
import com.caltemex.features.settings.activities.profile.mvvm.utils.ProfilePropertyTagsManager;
import com.caltemex.features.settings.activities.subscribe.activities.mvvm.view.UserSubscriptionsActivity;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.fingerprint.encryption.FingerPrintEncryptionManager;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class EditProfileActivity extends BaseActivity {

    public static final String TAG = "EditProfileActivity";
    /**
     * Replaced by a fresh instance each time the accessibility row shows its text.
     */
    private AlertDisclaimerFragment disclaimerFragment = new AlertDisclaimerFragment();
    private ActivityEditProfileBinding binding;
    private ProfileRepository repository;
    private ProfilePropertyTagsManager tagsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later setup step reads this binding, so it must be set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        repository = RepositoryFactoryEvolution.getInstance().getRepository(ProfileRepository.class);
        // The manager gets the same binding so it can disable rlSyncProfile after a successful
        // sync.
        tagsManager = new ProfilePropertyTagsManager(repository, binding);

        setupProfileInfo();
        setupToolbar();
        logScreenOpen();
    }

    /**
     * Sends an "openScreen" analytics event with screenName "editProfile".
     */
    private void logScreenOpen() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "editProfile");
        logAnalytics(bundle, "openScreen");
    }

    private void setupProfileInfo() {

        //Setupping lang
        binding.txtSelectedLang.setText(String.format("[%s]", LocaleHelper.getInstance(this).getLanguageName()));

        // Picks a text colour that contrasts with the dark or light theme.
        if (Global.isDarkModeEnabled(this)) {
            binding.txtSelectedLang.setTextColor(Color.WHITE);
        } else {
            binding.txtSelectedLang.setTextColor(Color.BLACK);
        }


        //Application version and code
        binding.txtVersionCode.setText(String.format("v%s-%s", "7.10.1", "(061020211730)"));


        //Setupping user items
        if (StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
            binding.rlEditPerfilPrivacy.setVisibility(View.GONE);
            binding.rlEditPerfilFingerprint.setVisibility(View.GONE);
            binding.rlEditPerfilSubscribe.setVisibility(View.GONE);
            binding.rlSyncProfile.setVisibility(View.GONE);
            binding.rlCloseSession.setVisibility(View.GONE);
        } else {
            //Setup fingerprint option
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setupFingerprintOption();
            }
        }

        //Setupping twinpush properties button
        if (!AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
            binding.rlEditPerfilSubscribe.setVisibility(View.GONE);
        }

        // A null flag counts as off, so the sync row shows only when the config explicitly enables
        // it.
        if (AppInfoDataModel.getInstance().getAppConfig().getUpdateTagsButton() == null
                || !AppInfoDataModel.getInstance().getAppConfig().getUpdateTagsButton()) {
            binding.rlSyncProfile.setVisibility(View.GONE);
        }

        if (!AppInfoDataModel.getInstance().getAppConfig().getDarkMode()) {
            binding.rlEditPerfiLDarkMode.setVisibility(View.GONE);
        }

        setupClickListeners();
    }

    private void setupClickListeners() {

        // The configured widget size string is mapped to a WidgetSize and given to the layout
        // through data binding.
        String mString = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();
        WidgetSize widgetSize = WidgetSize.getWitgetSize(mString);
        binding.setSize(widgetSize);

        //Animations
        Bundle animationBundle = new Bundle();

        binding.rlEditPerfilLangs.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                animationBundle.putBoolean("animationKey", true);
                NavigationManager.navigateToActivity(EditProfileActivity.this, LanguagesActivity.class, animationBundle, true);
            }
        });

        binding.rlEditPerfilPrivacy.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                animationBundle.putBoolean("animationKey", true);
                NavigationManager.navigateToActivity(EditProfileActivity.this, PrivacySettingsActivity.class, animationBundle, true);
            }
        });

        binding.rlEditPerfiLDarkMode.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                animationBundle.putBoolean("animationKey", true);
                NavigationManager.navigateToActivity(EditProfileActivity.this, EditDarkModeActivity.class, animationBundle, true);
            }
        });

        binding.rlEditPerfilAccessibility.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                // Does nothing without an accessibility statement. A non-empty URL opens it in the
                // web view, and non-empty text opens a disclaimer; when both are set, both happen.
                if (AppInfoDataModel.getInstance().getAppConfig().getAccessibilityStatement() != null) {
                    String url = AppInfoDataModel.getInstance().getAppConfig().getAccessibilityStatement().getWebUrl();
                    if (!StringUtils.isEmptyOrNull(url)) {
                        animationBundle.putString("urlKey", url);
                        animationBundle.putString("nameKey", getResources().getString(R.string.SETTINGS_ACCESSIBILITY));
                        animationBundle.putBoolean("animationKey", true);
                        NavigationManager.navigateToActivity(EditProfileActivity.this, WebViewActivity.class, animationBundle, true);
                    }

                    if (!StringUtils.isEmptyOrNull(AppInfoDataModel.getInstance().getAppConfig().getAccessibilityStatement().getTextField())) {
                        disclaimerFragment = new AlertDisclaimerFragment();
                        disclaimerFragment.setMode(AlertDisclaimerFragment.DisclaimerMode.INFO);

                        if (!disclaimerFragment.isAdded()) {
                            showAccessibilityDisclaimer();
                        }
                    }
                }
            }
        });

        binding.rlEditPerfilSubscribe.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                animationBundle.putBoolean("animationKey", true);
                NavigationManager.navigateToActivity(EditProfileActivity.this, UserSubscriptionsActivity.class, animationBundle, true);
            }
        });

        binding.lyCloseControls.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The reveal layout is made invisible before the reveal animation starts, and the
                // logout alert appears only when the animation ends.
                binding.lyRevealSettings.setVisibility(View.INVISIBLE);
                showLogoutRevealView(binding.lyRevealSettings, binding.icLogout, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        //Do nothing
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showLogoutAlert();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        //Do nothing
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        //Do nothing
                    }
                });

            }
        });

        // The whole confirm, request and push update flow lives in the tags manager.
        binding.rlSyncProfile.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                tagsManager.showUpdatedTagsAlert(EditProfileActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item behaves like the system back action.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.tbToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The title follows the same token check as the row hiding, so signed-out users see
            // the configuration title.
            if (StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
                actionBar.setTitle(getResources().getString(R.string.SETTINGS_CONFIGURATION));
            } else {
                actionBar.setTitle(getResources().getString(R.string.SETTINGS_TITLE));
            }

            // Tints the back arrow with the app's primary colour via SRC_ATOP before setting it as
            // the up indicator.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));

            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        //Checking dark mode
        if (Global.isDarkModeEnabled(this)) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }

        binding.tbToolbar.setNavigationOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows and wires the fingerprint row only when the manager reports fingerprint available for
     * the current app config; otherwise the row is left untouched.
     */
    private void setupFingerprintOption() {
        FingerPrintEncryptionManager fingerPrintEncryptionManager = new FingerPrintEncryptionManager(EditProfileActivity.this);
        if (fingerPrintEncryptionManager.checkFingerPrintAvailable(EditProfileActivity.this, AppInfoDataModel.getInstance().getAppConfig())) {
            //Show layout
            binding.rlEditPerfilFingerprint.setVisibility(View.VISIBLE);
            //Show fingerprint option
            binding.rlEditPerfilFingerprint.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("animationKey", true);
                    NavigationManager.navigateToActivity(EditProfileActivity.this, EditFingerprintActivity.class, bundle, true);
                }
            });
        }
    }

    /**
     * On accept, the loader turns on and logoutAction runs 1000 ms later on the Handler's Looper,
     * which a no-argument Handler takes from the calling thread. Cancel sets the reveal layout to
     * GONE so the logout overlay no longer covers the screen.
     */
    public void showLogoutAlert() {

        AppCrueAlert logoutAlert = AlertManager.getInstance(EditProfileActivity.this).getCustomAlert(AlertManager.AlertType.LOGOUT, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                showLoader(true);
                new Handler().postDelayed(this::logoutAction, 1000);
            }

            // Logs a "clickButton" event for the logout button, then starts the logout event with
            // false.
            private void logoutAction() {

                Bundle bundle = new Bundle();
                bundle.putString("screenName", "editProfile");
                bundle.putString("access", "buttonItem");
                bundle.putString("name", "logout");
                logAnalytics(bundle, "clickButton");

                launchLogoutEvent(false);
            }

            @Override
            public void onCancel() {
                binding.lyRevealSettings.setVisibility(View.GONE);
            }

            @Override
            public void onCustomButtonClicked() {
                //Do nothing
            }
        }).create().build();

        logoutAlert.showAllowingStateLoss(getSupportFragmentManager().beginTransaction(),
                AppCrueAlert.TAG);
    }

    /**
     * Reads the statement text without a null check, so it must only be called after the
     * accessibility statement has been checked for null, as the row's click does.
     */
    private void showAccessibilityDisclaimer() {
        disclaimerFragment.setMainTitle(getResources().getString(R.string.SETTINGS_ACCESSIBILITY));
        disclaimerFragment.setContent(AppInfoDataModel.getInstance().getAppConfig().getAccessibilityStatement().getTextField());
        disclaimerFragment.showAllowingStateLoss(getSupportFragmentManager(), AlertDisclaimerFragment.TAG);
    }
}
