/*
 * Runs a confirm-then-sync flow for the user's push tags. An info alert is shown first. Accepting
 * turns the loader on and asks the profile repository to update the tags. A successful response's
 * push properties are then handed to TwinPushUtils, and each outcome is reported by a toast. The
 * held binding lets a completed sync disable and dim the screen's sync row, and every terminal
 * callback turns the loader off again.
 */
package com.caltemex.features.settings.activities.profile.mvvm.utils;

import android.util.Log;

import com.caltemex.R;
import com.caltemex.databinding.ActivityEditProfileBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.dashboard.fragments.profile.mvvm.repository.ProfileRepository;
import com.caltemex.network.responses.SyncTagsResponse;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.pushes.twinpush.SetPropertiesThread;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;

import net.cyritro.libuniversiacore.AppCrueAlert;

public class ProfilePropertyTagsManager {

    /**
     * Log tag, used only when applying the push properties fails.
     */
    public static final String TAG = "ProfilePropertyTags";
    private final ActivityEditProfileBinding binding;
    private final ProfileRepository repository;

    /**
     * The binding must belong to the screen that owns rlSyncProfile, because that row is disabled
     * here after a successful sync.
     */
    public ProfilePropertyTagsManager(ProfileRepository repository, ActivityEditProfileBinding binding) {
        this.repository = repository;
        this.binding = binding;
    }

    /**
     * Builds and shows the confirmation alert; nothing is sent to the repository unless the user
     * accepts.
     */
    public void showUpdatedTagsAlert(BaseActivity activity) {

        AppCrueAlert tagsAlert = AlertManager.getInstance(activity).getCustomAlert(AlertManager.AlertType.INFO, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                activity.showLoader(true);
                // The loader stays on through this request and, on success, through the property
                // update that follows, so only the final callbacks turn it off.
                repository.updateUserTagsProfile(new ProfileRepository.ProfileSyncListener() {
                    @Override
                    public void onProfileUpdated(SyncTagsResponse profileInfo) {
                        performTagSync(activity, profileInfo);
                    }

                    @Override
                    public void onProfileError(Integer errorCode) {
                        NavigationManager.showCustomToast(activity, activity.getString(R.string.SETTINGS_SYNC_FAILED), 1000);
                        activity.showLoader(false);
                    }
                });
            }

            @Override
            public void onCancel() {
                // The loader is not shown before acceptance, so turning it off here and on the
                // custom button only ensures it is hidden.
                activity.showLoader(false);
            }

            @Override
            public void onCustomButtonClicked() {
                activity.showLoader(false);
            }
        })
                .setTitleText(activity.getString(R.string.SETTINGS_SYNC_TAGS_TITLE))
                .setDescText(activity.getString(R.string.SETTINGS_SYNC_TAGS_ALERT_DESC))
                .create().build();

        tagsAlert.setBtnTextCancel(activity.getString(R.string.BTN_CANCEL));
        tagsAlert.setBtnTextOk(activity.getString(R.string.BTN_ACCEPT));

        // Commits the alert even if the activity state was already saved, so a late tap does not
        // throw.
        tagsAlert.showAllowingStateLoss(activity.getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    private void performTagSync(BaseActivity activity, SyncTagsResponse response) {
        applyTagProperties(activity, response);
    }

    /**
     * Passes the response's push properties to TwinPushUtils; the listener's main-thread callbacks
     * do the UI work.
     */
    private void applyTagProperties(BaseActivity activity, SyncTagsResponse response) {
        TwinPushUtils.getInstance(activity)
                .setProperties(activity, response.getTwinpushProperties(), new SetPropertiesThread.PropertiesListener() {
                    @Override
                    public void onSuccessBackground() {
                        //Do nothing
                    }

                    @Override
                    public void onSuccessMainThread() {
                        activity.showLoader(false);
                        // Disabling and dimming to 0.6 alpha blocks a second sync from this screen
                        // until it is rebuilt.
                        binding.rlSyncProfile.setEnabled(false);
                        binding.rlSyncProfile.setAlpha(0.6f);
                        NavigationManager.showCustomToast(activity, activity.getString(R.string.SETTINGS_SYNC_SUCCESS), 1000);
                    }

                    @Override
                    public void onFailed(String errorText) {
                        activity.showLoader(false);
                        Log.e(TAG, "onFailed: " + errorText);
                        NavigationManager.showCustomToast(activity, activity.getString(R.string.SETTINGS_SYNC_FAILED), 1000);
                    }
                });
    }
}
