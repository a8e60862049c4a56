/*
 * Wraps the repository's callback request in LiveData: getDisclaimer starts the request and
 * returns the disclaimer LiveData at once, to be filled when the reply comes. Failures publish
 * only the code on the error LiveData; the message is dropped. postValue lets the repository
 * answer from any thread.
 */
package com.caltemex.features.disclaimer.fragments.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.disclaimer.fragments.mvvm.repository.DisclaimersRepository;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;

/**
 * The disclaimers view model: each {@link #getDisclaimer()} asks the repository for the disclaimers again and
 * publishes them, or the error code on {@link #getError()}.
 */
public class DisclaimersViewModel extends ViewModel {

    private final MutableLiveData<LibConnectDisclaimersInfoResponse> disclaimer = new MutableLiveData<>();
    private final MutableLiveData<Integer> error = new MutableLiveData<>();

    private final DisclaimersRepository repository;

    public DisclaimersViewModel() {
        this.repository = RepositoryFactoryEvolution.getInstance().getRepository(DisclaimersRepository.class);
    }

    public MutableLiveData<LibConnectDisclaimersInfoResponse> getDisclaimer() {
        repository.getDisclaimer(new DisclaimersRepository.DisclaimerListener() {
            @Override
            public void onDisclaimerReceived(LibConnectDisclaimersInfoResponse disclaimerResponse) {
                // postValue hands the value over to the main thread; if several are posted before
                // it runs, observers see only the last.
                disclaimer.postValue(disclaimerResponse);
            }

            @Override
            public void onDisclaimerError(Integer errorCode, String errorMsg) {
                // errorMsg is dropped; observers get only the code.
                error.postValue(errorCode);
            }
        });
        return disclaimer;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
