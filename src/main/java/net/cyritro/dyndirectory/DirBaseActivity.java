package net.cyritro.dyndirectory;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.caltemex.features.base.FeaturesDataProvider;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.AnalyticsInterface;

import net.cyritro.libuniversiacore.AppCrueCompInterface;
import net.cyritro.libuniversiacore.DoubleClickViewController;
import net.cyritro.libuniversiacore.Loader;
import net.cyritro.libuniversiacore.LocaleHelper;

import okhttp3.OkHttpClient;

/**
 * Base activity that configures and launches the directory component and owns the shared loading
 * dialog.
 */
@SuppressWarnings("ConstantConditions")
class DirBaseActivity extends AppCompatActivity implements AnalyticsInterface {


    public static final String TAG = "DirBaseActivity";

    private boolean flagLoadingState = false; //Loading flag
    private DoubleClickViewController clickController = new DoubleClickViewController();
    private Loader loader;


    // OnCreate: start navigation Activity Job
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The component may not exist yet, in which case injection is skipped rather than failing.
        if(Directory.getDirectoryComponent() != null)
            Directory.getDirectoryComponent().inject(DirBaseActivity.this);


        loader = new Loader(this);

        // Launching only happens when the starting intent carries extras; the BASE_ITEM_DIRECTORY
        // parcelable is read from them.
        if (getIntent() != null && getIntent().getExtras() != null) {
            launchComponent(getIntent().getExtras().getParcelable("BASE_ITEM_DIRECTORY"));
        }

    }

    @Override
    protected void onStop() {
        // Dismisses the loader before stopping so the dialog does not outlive the visible
        // activity.
        showLoader(false);
        super.onStop();
    }

    @Override
    protected void onPause() {
        showLoader(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored language on every resume so a change made elsewhere takes effect
        // here.
        LocaleHelper localeHelper = LocaleHelper.getInstance(this);
        localeHelper.setLocale(localeHelper.getLanguage());

    }

    /**
     * Analytics
     *
     * @param values event parameters
     * @param keys event name as first element
     */
    @Override
    public void logAnalytics(Bundle values, String... keys) {

        // A null bundle is replaced so analytics always receives a parameter set.
        if(null==values){
            values = new Bundle();
        }

        // The first key is the event name; any further keys are ignored, and no event is sent when
        // none is given.
        if (keys != null && keys.length > 0)
            Analytics.getInstance(this).logEvent(keys[0], values,
                    Directory.getInstance(getApplicationContext()).getStringRes().getEnvironment());
    }

    /**
     * Should we show the loader?
     *
     * @param show true to show it, false to dismiss it
     */
    public void showLoader(boolean show) {

        // Any exception from showing or dismissing the dialog is logged and swallowed.
        try {

            Log.d(TAG, "showLoader: " + show);

            // Recreated lazily in case this runs before onCreate assigned it.
            if (loader == null) loader = new Loader(this);

            if (show) {
                //Only loading if it's not being showed because of some concurrence
                if (!loader.isShowing() && !isFinishing() && !isDestroyed() ) {

                    // Show the lading!
                    loader.show();
                }
            } else {
                //Only dismissing it if it's being loaded
                if (loader.isShowing() && !isFinishing() && !isDestroyed()) {
                    //Dismissing loading
                    loader.cancel();
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "showLoader: " + e.getMessage());
        }
    }

    /**
     * Is showing the loading??
     */
    public boolean isFlagLoadingState() {
        return flagLoadingState;
    }

    /**
     * Prevent double click
     */
    public boolean allowClick() {
        return clickController.allowClick();
    }

    public void setFlagLoadingState(boolean flagLoadingState) {
        this.flagLoadingState = flagLoadingState;
    }

    /**
     * Launch the directory component
     */
    private void launchComponent(BaseItem baseItem) {

        Directory directory = Directory.getInstance(this);
        AppCrueCompInterface componentIfz = directory.getComponentIfz();
        //Creating the directory interface in order to loading the component data
        if (!directory.isConfigured()) {
            componentIfz.configure(new DirInterface() {

                //Depending of the University we change the colours
                @Override
                public DirColourResources getColours() {
                    return new DirColourResources(net.cyritro.uja.R.color.appCrueColorPrimary, net.cyritro.uja.R.color.appCrueColorPrimaryStatus, net.cyritro.uja.R.color.appCrueColorPrimaryDark);
                }

                @Override
                public OkHttpClient getOkHttp() {
                    return FeaturesDataProvider.getInstance().getSecuredHttpClient();
                }

                //Depending of the University we change some string resources
                @Override
                public DirStringResources getStrings() {
                    return new DirStringResources("uja",
                            System.getProperty("uja.directory.url", "https://directory-server.example"),
                            "Produccion", FeaturesDataProvider.getInstance().getHelpMessage(DirBaseActivity.this), baseItem.getKeyName());
                }
            }).launchComponentView();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // SplitCompat must be installed after the base context is attached so on-demand module
        // code and resources are reachable.
        super.attachBaseContext(newBase);
        // Installs on demand modules into this activity using SplitCompat.
        SplitCompat.installActivity(this);
    }

}
