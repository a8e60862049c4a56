/*
 * Fetches the timetable over the network and reports the result through TimetableListener. The
 * constructor injects dependencies from the application component or restarts the app when that
 * component is unavailable. getTimetableInfo builds the request via RequestManager, enqueues it
 * with getAPICrueNetwork and keeps the pending call on the shared static instance. On HTTP 200 it
 * saves the response's access token and hands over the body. Other codes and transport failures go
 * to onTimetableError, and both paths call clearPendingNotifications.
 */
package com.caltemex.features.timetable.fragments.mvvm.repository;

import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.TimetableRequest;
import com.caltemex.network.responses.TimetableResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.net.HttpURLConnection;

public class TimetableRepository extends BaseRepository {

    private static TimetableRepository instance;
    /**
     * Latest enqueued request. getTimetableInfo always stores it on the static instance rather
     * than on the receiving object.
     */
    private Call<TimetableResponse> timetableCall;


    public interface TimetableListener {
        void onTimetableReceived(TimetableResponse timetableResponse);
        void onTimetableError(Integer errorCode, String cause);
    }

    /**
     * Lazily creates the shared instance, which getTimetableInfo requires to exist.
     */
    public static TimetableRepository newInstance() {
        if (instance == null) {
            instance = new TimetableRepository();
        }
        return instance;
    }

    public TimetableRepository() {
        // Dependencies can be injected only when both the application and its component are
        // available.
        if (AppcrueApplication.getAppInstance() != null && AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
            //Restartamos la app
            AppcrueApplication.getAppInstance().restartApp();
        }
    }


    public void getTimetableInfo(final TimetableRepository.TimetableListener timetableListener) {

        TimetableRequest timetableRequest = RequestManager.getInstance().getRequest(TimetableRequest.class);

        // Writes to the static instance, so newInstance must have run before this call.
        instance.timetableCall = getAPICrueNetwork().getTimetable(timetableRequest);
        instance.timetableCall.enqueue(new Callback<TimetableResponse>() {

            @Override
            public void onResponse(Call<TimetableResponse> call, Response<TimetableResponse> response) {
                // Only exactly 200 counts as success; any other status, including other 2xx codes,
                // takes the error branch.
                if (response.code() == HttpURLConnection.HTTP_OK) {

                    TimetableResponse timetableResponse = response.body();
                    if (timetableResponse != null){

                        //Guardamos el backend token en el shared
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(timetableResponse.accessToken);

                    }
                    // A null body is still forwarded as a successful result.
                    timetableListener.onTimetableReceived(timetableResponse);
                } else {
                    call.cancel();

                    if (timetableListener != null) {
                        // The HTTP status code is passed as the error code, together with a
                        // message that repeats it.
                        timetableListener.onTimetableError(response.code(), "Error al recibir datos de calendario code: " + response.code());
                    }
                }

                // Runs after the listener has been notified here, whereas the failure path clears
                // notifications before notifying.
                clearPendingNotifications();
            }

            @Override
            public void onFailure(Call<TimetableResponse> call, Throwable t) {
                clearPendingNotifications();

                // -1 marks a transport-level failure, distinct from any HTTP status. The cause is
                // the throwable's message, which may be null.
                timetableListener.onTimetableError(-1, t.getMessage());
            }
        });
    }
}
