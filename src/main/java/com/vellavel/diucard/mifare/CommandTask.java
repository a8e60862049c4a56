/*
 * Worker-thread step of an asynchronous command. It runs MFApplet.handleCommand away from the
 * handler thread, then posts the follow-up tasks back to the applet's handler. A ResponseTask
 * always goes first, so the reply reaches the reader before anything is saved. A written
 * (suspended) result then gets a FileWriteTask, which notifies after saving; other results get a
 * CommandNotifyTask directly.
 */
package com.vellavel.diucard.mifare;

import com.vellavel.diucard.AppletFileLoader;
import com.vellavel.diucard.AppletService;
import com.vellavel.diucard.mifare.store.MFFileMaster;
import com.vellavel.diucard.util.Logger;

public class CommandTask implements Runnable {

    public final MFApplet applet;
    public final byte[] request;
    public final AppletService.AsyncResponseListener listener;

    public CommandTask(final MFApplet applet, final byte[] request, final AppletService.AsyncResponseListener listener) {

        this.applet = applet;
        this.request = request;
        this.listener = listener;

    }

    @Override
    public void run() {

        final MFApplet.ProcessResult processResult = MFApplet.handleCommand(applet, request);
        final AppletService.AsyncResponseListener listener = this.listener;

        // Idle here means either the applet was deactivated meanwhile or handleCommand itself
        // reset the state, as it does on wrong parameters or a failed AUTH3. Either way the reader
        // gets a null response instead of the computed one, and no listener is notified.
        if (applet.state == 1) {
            if (processResult.suspend) {
                final MFFileManager fileManager = applet.fileManager;
                final AppletFileLoader<MFFileMaster> loader = fileManager.loader;
                // Re-reading from the loader replaces the in-memory data that the write already
                // changed, so that write is neither kept nor saved.
                fileManager.fileMaster = loader != null ? loader.read() : null;
            }

            Logger.DEFAULT.logDebug("Operation canceled by idle state.");

            applet.handler.post(new ResponseTask(applet, null, listener));

            return;
        }

        final byte[] response = processResult.response;

        applet.handler.post(new ResponseTask(applet, response, listener));

        if (processResult.suspend) {
            applet.handler.post(new FileWriteTask(applet, processResult.command));
        }
        else {
            final MFApplet.MFCommand mfCommand = processResult.command;

            if (mfCommand != null) {
                applet.handler.post(new CommandNotifyTask(applet, mfCommand));
            }
        }

    }

}
