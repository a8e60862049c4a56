package com.caltemex.features.mycalendar.fragments.mvvm.repository;

import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;

/**
 * Description of MVVM class:
 * Repository class created for calendar app events display.
 */
public class MyCalendarRepository extends BaseRepository {

    /**Creates a new repository instance**/
    public static MyCalendarRepository newInstance(){
        return new MyCalendarRepository();
    }

    /**
     * Dependencies are injected from the application component; without it the app is restarted
     * instead.
     */
    public MyCalendarRepository() {
        if (AppcrueApplication.getAppInstance() != null && AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
            // Runs too when getAppInstance() itself is null, in which case this call throws.
            AppcrueApplication.getAppInstance().restartApp();
        }
    }

    /**
     * Callback for the view model to report when calendar data arrives or fails with an error
     * code.
     */
    public interface MyCalendarListener{
        /**
         * Implement when success on ViewModel ends
         **/
        void onMyCalendarReceived();

        /**
         * Implement when occurred an error on ViewModel
         **/
        void onMyCalendarError(Integer code);
    }
}
