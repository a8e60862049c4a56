/*
 * Host card emulation service that sends each incoming APDU to one current applet. An APDU
 * starting with the SELECT header destroys the current applet and, if isEnabled is true, asks the
 * subclass for a new one through getApplet; other APDUs go to whatever applet is current. An
 * applet answers either by returning bytes or, when it returns null, later through
 * responseListener, which calls sendResponseApdu. Link loss only sets pendingUninstall, and
 * uninstallApplets acts on it when the service is created or destroyed; deselection just calls
 * deactivate on the applet.
 */
package com.vellavel.diucard;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.vellavel.diucard.iso7816.ResponseApdu;
import com.vellavel.diucard.util.ByteArray;
import com.vellavel.diucard.util.Logger;

public abstract class AppletService extends HostApduService {
    /**
     * The applet that gets every APDU up to the next SELECT; it is replaced on SELECT and cleared
     * by uninstallApplets.
     */
    public Applet currentApplet = null;
    public boolean pendingUninstall = false;
    public boolean isLocked = false;
    public static final byte[] notFoundResponse = ResponseApdu.SW_6A82;
    public static final String SELECT_APDU_HEADER = "00A40400";
    /**
     * Static, so that responseListener can work out the elapsed time of responses sent later.
     */
    public static long lastCommandTime;
    public static long lastResponseTime;
    
    public void onCreate() {
        super.onCreate();
        Logger.DEFAULT.logDebug("Create");
        onFieldDetected();
        uninstallApplets();
    }
    
    public void onDestroy() {
        super.onDestroy();
        Logger.DEFAULT.logDebug("Destroy");
        uninstallApplets();
    }
    
    public final byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        lastCommandTime = System.currentTimeMillis();
        
        Logger.DEFAULT.logDebug("Rx: " + ByteArray.byteArrayToHexString(commandApdu));
    
        Applet applet = currentApplet;
        boolean appletExists = applet != null;

        AsyncResponseListener responseListener = this.responseListener;
        
        // Compares the first four bytes (CLA, INS, P1, P2 as eight hex characters) with the
        // header, so the APDU must have at least four bytes or substring throws.
        boolean newApdu = SELECT_APDU_HEADER.equalsIgnoreCase(ByteArray.byteArrayToHexString(commandApdu)
                .substring(0, SELECT_APDU_HEADER.length()));
        if (newApdu) {
            // The old applet is destroyed before isEnabled is checked, so a SELECT while disabled
            // still tears it down.
            if (currentApplet != null) {
                Logger.DEFAULT.logDebug("Applet has to change.");
                currentApplet.destroy();
                currentApplet = null;
            }
            if (!isEnabled()) {
                Logger.DEFAULT.logDebug("Applet is disabled.");
                appletExists = false;
            } else if (currentApplet == null) {
                // A null result from getApplet leaves no current applet, and the command gets the
                // not-found status below.
                applet = getApplet(commandApdu);
                appletExists = applet != null;
                if (appletExists) {
                    currentApplet = applet;
                }
            } else {
                Logger.DEFAULT.logDebug("Applet was created before.");
            }
        }
    
        byte[] response = null;
        // For a non-SELECT APDU, appletExists reflects the currentApplet read at the start of the
        // call.
        if (appletExists) {
            response = currentApplet.process(commandApdu, responseListener);
        } else {
            Logger.DEFAULT.logDebug("Applet not found or not enabled");
        }
        
        if (response != null) {
            Logger.DEFAULT.logDebug("Tx: " + ByteArray.byteArrayToHexString(response));

            lastResponseTime = System.currentTimeMillis();
            Logger.DEFAULT.logDebug("Process Command elapsed: " + ((double) (lastResponseTime - lastCommandTime)) / 1000 + " secs");
        } else if (isLocked || (!isLocked && currentApplet == null)) {
            response = notFoundResponse;
        }
    
        return response;
    }

    public abstract boolean isEnabled();

    public interface AsyncResponseListener {
        void onResponse(byte[] response);
    }

    /**
     * Handed to the applet with each APDU, so an applet that returned null can send its answer
     * later.
     */
    public final AsyncResponseListener responseListener = new AsyncResponseListener() {
        @Override
        public void onResponse(byte[] response) {
            Logger.DEFAULT.logDebug("Tx: " + ByteArray.byteArrayToHexString(response));

            lastResponseTime = System.currentTimeMillis();
            Logger.DEFAULT.logDebug("Process Command elapsed: " + ((double) (lastResponseTime - lastCommandTime)) / 1000 + " secs");

            sendResponseApdu(response);
        }
    };

    public final void uninstallApplets() {
        // Does nothing unless a link loss set pendingUninstall.
        if (!pendingUninstall) return;
    
        Applet applet = currentApplet;
        if (applet != null) {
            applet.destroy();
            currentApplet = null;
            Logger.DEFAULT.logDebug("Uninstalled all applets.");
        }
        pendingUninstall = false;
    }
    
    public abstract void onFieldDetected();
    
    public abstract void onFieldLost(int reason);
    
    public abstract Applet getApplet(byte[] commandApdu);
    
    public final void onDeactivated(int reason) {
        String r = "onDeactivated: " + reason;
        // Any other reason is only logged and passed on to onFieldLost.
        switch (reason) {
            case DEACTIVATION_LINK_LOSS:
                r += " - DEACTIVATION_LINK_LOSS";
                pendingUninstall = true;
                break;
            case DEACTIVATION_DESELECTED:
                r += " - DEACTIVATION_DESELECTED";
                if (currentApplet != null) {
                    currentApplet.deactivate();
                }
                break;
        }
        Logger.DEFAULT.logDebug(r);
        onFieldLost(reason);
    }
}
