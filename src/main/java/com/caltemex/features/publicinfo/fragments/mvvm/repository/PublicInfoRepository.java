/*
 * Fetches the public information items from the network API for the app's current language and
 * passes the result to a listener supplied by the caller. One shared instance holds the most
 * recent request in `call` so that `cancelPublicInfo` can stop it. Each `getPublicInfo` call
 * overwrites that field, so only the latest request can be cancelled.
 */
package com.caltemex.features.publicinfo.fragments.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.responses.PublicInfoResponse;

import net.cyritro.libuniversiacore.LocaleHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.net.HttpURLConnection;

public class PublicInfoRepository extends BaseRepository {

    public interface PublicInfoListener{
        void onPublicInfoReceived(PublicInfoResponse response);
        void onPublicInfoError(Integer error, String errorDesc);
    }

    private static PublicInfoRepository instance;
    /**
     * The methods below read and write this field through the shared `instance`, not through
     * `this`.
     */
    private Call<PublicInfoResponse> call;


    /**
     * Creates the shared instance lazily with double-checked locking. Every call after the first
     * returns the same object.
     */
    public static PublicInfoRepository newInstance() {
        if(instance == null){
            synchronized (PublicInfoRepository.class) {
                if (instance == null) {
                    instance = new PublicInfoRepository();
                }
            }
        }
        return instance;
    }

    //Public Info
    public void getPublicInfo(PublicInfoListener listener) {
        // Stores the new request on the shared instance before enqueueing it, so
        // `cancelPublicInfo` can reach it while it is in flight.
        instance.call = getAPICrueNetwork().getPublicInfoItems("uja", LocaleHelper.getInstance(getContext()).getLanguage());
        instance.call.enqueue(new Callback<PublicInfoResponse>() {
            @Override
            public void onResponse(Call<PublicInfoResponse> call, Response<PublicInfoResponse> response) {
                // Only 200 counts as success. Other 2xx codes, such as 204, go to the error
                // branch.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    listener.onPublicInfoReceived(response.body());
                } else {
                    cancelPublicInfo();
                    // The error code is the HTTP status. For example, a 404 gives (404,
                    // "HttpError: 404").
                    listener.onPublicInfoError(response.code(),"HttpError: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<PublicInfoResponse> call, Throwable t) {
                // Transport failures, including a cancelled call, report -1 with the exception
                // message, which keeps them apart from HTTP status codes.
                listener.onPublicInfoError(-1,t.getMessage());
            }
        });

    }

    public void cancelPublicInfo(){
        // Does nothing when no request has been made yet.
        if(instance.call != null) instance.call.cancel();
    }



}
