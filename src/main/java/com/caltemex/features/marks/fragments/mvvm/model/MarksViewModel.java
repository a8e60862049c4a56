/*
 * Holds the marks screen's state as LiveData and turns repository callbacks into values the view
 * can observe. getCourses and getMarks each clear the shared error value, raise the shared loading
 * flag, start a request, and return a new LiveData that the listener fills once. Every listener
 * outcome lowers the loading flag. The error code, API error and loading values are shared by both
 * requests, so whichever request reports last decides what the view shows.
 */
package com.caltemex.features.marks.fragments.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.marks.fragments.mvvm.repository.MarksRepository;
import com.caltemex.global.models.ApiError;
import com.caltemex.network.responses.CoursesResponse;

public class MarksViewModel extends AndroidViewModel {

    /**
     * Looked up once in the constructor from the repository factory and used for every request
     * this ViewModel makes.
     */
    private MarksRepository repository;
    private MutableLiveData<CoursesResponse> coursesLiveData;
    /**
     * Replaced on every getMarks call; getDegreesValue returns the latest one so the view can
     * detach its observer before a new request.
     */
    private MutableLiveData<CoursesResponse> degreesLiveData;
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> errorLiveData = new MutableLiveData<>();
    /**
     * Created lazily by getApiError, and the listeners write into it, so getApiError must have run
     * before any request can deliver an API error.
     */
    private MutableLiveData<ApiError> apiErrorLiveData;

    public LiveData<CoursesResponse> getCourseValue() {
        return coursesLiveData;
    }

    public LiveData<CoursesResponse> getDegreesValue() {
        return degreesLiveData;
    }

    public LiveData<Boolean> getLoadingValue() {
        return loadingLiveData;
    }

    public MarksViewModel(@NonNull Application application) {
        super(application);
        repository = RepositoryFactoryEvolution.getInstance().getRepository(MarksRepository.class);
    }

    public LiveData<CoursesResponse> getCourses() {
        // A fresh LiveData per call means an observer of the returned value sees only this
        // request's result, never a value left over from an earlier one.
        coursesLiveData = new MutableLiveData<>();
        // Setting the error to null first lets an error observer hide a message from an earlier
        // request as soon as a new one starts.
        errorLiveData.setValue(null);
        loadingLiveData.setValue(true);
        repository.getCourses(new MarksRepository.MarksListener() {
            @Override
            public void onCoursesReceived(CoursesResponse coursesResponse) {
                loadingLiveData.setValue(false);
                // setValue must run on the main thread; Retrofit's enqueue delivers its callbacks
                // there on Android, and the repository calls the listener from those callbacks.
                coursesLiveData.setValue(coursesResponse);
            }

            @Override
            public void onDegreesReceived(CoursesResponse coursesResponse) {

            }

            @Override
            public void onError(Integer code, String error) {
                loadingLiveData.setValue(false);
                errorLiveData.setValue(code);
            }

            @Override
            public void onApiError(ApiError apiError) {
                loadingLiveData.setValue(false);
                apiErrorLiveData.setValue(apiError);
            }
        });
        return coursesLiveData;
    }


    public LiveData<CoursesResponse> getMarks(String id) {
        degreesLiveData = new MutableLiveData<>();
        // Captured so that a late reply to an earlier getMarks call fills the LiveData returned
        // for that call, even after a newer call has replaced degreesLiveData.
        final MutableLiveData<CoursesResponse> target = degreesLiveData;

        errorLiveData.setValue(null);
        loadingLiveData.setValue(true);
        repository.getMarks(id, new MarksRepository.MarksListener() {
            @Override
            public void onCoursesReceived(CoursesResponse coursesResponse) {

            }

            @Override
            public void onDegreesReceived(CoursesResponse coursesResponse) {
                loadingLiveData.setValue(false);
                target.setValue(coursesResponse);
            }

            @Override
            public void onError(Integer code, String error) {
                loadingLiveData.setValue(false);
                errorLiveData.setValue(code);
            }

            @Override
            public void onApiError(ApiError apiError) {
                loadingLiveData.setValue(false);
                apiErrorLiveData.setValue(apiError);
            }
        });
        return degreesLiveData;
    }

    public LiveData<Boolean> getLoading() {
        return loadingLiveData;
    }

    public MutableLiveData<Integer> getError() {
        return errorLiveData;
    }

    /**
     * Creates the LiveData on first use and returns the same instance afterwards, so repeated
     * observe calls share one source.
     */
    public MutableLiveData<ApiError> getApiError() {
        if(apiErrorLiveData ==null){
            apiErrorLiveData = new MutableLiveData<>();
        }
        return apiErrorLiveData;
    }
}
