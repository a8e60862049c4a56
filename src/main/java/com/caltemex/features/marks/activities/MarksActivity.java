/*
 * Reads an optional BaseItem from the intent extras, copies its name into that same bundle under
 * "nameKey", logs an "openScreen" analytics event with the bundle, and then picks where to go. The
 * choice depends on the app config held by the AppInfoDataModel singleton. With a non-empty SIGMA
 * API key and URL, the screen opens the SIGMA module and finishes. When the config also flags a
 * university token, it first waits for that token from UserDataViewModel. Otherwise it hosts
 * MarksFragment in the marks container.
 */
package com.caltemex.features.marks.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.login.activities.mvvm.viewmodel.UserDataViewModel;
import com.caltemex.features.marks.fragments.mvvm.view.MarksFragment;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.navigation.NavigationManager;

/**
 * Marks screen: opens the SIGMA module when it is configured, otherwise shows the marks fragment.
 */
public class MarksActivity extends BaseActivity {

    public final static String TAG = "MarksActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";
    private BaseItem baseInfoItem;
    private UserDataViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks);

        // Extras can be null when the activity is started without any; then baseInfoItem stays
        // null and analytics receives a null bundle.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.containsKey(BASE_INFO_ITEM)) {
            this.baseInfoItem = bundle.getParcelable(BASE_INFO_ITEM);
            // The name is written into the extras bundle itself, so the analytics event logged
            // below carries it.
            bundle.putString("nameKey", baseInfoItem.getName());
        }

        // The view model has to be assigned before showMarks runs, because the token path observes
        // its LiveData.
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(UserDataViewModel.class);

        logAnalytics(bundle);

        showMarks();
    }

    /**
     * Go to analytics
     *
     * @param params
     */
    @Override
    public void logAnalytics(final Bundle params, final String... flavor) {
        // The flavor varargs are not read; the same fixed value is passed on every call.
        Analytics.getInstance(this).logEvent("openScreen", params, "Produccion");
    }

    public void showMarks() {
        // For example, if the key and URL are set and the token flag is false, the module opens at
        // once and the activity finishes. If the key is missing, the marks fragment is shown
        // instead.
        if (isSigmaConfigured()) {
            if (isUniversityTokenRequired()) {
                observeUniversityToken();
            } else {
                NavigationManager.openSigmaModule(this, "SAMOV");
                finish();
            }
        } else {
            showMarksFragment();
        }
    }

    /**
     * Each LiveData is observed with this activity as lifecycle owner, so callbacks only arrive
     * while it is active. A token opens the module and finishes the activity; an error shows a
     * toast and finishes it.
     */
    private void observeUniversityToken() {
        viewModel.getLoading().observe(this, this::showLoader);
        viewModel.getUniversityToken().observe(this, this::openSigmaModuleWithToken);
        viewModel.getUniversityTokenError().observe(this, this::showTokenError);
    }

    private void openSigmaModuleWithToken(String token) {
        NavigationManager.openSigmaModule(this, "SAMOV", token);
        finish();
    }

    /**
     * The Integer error value is not inspected; any error gives the same toast and log line and
     * closes the screen.
     */
    private void showTokenError(Integer e){
        NavigationManager.showCustomToast(this, "No se pudo acceder al módulo", Toast.LENGTH_LONG);
        Log.e(TAG, "onChanged: No se pudo acceder al módulo SIGMA TOKEN UNIV-> ERROR");
        finish();
    }

    /**
     * @return checks if the instance is valid and active of the desire configuration
     */
    private boolean isSigmaConfigured() {
        AppInfoDataModel appInfoDataModel = AppInfoDataModel.getInstance();
        boolean result = false;

        if (appInfoDataModel != null) {
            AppInfoResponse appInfoResponse = AppInfoDataModel.getInstance().getAppConfig();
            // Both values must be non-null and non-empty. For example, a key with an empty URL
            // gives false, and the fragment path is taken.
            result = appInfoResponse != null && appInfoResponse.getSigmaApiKey()!= null && !appInfoResponse.getSigmaApiKey().isEmpty()
                    && appInfoResponse.getSigmaUrl() != null && !appInfoResponse.getSigmaUrl().isEmpty();
        }

        return result;
    }

    private boolean isUniversityTokenRequired() {
        AppInfoDataModel appInfoDataModel = AppInfoDataModel.getInstance();
        boolean result = false;

        if (appInfoDataModel != null) {
            AppInfoResponse appInfoResponse = AppInfoDataModel.getInstance().getAppConfig();
            // The flag is a boxed Boolean; it is checked for null before unboxing, so a missing
            // flag counts as false.
            result = appInfoResponse != null && appInfoResponse.getSigmaUniversityTokenPresent()!= null && appInfoResponse.getSigmaUniversityTokenPresent();
        }

        return result;
    }

    /**
     * Show the marks fragment
     */
    public void showMarksFragment() {
        // The tag check stops a second MarksFragment from being added, for example when recreation
        // restores the existing one under the same tag.
        if (getSupportFragmentManager().findFragmentByTag("MarksFragment") != null) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.marksContainer, MarksFragment.newInstance(baseInfoItem.getName()), "MarksFragment")
                .commit();
    }
}
