/*
 * Holds the calendar screen's loading, result and error flags as LiveData, and starts a read of
 * the device's calendar events. getAccountCalendarEvents asks CalendarUtils for events in a window
 * around the current time, and the results come back through the given callback rather than
 * through these LiveData fields.
 */
package com.caltemex.features.mycalendar.fragments.mvvm.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.features.mycalendar.fragments.mvvm.view.MyCalendarFragment;
import com.caltemex.utils.calendar.CalendarUtils;

import java.util.Calendar;

public class MyCalendarViewModel extends ViewModel {

    private MutableLiveData<Boolean> calendarResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> calendarError = new MutableLiveData<>();

    public void getAccountCalendarEvents(Context context, CalendarUtils.EventsReadCallback calendarCall) {
        CalendarUtils calendarUtils = new CalendarUtils(context);

        Calendar min = Calendar.getInstance();
        // The window reaches A_MONTH_INTERVAL times 60 milliseconds before and after the current
        // time.
        min.setTimeInMillis(System.currentTimeMillis() - MyCalendarFragment.A_MONTH_INTERVAL * 60L);

        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(System.currentTimeMillis() + MyCalendarFragment.A_MONTH_INTERVAL * 60L);
        calendarUtils.getDeviceCalEvents(min, max, calendarCall);
    }

    public MutableLiveData<Boolean> getMyCalendar() {
        // Every call marks loading as true before returning the result LiveData; setValue must run
        // on the main thread.
        loading.setValue(true);

        return this.calendarResult;
    }

    public LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public MutableLiveData<Integer> getErrorCalendar() {
        return this.calendarError;
    }
}
