/*
 * Feature repository that hands itself to the application's dependency component for injection
 * when built, and logs an error and asks for an app restart when that component cannot be reached.
 */
package com.caltemex.features.simpletext.fragments.mvvm.repository;

import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;

public class SimpleTextRepository  extends BaseRepository {


    public SimpleTextRepository() {
        // Injection needs both the application instance and its component.
        if(AppcrueApplication.getAppInstance() != null &&  AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
            AppcrueApplication.getAppInstance().restartApp();
        }
    }

    public static SimpleTextRepository newInstance() {
        return new SimpleTextRepository();
    }
}
