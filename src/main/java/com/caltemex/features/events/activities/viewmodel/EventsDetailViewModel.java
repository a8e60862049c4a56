/*
 * Loads one calendar event through a repository taken from the factory and exposes the event, a
 * loading flag and an error string resource id as LiveData. getEventById raises the loading flag,
 * then the repository callback either posts the event or the error and clears the flag. The same
 * event LiveData is returned on every call, so observers can attach before the result arrives.
 */
package com.caltemex.features.events.activities.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.events.activities.repository.EventsDetailRepository;
import com.caltemex.global.models.CalendarEvent;

public class EventsDetailViewModel extends ViewModel {
    private MutableLiveData<CalendarEvent> event = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> error = new MutableLiveData<>();
    private EventsDetailRepository repository;

    public EventsDetailViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(EventsDetailRepository.class);
    }

    /**
     * LiveData.setValue must run on the main thread, so both this call and the repository
     * callbacks need to happen there.
     */
    public MutableLiveData<CalendarEvent> getEventById(Context context, int eventId) {
        loading.setValue(true);
        repository.getEventById(context, eventId, new EventsDetailRepository.EventsDataListener() {
            @Override
            public void onEventReceived(CalendarEvent calendarEvent) {
                event.setValue(calendarEvent);
                loading.setValue(false);
            }

            @Override
            public void onEventError(Integer messageResId) {
                loading.setValue(false);
                error.setValue(messageResId);
            }
        });
        return event;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
