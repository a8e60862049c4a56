/*
 * Shows the user's privacy consents and sends changes to them: a promotions consent, a
 * commercial-message consent nested under it, and a QR consent, plus three info labels that open
 * disclaimer texts. onCreate binds the layout, then restores each switch from encrypted prefs and
 * cached user info. Touch listeners turn a finger lift into an update request through
 * UserInfoDataModel; the success callback rewrites the switch, its label and the matching pref.
 * Failures map 401 to logout, 409 to restart and other codes to a toast. The disclaimerFragment
 * field is shared: info clicks replace it and update callbacks dismiss it.
 */
package com.caltemex.features.settings.activities.privacy;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityPrivacySettingsBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.disclaimer.fragments.mvvm.viewmodel.DisclaimersViewModel;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse.DisclaimerType;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;
import java.net.HttpURLConnection;

public class PrivacySettingsActivity extends BaseActivity {

    /**
     * Each info click replaces this instance. The update callbacks set button texts on whichever
     * instance is current and dismiss it only if it is visible, so this first instance matters
     * only before any info click.
     */
    private AlertDisclaimerFragment disclaimerFragment = new AlertDisclaimerFragment();
    private ActivityPrivacySettingsBinding binding;
    private DisclaimersViewModel viewModel;

    public static final String TAG = "PrivacySettingsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before the setup calls below, since each of them dereferences
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_settings);
        // The view model is obtained from the application-wide factory; only the info-click path
        // reads it, through its disclaimer LiveData.
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(DisclaimersViewModel.class);

        setupToolbar();
        setupConsentSwitches();
        setupInfoClickListeners();
        // This only logs the "openScreen" analytics event for "editPrivacy".
        logScreenOpened();
    }

    private void logScreenOpened() {
        Bundle params = new Bundle();
        params.putString("screenName", "editPrivacy");
        logAnalytics(params, "openScreen");
    }

    private void setupInfoClickListeners(){
        binding.txtViewPolicyLoginLegalInfo.setOnClickListener(safeClickListener);
        binding.txtViewPolicyLoginPrivacyInfo.setOnClickListener(safeClickListener);
        binding.txtViewPrivacyPromotionsInfo.setOnClickListener(safeClickListener);
    }

    private void setupConsentSwitches() {

        // When the app config hides promotions, the promotions section keeps its layout visibility
        // and no touch listener is attached to any switch. This includes the QR switch, so only
        // restoreQrState runs.
        if(AppInfoDataModel.getInstance().getAppConfig().mustShowPromotions()) {
            binding.rlPromoPrivContent.setVisibility(View.VISIBLE);
            binding.switchPrivacy.setClickable(false);
            binding.switchPrivacy.setOnTouchListener(this::onPrivacySwitchTouch);
            // A missing user info or a null flag both count as not accepted. For example,
            // getAcceptCommercialMessage() returning null gives false, and the Boolean is unboxed
            // only when both checks pass.
            boolean accepted = UserInfoDataModel.getInstance().getUserInfo() != null && UserInfoDataModel.getInstance().getUserInfo().getAcceptCommercialMessage() != null ?
                    UserInfoDataModel.getInstance().getUserInfo().getAcceptCommercialMessage() :
                    false;
            // The server-side acceptance is copied into prefs before restorePromotionsState calls
            // restoreCommercialState, which reads that pref. Reordering these calls would show a
            // stale switch.
            if (accepted) {
                // Only a true value writes the pref; a false value leaves any pref already stored
                // untouched.
                AppCrueCryptedPrefs.getInstance().setCommercialPushDisclaimer();
            }
            binding.switchCommercial.setClickable(false);
            binding.switchCommercial.setChecked(accepted);
            binding.switchCommercial.setOnTouchListener(this::onCommercialSwitchTouch);
            // The QR listener is attached only inside this branch, together with the other two.
            binding.switchQR.setOnTouchListener(this::onQrSwitchTouch);
            restorePromotionsState();
        }
        restoreQrState();
    }


    private boolean onPrivacySwitchTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            // Only a withdrawal is sent from this switch. restorePromotionsState hides it whenever
            // the promotions pref is unset, so a visible switch has been shown checked.
            if (binding.switchPrivacy.isChecked()) {
                updatePrivacyDisclaimer(false);
            }
        }
        // The gesture is consumed so that its ACTION_UP comes here; a scroll that the screen takes
        // over ends in ACTION_CANCEL and sends nothing. Being non-clickable, the switch does not
        // toggle itself.
        return true;
    }

    /**
     * The requested value is the opposite of the state at ACTION_UP. Other events of the same
     * gesture send nothing.
     */
    private boolean onCommercialSwitchTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (binding.switchCommercial.isChecked()) {
                updateCommercialDisclaimer(false);
            } else {
                updateCommercialDisclaimer(true);
            }
        }
        return true;
    }

    /**
     * The requested value is the opposite of the QR switch state at the moment the finger lifts.
     */
    private boolean onQrSwitchTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The listener runs before the switch's own touch handling, so isChecked still holds
            // the pre-toggle state. For example, a checked switch sends false.
            updateQrDisclaimer(!binding.switchQR.isChecked());
        }
        // Unlike the other two listeners, the event is not consumed, so a clickable QR switch also
        // handles the gesture itself and toggles its own checked state.
        return false;
    }


    /**
     * Reads the promotions pref. When it is set, the switch is shown checked, the commercial row
     * is restored from its own pref and then made visible. When it is unset, the switch is hidden
     * and the commercial switch is forced off, while the commercial row's visibility is left as it
     * was.
     */
    private void restorePromotionsState() {
        if (AppCrueCryptedPrefs.getInstance().getVentajasDisclaimer()) {
            binding.switchPrivacy.setVisibility(View.VISIBLE);
            binding.switchPrivacy.setChecked(true);
            binding.txtSwitchPrivacy.setText(getString(R.string.SETTINGS_PROMOTIONS_DESCRIPTION_YES));
            restoreCommercialState();
            binding.rlCommercial.setVisibility(View.VISIBLE);
        } else {
            binding.switchPrivacy.setVisibility(View.GONE);
            binding.txtSwitchPrivacy.setText(getString(R.string.SETTINGS_PROMOTIONS_DESCRIPTION_NO));

            uncheckSwitchForDisclaimer(DisclaimerType.PROMOTION_PRIVACY);

        }
    }

    private void restoreQrState() {
        // Requires cached user info to be present, since it is dereferenced without a null check.
        // existQRPrivacy decides whether the QR row appears at all.
        if (!UserInfoDataModel.getInstance().getUserInfo().existQRPrivacy()) {
            binding.rlQr.setVisibility(View.GONE);
        } else {
            binding.rlQr.setVisibility(View.VISIBLE);
            // An unchecked QR switch is never shown: with the pref unset only the "no" label
            // remains visible.
            if (AppCrueCryptedPrefs.getInstance().getQrDisclaimer()) {
                binding.switchQR.setVisibility(View.VISIBLE);
                binding.switchQR.setChecked(true);
                binding.switchQR.setClickable(true);
                binding.txtSwitchQr.setText(getResources().getString(R.string.SETTINGS_QR_YES));
            } else {
                binding.switchQR.setVisibility(View.GONE);
                binding.txtSwitchQr.setText(getResources().getString(R.string.SETTINGS_QR_NO));
            }
        }
    }


    /**
     * PROMOTION_PRIVACY is the type that maps to the commercial switch on this screen. Any other
     * type changes nothing and only logs a warning.
     */
    private void uncheckSwitchForDisclaimer(DisclaimerType disclaimerType) {
        switch (disclaimerType) {
            case PROMOTION_PRIVACY:
                binding.switchCommercial.setChecked(false);
                binding.txtSwitchCommercial.setText(getString(R.string.SETTINGS_PUSH_COMMERCIAL_NO));
                break;
            default: {
                Log.w(TAG, "uncheckSwitch: Disclaimer type not found on screen");
            }
        }
    }

    private void checkSwitchForDisclaimer(DisclaimerType disclaimerType) {
        // Other types are ignored without a log, unlike in uncheckSwitchForDisclaimer.
        if (disclaimerType == DisclaimerType.PROMOTION_PRIVACY) {
            binding.switchCommercial.setChecked(true);
            binding.txtSwitchCommercial.setText(getString(R.string.SETTINGS_PUSH_COMMERCIAL_YES));
        }
    }

    /**
     * In the unset case only the checked state and label change; the switch's visibility is not
     * touched.
     */
    private void restoreCommercialState() {
        if (AppCrueCryptedPrefs.getInstance().getCommercialPushDisclaimer()) {
            binding.switchCommercial.setVisibility(View.VISIBLE);
            binding.switchCommercial.setChecked(true);
            binding.txtSwitchCommercial.setText(getString(R.string.SETTINGS_PUSH_COMMERCIAL_YES));
        } else {
            binding.switchCommercial.setChecked(false);
            binding.txtSwitchCommercial.setText(getString(R.string.SETTINGS_PUSH_COMMERCIAL_NO));
        }
    }

    private void updatePrivacyDisclaimer(boolean accepted) {
        // The loader stays up until one of the two callbacks hides it. Both callbacks do this
        // first, before any other branch.
        this.showLoader(true);

        UserInfoDataModel.getInstance().updateDisclaimerByUser(new UserInfoDataModel.UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response) {

                PrivacySettingsActivity.this.showLoader(false);

                // An empty or null access token in a success response is treated as a lost
                // session: cached user info is reset and logout events are sent, and the switches
                // are left as they were.
                if (StringUtils.isEmptyOrNull(response.getAccessToken())) {
                    UserInfoDataModel.getInstance().resetUserInfo(PrivacySettingsActivity.this);
                    launchLogoutEvent();
                    Log.w(TAG, "goToLogin: SENDING EVENT LOGOUT!!");
                    PrivacySettingsActivity.this.launchLogoutEvent(true);
                } else {
                    // Acceptance checks the switch, stores the promotions pref and reveals the
                    // commercial row. Withdrawal hides the commercial row and the privacy switch,
                    // clears the pref and logs a "clickButton" analytics event with state
                    // "disabled". Only disabling is logged.
                    if (accepted) {
                        binding.switchPrivacy.setChecked(true);
                        AppCrueCryptedPrefs.getInstance().setVentajasDisclaimer();
                        binding.rlCommercial.setVisibility(View.VISIBLE);
                    } else {
                        binding.rlCommercial.setVisibility(View.GONE);
                        binding.switchPrivacy.setVisibility(View.GONE);
                        binding.switchPrivacy.setChecked(false);
                        binding.txtSwitchPrivacy.setText(getString(R.string.SETTINGS_PROMOTIONS_DESCRIPTION_NO));
                        AppCrueCryptedPrefs.getInstance().removeVentajasDisclaimer();
                        Bundle params = new Bundle();
                        params.putString("state", "disabled");
                        params.putString("screenName", "editPrivacy");
                        logAnalytics(params, "clickButton");
                    }

                    // Button texts are reset to the login texts on the current fragment before it
                    // is dismissed, and this happens whether or not it is visible.
                    disclaimerFragment.setAcceptTextButton(getString(R.string.ACCEPT_LOGIN_BUTTON_TEXT));
                    disclaimerFragment.setCancelTextButton(getString(R.string.CANCEL_LOGIN_BUTTON_TEXT));
                    if (disclaimerFragment != null && disclaimerFragment.isVisible()) {
                        disclaimerFragment.dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onDisclaimerError(Integer errorCode, LibConnectDisclaimersInfoResponse.DisclaimerType disclaimerType) {
                PrivacySettingsActivity.this.showLoader(false);
                Log.e("loginViewModel", "onDisclaimerError: " + disclaimerType.getValue() + "Error: " + errorCode);
                // A null code only hides the loader and logs. For example, 401 triggers logout,
                // 409 a restart event, and 500 shows the no-internet toast.
                if (errorCode != null) {
                    if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {

                        PrivacySettingsActivity.this.launchLogoutEvent(true);
                    } else if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
                        PrivacySettingsActivity.this.launchRestartEvent();
                    } else {

                        NavigationManager.showCustomToast(PrivacySettingsActivity.this, getResources().getString(R.string.NO_INTERNET_BODY), Toast.LENGTH_LONG);
                    }
                }

            }
        }, DisclaimerType.PROMOTION_PRIVACY, accepted);
    }

    /**
     * Unlike the other two updates, this one goes through updateUserDisclaimers. It passes the
     * last stored token from encrypted prefs instead of a disclaimer type.
     */
    private void updateCommercialDisclaimer(boolean accepted) {
        this.showLoader(true);


        UserInfoDataModel.getInstance().updateUserDisclaimers(new UserInfoDataModel.UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response) {
                PrivacySettingsActivity.this.showLoader(false);
                // Here an empty token also shows a no-internet error toast before the user info is
                // reset and logout is triggered.
                if (StringUtils.isEmptyOrNull(response.getAccessToken())) {
                    NavigationManager.showCustomToast(PrivacySettingsActivity.this, getResources().getString(R.string.NO_INTERNET_ERROR), Toast.LENGTH_LONG);
                    UserInfoDataModel.getInstance().resetUserInfo(PrivacySettingsActivity.this);
                    PrivacySettingsActivity.this.launchLogoutEvent(true);
                } else {
                    // Updating the cached user info keeps the value read in
                    // setupConsentSwitches in line with the server on the next onCreate.
                    UserInfoDataModel.getInstance().getUserInfo().setAcceptCommercialMessage(accepted);
                    if (accepted) {
                        // The pref written here is the one restoreCommercialState reads.
                        // checkSwitchForDisclaimer and uncheckSwitchForDisclaimer then set the
                        // commercial switch and its label to match.
                        AppCrueCryptedPrefs.getInstance().setCommercialPushDisclaimer();
                        checkSwitchForDisclaimer(DisclaimerType.PROMOTION_PRIVACY);
                    } else {
                        AppCrueCryptedPrefs.getInstance().removeCommercialPushDisclaimer();
                        uncheckSwitchForDisclaimer(DisclaimerType.PROMOTION_PRIVACY);
                        Bundle params = new Bundle();
                        params.putString("state", "disabled");
                        params.putString("screenName", "editPrivacy");
                        logAnalytics(params, "clickButton");
                    }

                    disclaimerFragment.setAcceptTextButton(getString(R.string.ACCEPT_LOGIN_BUTTON_TEXT));
                    disclaimerFragment.setCancelTextButton(getString(R.string.CANCEL_LOGIN_BUTTON_TEXT));
                    if (disclaimerFragment != null && disclaimerFragment.isVisible()) {
                        disclaimerFragment.dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onDisclaimerError(Integer errorCode, LibConnectDisclaimersInfoResponse.DisclaimerType disclaimerType) {

                PrivacySettingsActivity.this.showLoader(false);

                Log.e("loginViewModel", "onDisclaimerError: " + disclaimerType.getValue() + "Error: " + errorCode);
                // Same mapping as in updatePrivacyDisclaimer: 401 leads to logout, 409 to restart,
                // any other non-null code to a toast, and null to nothing beyond the log.
                if (errorCode != null) {
                    if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {

                        PrivacySettingsActivity.this.launchLogoutEvent(true);
                    } else if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
                        PrivacySettingsActivity.this.launchRestartEvent();
                    } else {
                        NavigationManager.showCustomToast(PrivacySettingsActivity.this, getResources().getString(R.string.NO_INTERNET_BODY), Toast.LENGTH_LONG);
                    }
                }

            }
        }, AppCrueCryptedPrefs.getInstance().getLastStoredToken(), accepted);
    }

    /**
     * Sends QR_PRIVACY with the requested value through the same per-type call used for
     * promotions.
     */
    private void updateQrDisclaimer(boolean accepted) {
        showLoader(true);
        UserInfoDataModel.getInstance().updateDisclaimerByUser(new UserInfoDataModel.UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response) {

                PrivacySettingsActivity.this.showLoader(false);

                if (StringUtils.isEmptyOrNull(response.getAccessToken())) {
                    UserInfoDataModel.getInstance().resetUserInfo(PrivacySettingsActivity.this);
                    launchLogoutEvent();
                    Log.w(TAG, "goToLogin: SENDING EVENT LOGOUT!!");
                    PrivacySettingsActivity.this.launchLogoutEvent(true);
                } else {
                    // On acceptance only the switch is checked and shown; the label keeps its
                    // current text. On withdrawal the switch is hidden and the "no" label is set,
                    // matching what restoreQrState shows for an unset pref.
                    if (accepted) {
                        binding.switchQR.setChecked(true);
                        binding.switchQR.setVisibility(View.VISIBLE);
                    } else {
                        binding.switchQR.setVisibility(View.GONE);
                        binding.switchQR.setChecked(false);
                        binding.txtSwitchQr.setText(getResources().getString(R.string.SETTINGS_QR_NO));
                        Bundle params = new Bundle();
                        params.putString("state", "disabled");
                        params.putString("screenName", "editPrivacy");
                        logAnalytics(params, "clickButton");
                    }

                    // Unlike the other two prefs, the QR pref is written with the value itself in
                    // both outcomes instead of through a set/remove pair.
                    AppCrueCryptedPrefs.getInstance().setQrDisclaimer(accepted);

                    // The QR flow resets the buttons to the generic accept texts rather than the
                    // login texts used by the other two updates.
                    disclaimerFragment.setAcceptTextButton(getString(R.string.BTN_ACCEPT));
                    disclaimerFragment.setCancelTextButton(getString(R.string.BTN_NO_ACCEPT));
                    if (disclaimerFragment != null && disclaimerFragment.isVisible()) {
                        disclaimerFragment.dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onDisclaimerError(Integer errorCode, LibConnectDisclaimersInfoResponse.DisclaimerType disclaimerType) {
                PrivacySettingsActivity.this.showLoader(false);
                Log.e("loginViewModel", "onDisclaimerError: " + disclaimerType.getValue() + "Error: " + errorCode);
                if (errorCode != null) {
                    if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        PrivacySettingsActivity.this.launchLogoutEvent(true);
                    } else if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
                        PrivacySettingsActivity.this.launchRestartEvent();
                    } else {
                        NavigationManager.showCustomToast(PrivacySettingsActivity.this, getResources().getString(R.string.NO_INTERNET_BODY), Toast.LENGTH_LONG);
                    }
                }
            }
        }, LibConnectDisclaimersInfoResponse.DisclaimerType.QR_PRIVACY, accepted);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow and the navigation listener set in setupToolbar both end in
        // onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.tbToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(getResources().getString(R.string.SETTINGS_PRIVACY_SETTINGS));
            // The stock back arrow is tinted with the app's primary color using SRC_ATOP, so its
            // shape is kept and its color replaced.
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert drawable != null;
            drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));

            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
        // The title color follows the dark-mode check: white on dark, black otherwise.
        if (Global.isDarkModeEnabled(this)) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }
        binding.tbToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * All three info labels share this listener; the view that was tapped later selects which
     * disclaimer is shown.
     */
    private final OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            // A fresh INFO-mode fragment is built for every click and stored in the shared field,
            // so update callbacks act on the latest one.
            disclaimerFragment = new AlertDisclaimerFragment();
            disclaimerFragment.setMode(AlertDisclaimerFragment.DisclaimerMode.INFO);
            // If the disclaimer data has already arrived it is shown at once. Otherwise an
            // observer tied to this activity's lifecycle waits for it, and each such click adds
            // another observer that stays registered.
            LibConnectDisclaimersInfoResponse value = viewModel.getDisclaimer().getValue();
            if (value != null) {
                showDisclaimerDialog(view, value);
            } else {
                // Disclaimer data was not yet obtained, wait for it.
                viewModel.getDisclaimer().observe(PrivacySettingsActivity.this, response ->
                        showDisclaimerIfNotAdded(view, response));
            }
        }

        private void showDisclaimerIfNotAdded(View view, LibConnectDisclaimersInfoResponse response) {
            // The isAdded check keeps a later LiveData emission from showing the same fragment
            // twice. The value is reread from the LiveData, which at delivery equals the emitted
            // response.
            if (!disclaimerFragment.isAdded()) {
                showDisclaimerDialog(view, viewModel.getDisclaimer().getValue());
            }
        }
    };

    private void showDisclaimerDialog(View view, LibConnectDisclaimersInfoResponse disclaimerInformation) {
        LibConnectDisclaimersInfoResponse.InformationLocale.Value disclaimer = null;
        // The disclaimer text is looked up in the language from LocaleHelper, not the device
        // locale.
        String currentLanguage = LocaleHelper.getInstance(this).getLanguage();

        // The tapped view's id picks both the disclaimer type and the main title. For an unmatched
        // id the disclaimer stays null and no main title is set.
        if (view.getId() == R.id.txtViewPrivacyPromotionsInfo) {
            disclaimer = disclaimerInformation.getDisclaimer(currentLanguage, DisclaimerType.PROMOTION_PRIVACY);
            disclaimerFragment.setMainTitle(getResources().getString(R.string.DISCLAIMER_PROMOTIONS_TITLE));
        } else if (view.getId() == R.id.txtViewPolicyLoginPrivacyInfo) {
            disclaimer = disclaimerInformation.getDisclaimer(currentLanguage, DisclaimerType.LOGIN_PRIVACY);
            disclaimerFragment.setMainTitle(getResources().getString(R.string.DISCLAIMER_PRIVACY_TITLE));
        } else if (view.getId() == R.id.txtViewPolicyLoginLegalInfo) {
            disclaimer = disclaimerInformation.getDisclaimer(currentLanguage, DisclaimerType.LOGIN_LEGAL);
            disclaimerFragment.setMainTitle(getResources().getString(R.string.DISCLAIMER_LEGAL_TITLE));
        }
        // When there is no entry for the type and language, for example tapping the legal label
        // with no legal text in the current language, both the top title and the content read "NO
        // DATA".
        disclaimerFragment.setTitleTop( disclaimer != null ? disclaimer.getDiscTitle():"NO DATA");
        disclaimerFragment.setContent(disclaimer != null ? disclaimer.getDiscDescription() :"NO DATA");
        // Shown with state loss allowed, under the fragment's own TAG.
        disclaimerFragment.showAllowingStateLoss(getSupportFragmentManager(), AlertDisclaimerFragment.TAG);
    }
}
