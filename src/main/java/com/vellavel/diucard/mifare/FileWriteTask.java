/*
 * Saves the whole in-memory file master through the loader after a block write. It then posts the
 * command notification, so listeners hear of the change only after the save was attempted.
 */
package com.vellavel.diucard.mifare;

import com.vellavel.diucard.AppletFileLoader;
import com.vellavel.diucard.mifare.store.MFFileMaster;

public class FileWriteTask implements Runnable {

    public final MFApplet applet;
    public final MFApplet.MFCommand command;

    public FileWriteTask(final MFApplet applet, final MFApplet.MFCommand command) {

        this.applet = applet;
        this.command = command;

    }

    @Override
    public void run() {

        final MFFileManager fileManager = applet.fileManager;
        final MFFileMaster fileMaster = fileManager.fileMaster;

        // With no file master or no loader the save is skipped silently, but the notification
        // still goes out.
        if (fileMaster != null) {
            final AppletFileLoader<MFFileMaster> loader = fileManager.loader;
            if (loader != null) {
                loader.write(fileMaster);
            }
        }

        final MFApplet.MFCommand command = this.command;

        if (command != null) {
            applet.handler.post(new CommandNotifyTask(applet, command));
        }

    }

}
