/*
 * Turns Retrofit callbacks into EventBus events: each callback invocation ends in exactly one
 * post. The success event is posted only when the HTTP status is successful, the body is present
 * and its error field is 0. Every other outcome posts the error event filled with whatever is
 * known. Both event objects are given at construction and mutated in place, so values set by one
 * invocation stay on the same instance for the next. With sticky set, postSticky keeps the last
 * event for subscribers that register later.
 */
package org.dratalia.mobile.sigmacore.rest;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.dratalia.mobile.sigmacore.integration.BuildHelper;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventCallback<ResponseType extends SigdroidResponse, SuccessType extends ServerSuccessEvent<ResponseType>, ErrorType
        extends ServerErrorEvent> implements Callback<ResponseType> {
    /**
     * Read once per instance, so debug logging is fixed when the callback is created.
     */
    private final boolean debug = BuildHelper.get().DEBUG;
    private final SuccessType successEvent;
    private final ErrorType errorEvent;
    private final EventBus eventBus;
    private final boolean sticky;

    /**
     * Defaults to ordinary, non-sticky posting.
     */
    public EventCallback(SuccessType success, ErrorType error) {
        this(success, error, false);
    }

    public EventCallback(SuccessType success, ErrorType error, boolean sticky) {
        successEvent = success;
        errorEvent = error;
        eventBus = EventBus.getDefault();
        this.sticky = sticky;
    }

    private void postEvent(Object event) {
        if (sticky) {
            eventBus.postSticky(event);
        } else {
            eventBus.post(event);
        }
    }

    @Override
    public void onFailure(Call<ResponseType> call, Throwable cause) {
        if (debug) {
            Log.e("EventCallback", "onFailure: ", cause);
        }
        errorEvent.setError(cause);
        errorEvent.setHttpCode(-1);
        postEvent(errorEvent);
    }

    @Override
    public void onResponse(Call<ResponseType> call, Response<ResponseType> response) {
        // Used only to match log lines from the same call.
        int id = call.hashCode();
        Object postEvent;
        if (debug) {
            Log.d("EventCallback", "onResponse: " + id + " | ok = " + response.isSuccessful());
        }
        if (response.isSuccessful()) {
            SigdroidResponse data = response.body();
            if (debug) {
                Log.d("EventCallback", "onResponse: " + id + " | data = " + data);
            }
            if (data != null) {
                // A nonzero error counts as an application failure even on HTTP success. For
                // example, status 200 with error 5 posts the error event with errorCode 5 and
                // httpCode 200.
                if (data.getError() == 0) {
                    if (debug) {
                        Log.d("EventCallback", "onResponse: " + id + " | [posting success]");
                    }
                    successEvent.setData(data);
                    postEvent = successEvent;
                } else {
                    if (debug) {
                        Log.d("EventCallback", "onResponse: " + id + " | [posting sigdroid error] " + data.getError());
                    }
                    errorEvent.setErrorCode(data.getError());
                    errorEvent.setErrorMessage(data.getMsgError());
                    errorEvent.setHttpCode(response.code());
                    postEvent = errorEvent;
                }
            } else {
                if (debug) {
                    Log.d("EventCallback", "onResponse: " + id + " | [posting error] data = null, response = " + response.code());
                }
                // An empty successful body sets only the HTTP code, leaving the error code and
                // message as they were on this event object.
                errorEvent.setHttpCode(response.code());
                postEvent = errorEvent;
            }
        } else {
            if (debug) {
                Log.d("EventCallback", "onResponse: " + id + " | [posting error] response = " + response.code());
            }
            // Non-2xx responses set only the HTTP code. The body is not parsed, so no server error
            // code is available.
            errorEvent.setHttpCode(response.code());
            postEvent = errorEvent;
        }
        postEvent(postEvent);
    }
}
