/*
 * Sends a scanned QR code, together with the stored user info and a widget id, to the server over
 * Retrofit. The outcome reaches the caller through QRCodeListener in one of three forms. A 200
 * answer gives onSuccess with a message that may be empty. An error answer whose body parses as an
 * ApiError gives onApiError. Everything else gives onError with a generic text and a code. Some
 * failure paths also show a toast themselves, so callers should not always show their own.
 */
package com.caltemex.features.qreader.activities.mvvm.repository;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.caltemex.R;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.ApiError;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.QRCodeRequest;
import com.caltemex.utils.navigation.NavigationManager;

import java.io.IOException;
import java.net.HttpURLConnection;

import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// ================================================================================================

/**
 * The qr code repository.
 */
public class QRCodeRepository extends BaseRepository {

    /**
     * The constant TAG.
     */
    public static final String TAG = "QRCodeRepository";

    public boolean CHEAT_QR_MOCKABLE = false;




    /**
     * Send a qr code to the server for authentication
     *
     * @param context  the context
     * @param qrCode   the qr code
     * @param widgetId the widget id
     * @param callback the listener
     */
    public void sendQRCode(final Context context, final String qrCode, final int widgetId, final QRCodeListener callback) {

        UserInfoDataModel mUserInfoDataModel = UserInfoDataModel.getInstance();

        // Comprobamos que tenemos algún qr escaneado y datos de usuario
        if ("".equalsIgnoreCase(qrCode) || mUserInfoDataModel.getUserInfo() == null) {
            Log.e(TAG, "sendQRCode:  Trying to scan QR with no user data present... \u00bfAre you in public part?");
            NavigationManager.showCustomToast(context, context.getString(R.string.QR_NO_DATA), Toast.LENGTH_LONG);
            // Uses 422 as the local code for missing input, and no network request is made.
            callback.onError("no data", 422);
            return;
        }

        QRCodeRequest request = RequestManager.getInstance().getRequest(QRCodeRequest.class);
        // The request object comes from RequestManager and is filled with the user info, the
        // scanned code and the widget id before it is sent.
        request.FullFillRequest(mUserInfoDataModel.getUserInfo(), qrCode, widgetId);

        Call<String> call = getAPICrueNetwork().postQRCode(request);

        // The call is asynchronous, and Retrofit on Android delivers these callbacks on the main
        // thread, which the toasts need.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Log.d(TAG, "onResponse code: "+response.code());

                // With a null callback the response is only logged.
                if(callback!=null) {

                    if (response.code() == HttpURLConnection.HTTP_OK) {

                        // The message stays empty if the body is empty or has no message; for
                        // example, a body of {"message":"OK"} yields "OK".
                        String message = "";
                        if(!StringUtils.isEmptyOrNull(response.body())) {
                            TokenResponse tr = new Gson().fromJson(response.body(), TokenResponse.class);
                            if (!StringUtils.isEmptyOrNull(tr.message))
                                message = tr.message;
                        }

                        callback.onSuccess(message, response.code());

                    } else {

                        if(response.code() == HttpURLConnection.HTTP_NOT_FOUND)
                            Log.e(TAG, "No se encontr\u00f3 el recurso solicitado en el servicio web: HTTP-"+response.code());
                        else
                            Log.e(TAG, "Error onResponse: "+response.toString());

                        // This branch shows no toast, so for parsed API errors and parse failures
                        // the listener is expected to show any text.
                        if (response.errorBody() != null && !StringUtils.isEmptyOrNull(response.errorBody().toString())) {

                            try {
                                // The error body stream is read with string(), which consumes it,
                                // so it can be parsed only once.
                                ApiError error = new Gson().fromJson(response.errorBody().string(), ApiError.class);
                                if (error != null)
                                    callback.onApiError(error);
                                else
                                    callback.onError(context.getString(R.string.OTHER_ERROR), response.code());

                            } catch (IOException | JsonParseException e) {
                                // Parse or read failures fall back to the generic error text with
                                // the HTTP code.
                                e.printStackTrace();
                                callback.onError(context.getString(R.string.OTHER_ERROR), response.code());
                            }

                        } else {
                            // With no error body, the repository shows a toast itself before
                            // reporting the HTTP code.
                            NavigationManager.showCustomToast(context, context.getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                            callback.onError(context.getString(R.string.OTHER_ERROR), response.code());
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // For a transport failure the code is -1 and the message is the exception's
                // message, which may be null; the toast appears even when the callback is null.
                Log.d(TAG, "onFailure: " + t.getMessage());
                NavigationManager.showCustomToast(context, context.getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                if(callback!=null)
                    callback.onError(t.getMessage(), -1);
            }
        });
    }

    // =============================================================================================

    /**
     * Instantiates a new Qr code repository.
     *
     */
    public QRCodeRepository() {
    }

    /**
     * A new qr code repository
     *
     * @return the qr code repository
     */
    public static QRCodeRepository newInstance() {
        // Builds a plain instance with no setup, the same as the constructor.
        return new QRCodeRepository();
    }

    // =============================================================================================

    /**
     * The interface Qr code listener
     */
    public interface QRCodeListener {

        /**
         * In the code here, this is only called for HTTP 200, and the message may be empty.
         */
        void onSuccess(String message, Integer code);

        /**
         * Receives the server's error body parsed into an ApiError; it is only called when parsing
         * gave a non-null object.
         */
        void onApiError(ApiError error);

        /**
         * On error.
         */
        void onError(String message, Integer code);
    }

    /**
     * Gson target for the success body, mapping its "message" and "accessToken" keys.
     */
    static class TokenResponse {

        @SerializedName("message")
        public String message;

        @SerializedName("accessToken")
        public String accessToken;
    }

    // =============================================================================================
}
