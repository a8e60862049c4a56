/*
 * Singleton that hands out a Dagger-injected secured OkHttpClient and a help text taken from the
 * app config's directory watermark. When the watermark is null or empty, the help text falls back
 * to a bundled string.
 */
package com.caltemex.features.base;

import android.content.Context;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.global.datamodels.AppInfoDataModel;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.OkHttpClient;

public class FeaturesDataProvider {


    @Inject
    @Named("SecuredOkHttpClient")
    OkHttpClient securedHttpClient;

    private static FeaturesDataProvider instance;

    /**
     * Built on first call, and the constructor's injection runs only then; later calls return that
     * same instance.
     */
    public static FeaturesDataProvider getInstance() {
        if (instance == null) {
            instance = new FeaturesDataProvider();
        }
        return instance;
    }


    /**
     * Injection is skipped when the app component is still null, which leaves securedHttpClient
     * null; getInstance then keeps returning that uninjected instance.
     */
    public FeaturesDataProvider() {
        if (AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        }
    }

    public OkHttpClient getSecuredHttpClient() {
        return securedHttpClient;
    }



    /**
     * A null or empty watermark, such as "", falls back to the DIRECTORY_HELP string resource.
     */
    public String getHelpMessage(Context ctx) {
        String help = AppInfoDataModel.getInstance().getAppConfig().getDirectoryWatermark();
        if (help == null || help.isEmpty()) {
            help = ctx.getResources().getString(R.string.DIRECTORY_HELP);
        }
        return help;
    }
}
