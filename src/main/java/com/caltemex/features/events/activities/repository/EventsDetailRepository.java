/*
 * Sends a single asynchronous Retrofit getEventById request with the last stored token and turns
 * its outcome into exactly one listener call: the event for a 200 reply with a body, an error code
 * otherwise.
 */
package com.caltemex.features.events.activities.repository;

import android.content.Context;
import android.util.Log;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.HttpURLConnection;

import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one event by id for the event detail screen (opened from a push that carries only the id).
 */
public class EventsDetailRepository extends BaseRepository {

    public interface EventsDataListener {
        void onEventReceived(CalendarEvent calendarEvent);

        /**
         * Receives the HTTP status of a failed reply, or -1 when no reply came.
         */
        void onEventError(Integer code);
    }

    public static EventsDetailRepository newInstance() {
        return new EventsDetailRepository();
    }

    /**
     * With no stored token nothing is sent and the listener is not called, as in the other detail
     * repositories.
     */
    public void getEventById(Context context, int eventId, final EventsDataListener listener) {
        // Read on every call, so a token stored after login is used by the next request.
        String token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        if (!StringUtils.isEmptyOrNull(token)) {
            getAPICrueNetwork().getEventById(eventId, token).enqueue(new Callback<CalendarEvent>() {
                @Override
                public void onResponse(Call<CalendarEvent> call, Response<CalendarEvent> response) {
                    // A 200 reply with an empty body is reported as onEventError(200), so the
                    // error path cannot assume that the code is a failure status.
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        listener.onEventReceived(response.body());
                    } else {
                        listener.onEventError(response.code());
                    }
                }

                @Override
                public void onFailure(Call<CalendarEvent> call, Throwable t) {
                    Log.e("EventsDetailRepository", "onFailure: " + t.getMessage());
                    listener.onEventError(-1);
                }
            });
        }
    }
}
