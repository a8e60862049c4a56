/*
 * Bridges the timetable screen and TimetableRepository through three LiveData objects: loading,
 * timetable and error status. getLoading and getTimetableError each create a fresh LiveData, and
 * both must be called before getTimetable, because its callback writes to those fields.
 * getTimetable posts loading true, asks the repository and, on the callback, posts loading false
 * and then delivers either the response or the error status code.
 */
package com.caltemex.features.timetable.fragments.mvvm.model;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.timetable.fragments.mvvm.repository.TimetableRepository;
import com.caltemex.network.responses.TimetableResponse;

public class TimetableViewModel  extends ViewModel {
    /**
     * Obtained from RepositoryFactoryEvolution when the ViewModel is constructed.
     */
    private TimetableRepository repository;

    private MutableLiveData<Integer> timetableErrorLiveData;

    private MutableLiveData<TimetableResponse> timetableLiveData;

    private MutableLiveData<Boolean> loadingLiveData;

    public static final String TAG = "TimetableViewModel";

    public TimetableViewModel() {
        this.repository = RepositoryFactoryEvolution.getInstance().getRepository(TimetableRepository.class);
    }


    public MutableLiveData<TimetableResponse> getTimetable() {
        // Relies on getLoading having been called first; otherwise loadingLiveData is still null.
        loadingLiveData.postValue(true);
        // Each call returns a new LiveData, so observers of an earlier call receive nothing from
        // this request.
        timetableLiveData = new MutableLiveData<>();
        repository.getTimetableInfo(new TimetableRepository.TimetableListener() {
            @Override
            public void onTimetableReceived(TimetableResponse response) {
                loadingLiveData.postValue(false);
                // setValue must run on the main thread, so this holds only while the repository
                // invokes the listener there.
                timetableLiveData.setValue(response);
            }

            @Override
            public void onTimetableError(Integer statusCode, String cause) {
                Log.e(TAG, "onTimetableError: Error: "+ cause);
                loadingLiveData.postValue(false);
                timetableErrorLiveData.setValue(statusCode);
            }
        });

        return timetableLiveData;
    }

    public MutableLiveData<Boolean> getLoading() {
        // Replaces the field on every call, leaving observers of the previous instance without
        // updates.
        loadingLiveData = new MutableLiveData<>();

        return loadingLiveData;
    }

    public MutableLiveData<Integer> getTimetableError() {
        timetableErrorLiveData = new MutableLiveData<>();
        return timetableErrorLiveData;
    }
}
