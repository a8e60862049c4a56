/*
 * Final step of an asynchronous command, run on the handler thread. It drops the session to IDLE
 * on an error word and clears busy so the next command is accepted. It then hands the response,
 * which may be null, to the reader's listener.
 */
package com.vellavel.diucard.mifare;

import com.vellavel.diucard.AppletService;

public class ResponseTask implements Runnable {

    public final MFApplet applet;
    public final byte[] response;
    public final AppletService.AsyncResponseListener listener;

    public ResponseTask(final MFApplet applet, final byte[] response, final AppletService.AsyncResponseListener listener) {

        this.applet = applet;
        this.response = response;
        this.listener = listener;
    }

    @Override
    public void run() {

        MFApplet.resetStateOnError(applet, response);
        MFApplet.setBusy(applet, false);

        final AppletService.AsyncResponseListener listener = this.listener;

        if (listener != null) {

            listener.onResponse(response);
        }

    }

}
