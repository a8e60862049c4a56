/*
 * Deprecated REST wrapper that posts an empty request carrying the current token to fetch the
 * grade list as a SamovListResponse. One overload publishes the result on the event bus as a
 * SamovSuccessEvent, and the other hands it to the caller's callback. An optional external token
 * and URL can override the defaults.
 */
package org.dratalia.mobile.samov;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;

import org.dratalia.mobile.samov.model.server.SamovListResponse;
import org.dratalia.mobile.sigmacore.rest.EventBusCallback;
import org.dratalia.mobile.sigmacore.rest.RestWrapper;

@Deprecated
public class SamovRestService extends RestWrapper {

    /**
     * Both stay null unless the three-argument constructor is used.
     */
    private String externalToken;
    private String externalUrl;

    public Interceptor getInterceptor() { return null;}

    protected List<String> getExclusion() { return null; }

    public static class SamovSuccessEvent extends EventBusCallback.ServerSuccessEvent<SamovListResponse>{}

    public SamovRestService(Context ctx) throws IOException {
        super(ctx , ctx.getString(R.string.server_keystore_name), ctx.getString(R.string.server_keystore_key), null);
    }

    public SamovRestService(String token, String url, Context context) throws IOException {
        this(context);
        externalToken  = token;
        externalUrl = url;
    }

    @Override
    protected String getToken() {
        // A non-null external token replaces the stored one for every request from this instance,
        // both overloads included.
        if(externalToken != null) {
            Log.d("SamovRestService", "external");
            return externalToken;
        } else {
            return super.getToken();
        }
    }

    @Deprecated
    public void obtenerCalificaciones() {
        // The external URL applies only to this event-bus overload.
        post( externalUrl != null ? externalUrl : composeUrl(SIGDROID, "obtenerCalificacionesExt"), getEmptyWithCurrentToken(), new EventBusCallback(new SamovSuccessEvent()), SamovListResponse.class);
    }

    public void obtenerCalificaciones(RestCallback<SamovListResponse> callback) {
        // Always posts to the default composed URL, even when an external URL was given.
        post(composeUrl(SIGDROID, "obtenerCalificacionesExt"), getEmptyWithCurrentToken(), callback, SamovListResponse.class);
    }
}
