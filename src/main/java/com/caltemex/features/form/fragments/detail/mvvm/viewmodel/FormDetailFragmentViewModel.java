/*
 * Submits a filled-in form for a given form id and exposes the outcome as live data: a result
 * string, a loading flag and an error message. postFormItem raises the loading flag and hands the
 * request to the repository. The repository's listener later writes either the result or the
 * error, then lowers the flag.
 */
package com.caltemex.features.form.fragments.detail.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.form.fragments.detail.mvvm.repository.FormDetailRepository;
import com.caltemex.network.requests.PostFormRequest;

public class FormDetailFragmentViewModel extends ViewModel {

    private MutableLiveData<String> formSentResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<String> error = new MutableLiveData<>();

    private FormDetailRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(FormDetailRepository.class);

    public FormDetailFragmentViewModel() {

    }

    public MutableLiveData<String> postFormItem(int formId, PostFormRequest formRequest) {
        loading.setValue(true);
        // A fresh result holder is made and returned on every call, so a caller observing it sees
        // only values set after this submission.
        formSentResult = new MutableLiveData<>();

        repository.postFormItem(formId, formRequest, new FormDetailRepository.FormDetailListener() {
            @Override
            public void onFormSentSuccess(String result) {
                formSentResult.setValue(result);
                loading.setValue(false);
            }

            @Override
            public void onFormSentError(String errorMessage) {
                error.setValue(errorMessage);
                loading.setValue(false);
            }
        });
        return formSentResult;
    }


    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<String> getError() {
        return error;
    }
}
