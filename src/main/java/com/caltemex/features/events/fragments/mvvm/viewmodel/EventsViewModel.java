/*
 * Exposes events to a UI as LiveData by forwarding each getListData call to the events repository
 * obtained at construction. Each call creates a new eventsLiveData, and hasData reads whichever
 * holder is current. Errors from every call go to the single shared error stream, which also sets
 * loading to false.
 */
package com.caltemex.features.events.fragments.mvvm.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.events.fragments.mvvm.repository.EventsRepository;
import com.caltemex.network.responses.EventsResponse;

import javax.inject.Inject;

import net.cyritro.libuniversiacore.PaginationController;

public class EventsViewModel extends ViewModel {
    public static final String TAG = "EventsViewModel";
    @Inject
    Context context;
    private MutableLiveData<EventsResponse> eventsLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> errorLiveData = new MutableLiveData<>();
    private EventsRepository eventsRepository;

    public EventsViewModel() {
        eventsRepository = RepositoryFactoryEvolution.getInstance().getRepository(EventsRepository.class);
    }

    /**
     * True only when the current holder has a response with at least one event, so it is false
     * before any result arrives.
     */
    public boolean hasData() {
        return (eventsLiveData != null && eventsLiveData.getValue() != null &&
                eventsLiveData.getValue().getEventList() != null && eventsLiveData.getValue().getEventList().size() > 0);
    }

    public MutableLiveData<EventsResponse> getListData(PaginationController paginationController,
                                                    String key, boolean allowCache, String filterKey, Integer limit, Integer offset) {
        eventsLiveData = new MutableLiveData<>();
        Log.d(TAG, "getEvents");
        eventsRepository.getEvents(paginationController, key, allowCache, filterKey, new EventsRepository.EventsListener() {
            @Override
            public void onEventsReceived(EventsResponse eventsResponse) {
                // Cache reads and network results both set the value, so one call can deliver two
                // values to an observer, in the order they arrive.
                eventsLiveData.setValue(eventsResponse);
            }

            @Override
            public void onEventsCacheRead(EventsResponse eventsResponse) {
                eventsLiveData.setValue(eventsResponse);
            }

            @Override
            public void onEventsError(Integer statusCode) {
                // LiveData.setValue must run on the main thread, so these callbacks rely on the
                // repository invoking them there.
                errorLiveData.setValue(statusCode);
                loadingLiveData.setValue(false);
            }
        }, limit, offset);

        return eventsLiveData;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loadingLiveData;
    }

    public MutableLiveData<Integer> getError() {
        return errorLiveData;
    }
}
