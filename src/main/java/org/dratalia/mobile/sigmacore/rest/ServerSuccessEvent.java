/*
 * Carries one server response to the bus subscribers.
 */
package org.dratalia.mobile.sigmacore.rest;

import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;

/**
 * Posted on the EventBus when a request succeeds; carries the server response.
 */
public class ServerSuccessEvent<R> {

    private R data;

    public R getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public void setData(SigdroidResponse data) {
        // The cast is unchecked, so a response of the wrong type fails only where getData's result
        // is used as R.
        this.data = (R) data;
    }
}
