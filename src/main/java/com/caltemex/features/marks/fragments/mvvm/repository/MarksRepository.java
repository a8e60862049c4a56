/*
 * Fetches a list of courses, or the marks of one course, through Retrofit and reports each outcome
 * to a MarksListener. Both requests follow one response policy. A 200 saves the access token from
 * the body and passes the body on, 401 and 409 cancel the call and report the code through
 * onError, and 403 turns the error body into an ApiError. Any other code reports the HTTP message,
 * and a network failure reports -1. The most recent call is kept on the shared static instance.
 */
package com.caltemex.features.marks.fragments.mvvm.repository;

import android.util.Log;

import com.google.gson.Gson;
import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.models.ApiError;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.CoursesRequest;
import com.caltemex.network.requests.MarksRequest;
import com.caltemex.network.responses.CoursesResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarksRepository extends BaseRepository {

    private Call<CoursesResponse> currentCall;
    /**
     * Shared instance returned by newInstance; both request methods store their call on it rather
     * than on the object they are invoked on.
     */
    private static MarksRepository instance;

    public static MarksRepository newInstance() {
        if (instance == null) {
            instance = new MarksRepository();
        }

        return instance;
    }

    /**
     * Dependencies, including what getAPICrueNetwork relies on, come from the application
     * component's injectDeps; when that component is not available the constructor logs and calls
     * restartApp instead.
     */
    public MarksRepository() {
        if (AppcrueApplication.getAppInstance() == null || AppcrueApplication.getAppInstance().getAppComponent() == null) {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
            AppcrueApplication.getAppInstance().restartApp();
        } else {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        }
    }

    public interface MarksListener {
        void onCoursesReceived(CoursesResponse coursesResponse);
        void onDegreesReceived(CoursesResponse coursesResponse);
        void onError(Integer code, String error);
        void onApiError(ApiError apiError);
    }

    /**
     * Success is delivered only through onCoursesReceived; onDegreesReceived is never called by
     * this method.
     */
    public void getCourses(final MarksListener listener) {

        CoursesRequest request = RequestManager.getInstance().getRequest(CoursesRequest.class);
        // Overwrites any earlier call reference, so only the latest request from either method is
        // held.
        instance.currentCall = getAPICrueNetwork().getCourses(request);

        instance.currentCall.enqueue(new Callback<CoursesResponse>() {
            @Override
            public void onResponse(Call<CoursesResponse> call, Response<CoursesResponse> response) {
                if(response.code() == HttpURLConnection.HTTP_OK){
                    CoursesResponse coursesResponse = response.body();
                    if(coursesResponse != null){
                        // The token is saved before the listener runs; a null body skips the save
                        // but is still passed on to the listener.
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(coursesResponse.accessToken);
                    }
                    listener.onCoursesReceived(coursesResponse);

                }else if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                    // Codes 401 and 409 get the same message, so listeners must tell them apart by
                    // the code argument.
                    call.cancel();
                    listener.onError(response.code(), "Unauthorized");
                }else if(response.code() == HttpURLConnection.HTTP_CONFLICT){
                    call.cancel();
                    listener.onError(response.code(), "Unauthorized");
                }
                else if(response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    try {
                        if (response.errorBody() != null) {
                            // The error body can be read only once; if it is absent or parsing
                            // throws, the exception is printed and no listener method runs for
                            // this response.
                            ApiError apiError = new Gson().fromJson(response.errorBody().string(), ApiError.class);
                            listener.onApiError(apiError);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    // For example a 500 response reaches the listener as onError(500,
                    // response.message()).
                    listener.onError(response.code(), response.message());
                }

                // Runs after every HTTP response, whichever branch handled it.
                clearPendingNotifications();
            }

            @Override
            public void onFailure(Call<CoursesResponse> call, Throwable t) {
                // Here the cleanup runs before the listener, whereas onResponse runs it after; -1
                // stands for "no HTTP status", and the message may be null.
                clearPendingNotifications();
                listener.onError(-1, t.getMessage());
            }
        });
    }

    /**
     * Same response policy as getCourses, but the request is built for the given course id and
     * success goes to onDegreesReceived.
     */
    public void getMarks(final String id, final MarksListener listener) {

        MarksRequest request = RequestManager.getInstance().getRequest(MarksRequest.class);
        instance.currentCall = getAPICrueNetwork().getDegrees(id, request);

        instance.currentCall.enqueue(new Callback<CoursesResponse>() {
            @Override
            public void onResponse(Call<CoursesResponse> call, Response<CoursesResponse> response) {
                if(response.code() == HttpURLConnection.HTTP_OK){
                    CoursesResponse coursesResponse = response.body();
                    if(coursesResponse != null){
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(coursesResponse.accessToken);
                    }
                    listener.onDegreesReceived(coursesResponse);

                }else if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                    call.cancel();
                    listener.onError(response.code(), "Unauthorized");
                }else if(response.code() == HttpURLConnection.HTTP_CONFLICT){
                    call.cancel();
                    listener.onError(response.code(), "Unauthorized");
                }
                else if(response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    try {
                        if (response.errorBody() != null) {
                            ApiError apiError = new Gson().fromJson(response.errorBody().string(), ApiError.class);
                            listener.onApiError(apiError);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    listener.onError(response.code(), response.message());
                }
                clearPendingNotifications();
            }

            @Override
            public void onFailure(Call<CoursesResponse> call, Throwable t) {
                clearPendingNotifications();
                listener.onError(-1, t.getMessage());
            }
        });
    }
}
