/*
 * Repository for navigation text, created once through newInstance. It gets its dependencies
 * injected from the application component when constructed.
 */
package com.caltemex.features.navtext.fragments.mvvm.repository;

import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;

public class NavTextRepository extends BaseRepository {

    private static NavTextRepository instance;

    /**
     * The null check is repeated inside the class lock, so two threads racing on the first call
     * create only one instance.
     */
    public static NavTextRepository newInstance() {

        if (instance == null) {
            synchronized (NavTextRepository.class) {
                if (instance == null)
                    instance = new NavTextRepository();
            }
        }

        return instance;
    }

    public NavTextRepository() {
        // Without an application instance and its component nothing can be injected. In that case
        // the state is logged and a restart of the app is requested.
        if (AppcrueApplication.getAppInstance() != null && AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
            AppcrueApplication.getAppInstance().restartApp();
        }
    }
}
