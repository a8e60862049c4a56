/*
 * Sends a filled form to the backend asynchronously and reports the outcome through a two-method
 * listener. The constructor injects dependencies from the application component before any call
 * reaches the network client. postFormItem then enqueues the request and turns each Retrofit
 * outcome into exactly one listener call.
 */
package com.caltemex.features.form.fragments.detail.mvvm.repository;

import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.requests.PostFormRequest;
import com.caltemex.network.responses.PostFormResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormDetailRepository extends BaseRepository {

    public interface FormDetailListener{
        void onFormSentSuccess(String response);
        void onFormSentError(String error);
    }

    public FormDetailRepository(){
        if(AppcrueApplication.getAppInstance()!=null && AppcrueApplication.getAppInstance().getAppComponent()!=null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        }else{
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
            AppcrueApplication.getAppInstance().restartApp();
        }
    }

    public static FormDetailRepository newInstance(){
        return new FormDetailRepository();
    }

    public void postFormItem(int formId, PostFormRequest request, FormDetailListener listener) {
        getAPICrueNetwork().postFormItem(formId, request).enqueue(new Callback<PostFormResponse>() {
            @Override
            public void onResponse(Call<PostFormResponse> call, Response<PostFormResponse> response) {
                // Success needs both a 2xx status and a parsed body. The listener gets the body's
                // toString, so what it receives depends on PostFormResponse. Any other response
                // passes the HTTP status message as the error.
                if (response.body() != null && response.isSuccessful()) {
                    listener.onFormSentSuccess(response.body().toString());
                } else {
                    listener.onFormSentError(response.message());
                }
            }

            @Override
            public void onFailure(Call<PostFormResponse> call, Throwable t) {
                // Reached when no usable HTTP response arrived, such as a network or conversion
                // failure; the throwable's message may be null.
                listener.onFormSentError(t.getMessage());
            }
        });
    }
}
