/*
 * Wraps the two network calls of the message screens. getNotificationTargets enqueues the targets
 * request, stores the returned backend token when present and hands the parsed groups to its
 * listener. sendMessage turns the chosen groups into one property plus a value list and posts the
 * notification. Each call reports to exactly one listener method, and neither keeps state between
 * calls.
 */
package com.caltemex.features.messages.activities.mvvm.repository;

import android.content.Context;
import android.util.Log;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.features.messages.NotificationTargetsResponse;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.NotificationTargetsRequest;
import com.caltemex.network.requests.SendMessageRequest;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Message diffusion: reads the groups the user may write to and sends a push message to the chosen
 * ones. Error callbacks get the HTTP status, or -1 when no reply came.
 */
public class MessageDiffusionRepository extends BaseRepository {

    /**
     * Called once per getNotificationTargets call, with the parsed reply on an HTTP 200 that has a
     * body.
     */
    public interface NotificationTargetsDataListener {
        void onTargetsReceived(NotificationTargetsResponse result);

        void onTargetsError(Integer errorCode);
    }

    public interface SendMessageDataListener {
        /**
         * Gets the raw reply body as a String, which may be null on a 200 with no content.
         */
        void onMessageSended(String response);

        void onMessageError(Integer errorCode);
    }

    public static MessageDiffusionRepository newInstance() {
        return new MessageDiffusionRepository();
    }

    public void getNotificationTargets(Context context, final NotificationTargetsDataListener listener) {
        NotificationTargetsRequest request = RequestManager.getInstance().getRequest(NotificationTargetsRequest.class);
        getAPICrueNetwork().getNotificationTargets(request).enqueue(new Callback<NotificationTargetsResponse>() {
            @Override
            public void onResponse(Call<NotificationTargetsResponse> call, Response<NotificationTargetsResponse> response) {
                // A 200 with no body is reported as error code 200.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    // The token is saved only when present, so a reply without one keeps the
                    // stored token.
                    if (response.body().mAccessToken != null) {
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(response.body().mAccessToken);
                    }
                    listener.onTargetsReceived(response.body());
                } else {
                    listener.onTargetsError(response.code());
                }
            }

            @Override
            public void onFailure(Call<NotificationTargetsResponse> call, Throwable t) {
                Log.e("MessageDiffusionRepo", "onFailure: " + t.getMessage());
                listener.onTargetsError(-1);
            }
        });
    }

    /**
     * The message goes to the users whose property (that of the first chosen group) holds any of
     * the chosen groups' values. The request has no image field, so the image is not sent.
     */
    public void sendMessage(String title, String body, String image,
                            List<NotificationTargetsResponse.Target.TargetChild> targets,
                            final SendMessageDataListener listener) {
        List<String> values = new ArrayList<>();
        // Values keep the selection order and are not deduplicated; for example, groups with
        // values A and B under property P give TargetProperty(P, [A, B]).
        for (NotificationTargetsResponse.Target.TargetChild target : targets) {
            values.add(target.getValue());
        }
        // Only the first group's property is used, even if later groups carry another; an empty
        // list gives a null property and an empty value list.
        String property = targets.isEmpty() ? null : targets.get(0).getProperty();

        SendMessageRequest request = RequestManager.getInstance().getRequest(SendMessageRequest.class);
        // The MessageNotification arguments go body first, then title.
        request.setNotification(new SendMessageRequest.MessageNotification(body, title,
                new SendMessageRequest.MessageNotification.TargetProperty(property, values)));
        getAPICrueNetwork().sendMessage(request).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only 200 counts as sent; any other status, including other 2xx codes, goes to
                // onMessageError.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    listener.onMessageSended(response.body());
                } else {
                    listener.onMessageError(response.code());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("MessageDiffusionRepo", "onFailure: " + t.getMessage());
                listener.onMessageError(-1);
            }
        });
    }
}
