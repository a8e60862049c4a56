/*
 * Turns one repository callback per request into LiveData updates. getExams sets loading to true,
 * fires the request and returns the exams LiveData at once. The callback later sets loading to
 * false and fills either exams or error.
 */
package com.caltemex.features.exams.fragments.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.exams.fragments.mvvm.repository.ExamsRepository;
import com.caltemex.network.responses.ExamsResponse;

/**
 * Exposes the exams, the loading flag and the last error code as LiveData.
 */
public class ExamsViewModel extends ViewModel {
    private final MutableLiveData<ExamsResponse> exams = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Holds the HTTP status of the last failure, or -1 when no reply came; it is not cleared when
     * a later request succeeds.
     */
    private final MutableLiveData<Integer> error = new MutableLiveData<>();
    private final ExamsRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(ExamsRepository.class);

    public MutableLiveData<ExamsResponse> getExams() {
        // setValue requires the main thread, so getExams must be called from it.
        loading.setValue(true);
        repository.getExams(new ExamsRepository.ExamsListener() {
            @Override
            public void onExamsReceived(ExamsResponse examsResponse) {
                loading.setValue(false);
                exams.setValue(examsResponse);
            }

            @Override
            public void onExamsError(Integer errorCode) {
                loading.setValue(false);
                error.setValue(errorCode);
            }
        });
        return exams;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
