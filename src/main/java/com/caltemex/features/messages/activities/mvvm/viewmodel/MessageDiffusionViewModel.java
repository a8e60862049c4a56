/*
 * Exposes the message-diffusion repository's two callback-based operations, loading notification
 * targets and sending a message, as LiveData for the screen. Each request sets the shared loading
 * flag to true. Whichever listener callback the repository invokes sets the flag back to false and
 * publishes either the result or an integer error code. The targets and send calls each replace
 * their result LiveData with a fresh instance and return it, so a caller must observe the returned
 * object and not one it held from an earlier call.
 */
package com.caltemex.features.messages.activities.mvvm.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.messages.NotificationTargetsResponse;
import com.caltemex.features.messages.activities.mvvm.repository.MessageDiffusionRepository;

import java.util.List;

public class MessageDiffusionViewModel extends ViewModel {

    private MutableLiveData<NotificationTargetsResponse> targetsData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> errorCode = new MutableLiveData<>();
    private MutableLiveData<String> sendResult = new MutableLiveData<>();
    private MutableLiveData<Integer> sendErrorCode = new MutableLiveData<>();
    /**
     * Obtained once from the repository factory in the constructor and reused for every request.
     */
    private MessageDiffusionRepository repository;


    public MessageDiffusionViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(MessageDiffusionRepository.class);
    }

    /**
     * Returns the new LiveData at once, and the value arrives later through the listener. On error
     * this LiveData receives nothing, and the code is published to the LiveData returned by
     * getError instead.
     */
    public MutableLiveData<NotificationTargetsResponse> getNotificationTargets(Context ctx) {
        loading.setValue(true);
        // A new instance per request means an observer of an earlier call's LiveData does not
        // receive this call's result.
        this.targetsData = new MutableLiveData<>();
        repository.getNotificationTargets(ctx, new MessageDiffusionRepository.NotificationTargetsDataListener() {
            @Override
            public void onTargetsReceived(NotificationTargetsResponse result) {
                targetsData.setValue(result);
                loading.setValue(false);
            }

            @Override
            public void onTargetsError(Integer errorCode) {
                loading.setValue(false);
                // Qualified with the outer class because the callback parameter named errorCode
                // shadows the field.
                MessageDiffusionViewModel.this.errorCode.setValue(errorCode);
            }
        });
        return targetsData;
    }

    public MutableLiveData<String> sendMessage(String messageTitle, String messageBody, String messageImage, List<NotificationTargetsResponse.Target.TargetChild> selectedTargets) {
        sendResult = new MutableLiveData<>();
        // Recreated on each send, so getErrorSended must be called after sendMessage to observe
        // this send's error; a reference taken earlier points to the previous instance.
        sendErrorCode = new MutableLiveData<>();
        loading.setValue(true);
        repository.sendMessage(messageTitle, messageBody, messageImage, selectedTargets, new MessageDiffusionRepository.SendMessageDataListener() {
            @Override
            public void onMessageSended(String resp) {
                loading.setValue(false);
                sendResult.setValue(resp);
            }

            @Override
            public void onMessageError(Integer errorCode) {
                loading.setValue(false);
                sendErrorCode.setValue(errorCode);
            }
        });
        return sendResult;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return errorCode;
    }

    public MutableLiveData<Integer> getErrorSended() {
        return sendErrorCode;
    }
}
