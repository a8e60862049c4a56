/*
 * Base activity for the Symposium screens. On creation it makes sure the Symposium singleton
 * exists, creates a Loader and, when Symposium reports it is not yet configured, configures it
 * with this app's colours, drawables, strings and HTTP client. The Loader is shown or hidden
 * through showLoader, hidden again on pause and stop, and dismissed and dropped on destroy. Back
 * presses are first offered to attached SymBaseFragment instances, and each resume reapplies the
 * stored language. The loading flag and the click check are only held or forwarded here, so
 * fragments can reach them through SymBaseFragment.
 */
package net.cyritro.dynsymposium.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.caltemex.features.base.FeaturesDataProvider;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;

import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.SymposiumInterface;
import net.cyritro.dynsymposium.global.config.SymColourResources;
import net.cyritro.dynsymposium.global.config.SymDrawableResources;
import net.cyritro.dynsymposium.global.config.SymStringResources;
import net.cyritro.libuniversiacore.DoubleClickViewController;
import net.cyritro.libuniversiacore.Loader;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.uja.R;

import okhttp3.OkHttpClient;

public class SymBaseActivity extends AppCompatActivity {
    public static final String TAG = "SymBaseActivity";
    /**
     * Created in onCreate and set to null in onDestroy; showLoader builds a new one whenever it
     * finds this null.
     */
    private Loader loader;
    /**
     * Only stored and returned here; nothing in this class reads it to decide anything.
     */
    private boolean flagLoadingState = false;

    private DoubleClickViewController clickController = new DoubleClickViewController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInstance is called here only when no component exists yet; configureSymposium calls
        // it again in every case.
        if (Symposium.getSymposiumComponent() == null) {
            Symposium.getInstance(this);
        }
        loader = new Loader(this);
        configureSymposium();
    }

    @Override
    protected void onStop() {
        // Hiding before super.onStop keeps the loader from staying up while the activity is not
        // visible.
        showLoader(false);
        super.onStop();
    }

    @Override
    protected void onPause() {
        showLoader(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, when showLoader's isDestroyed guard would skip the cancel,
        // so dismiss is called directly.
        dismissLoader();
    }

    /**
     * Shows only when not already showing and hides only when showing, in both cases only while
     * the activity is neither finishing nor destroyed; for example, showLoader(true) twice shows
     * it once. Any exception is logged and swallowed, so callers never see a failure.
     */
    public void showLoader(boolean show) {
        try {
            Log.d(TAG, "showLoader: " + show);
            if (loader == null)
                loader = new Loader(this);
            if (show) {
                if (!loader.isShowing() && !isFinishing() && !isDestroyed())
                    loader.show();
            } else {
                if (loader.isShowing() && !isFinishing() && !isDestroyed())
                    loader.cancel();
            }
        } catch (Exception e) {
            Log.e(TAG, "showLoader: " + e.getMessage());
        }
    }


    /**
     * Null-safe; nulling the field means a later showLoader builds a fresh Loader.
     */
    private void dismissLoader() {
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
    }

    public boolean isFlagLoadingState() {
        return flagLoadingState;
    }


    /**
     * Delegates to this activity's single DoubleClickViewController, so every fragment hosted here
     * shares the same controller.
     */
    public boolean allowClick() {
        return clickController.allowClick();
    }

    public void setFlagLoadingState(boolean flagLoadingState) {
        this.flagLoadingState = flagLoadingState;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the language LocaleHelper reports on every resume, for example after returning
        // from another screen.
        final LocaleHelper localeHelper = LocaleHelper.getInstance(this);
        localeHelper.setLocale(localeHelper.getLanguage());
    }

    @Override
    public void onBackPressed() {
        // Fragments are asked in the order getFragments returns them, and the first
        // SymBaseFragment that returns true stops the loop. Other fragment types are skipped; with
        // no fragments, or none that handle it, the default back behaviour runs.
        boolean processed = false;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SymBaseFragment) {
                processed = ((SymBaseFragment) fragment).onBackPressed();
                if (processed) {
                    break;
                }
            }
        }
        if (!processed) {
            super.onBackPressed();
        }
    }

    private void configureSymposium() {
        final Symposium instance = Symposium.getInstance(this);
        // Configuration happens only while isConfigured is false; the anonymous SymposiumInterface
        // is handed over and its getters supply resources when called.
        if (!instance.isConfigured()) {
            instance.getComponentIfz().configure(new SymposiumInterface() {
                @Override
                public SymColourResources getColours() {
                    return new SymColourResources(R.color.appCrueColorPrimary,
                            R.color.appCrueColorPrimaryDark,
                            R.color.appCrueColorPrimaryGr, R.color.appCrueColorBgAlpha, R.color.appCrueColorPrimaryStatus
                            , R.color.success_color, R.color.warning_color, R.color.appCrueColorErrorColour);
                }

                @Override
                public SymDrawableResources getDrawables() {
                    return new SymDrawableResources(R.drawable.curved_view_layer, R.drawable.over_shadow_gradient,
                            R.drawable.btn_selector, R.drawable.bg_fl_btn_login);
                }

                @Override
                public SymStringResources getStrings() {
                    // When UserInfoDataModel or its user info is missing, the ternary yields null
                    // and String.valueOf turns it into the text "null" rather than a null
                    // reference; endpoint and API key come from the app config.
                    return new SymStringResources("uja", "Produccion", String.valueOf((UserInfoDataModel.getInstance() != null && UserInfoDataModel.getInstance().getUserInfo() != null) ?
                            UserInfoDataModel.getInstance().getUserInfo().id : null)
                            , AppInfoDataModel.getInstance().getAppConfig().getSymposiumEndPoint(), AppInfoDataModel.getInstance().getAppConfig().getSymposiumApiKey());
                }

                @Override
                public OkHttpClient getOkHttp() {
                    // Reuses the secured HTTP client from FeaturesDataProvider instead of building
                    // one.
                    return FeaturesDataProvider.getInstance().getSecuredHttpClient();
                }

            });
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // SplitCompat.installActivity lets this activity reach code and resources from dynamically
        // delivered feature modules, and it has to run after the base context is attached.
        SplitCompat.installActivity(this);
    }
}
