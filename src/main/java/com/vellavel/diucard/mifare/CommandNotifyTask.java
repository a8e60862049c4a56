/*
 * Runs on the applet's handler thread and passes a finished command's MFCommand record to the
 * applet's listener.
 */
package com.vellavel.diucard.mifare;

public class CommandNotifyTask implements Runnable {

    public final MFApplet applet;
    public final MFApplet.MFCommand command;

    public CommandNotifyTask(final MFApplet applet, final MFApplet.MFCommand mfCommand) {

        this.applet = applet;
        this.command = mfCommand;

    }

    @Override
    public void run() {

        // The listener is read when the task runs, so nothing is sent if it is null at that
        // moment.
        final MFApplet.MFAppletListener listener = applet.listener;

        if (listener != null) {
            listener.onCommandProcessed(command);
        }

    }

}
