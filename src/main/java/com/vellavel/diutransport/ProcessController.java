/*
 * Runs the precondition checks before each SDK operation and holds static run flags.
 * validateOrFail calls validateAction, which stops at the first failing check in a fixed order and
 * hands that error to the callback. DiuTransport.initialize sets initialized, which the second
 * check reads. The three running flags are plain statics with synchronized setters, and only the
 * st setter refuses a second claim.
 */
package com.vellavel.diutransport;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.vellavel.diutransport.model.SecurityCheck;
import com.vellavel.diutransport.security.SecurityHelper;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;
import com.vellavel.diutransport.util.Preferences;

/**
 * Validates the SDK preconditions and keeps the running state of the processes.
 */
public final class ProcessController {
    /**
     * Set true by DiuTransport.initialize when the given context has an application context;
     * nothing here resets it.
     */
    public static boolean initialized;

    public static boolean stRunning;

    public static boolean coRunning;

    public static boolean rpRunning;

    /**
     * Returns null when granted and a fatal error naming the permission otherwise, so callers
     * chain checks by testing for null.
     */
    public static DiuError checkPermission(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return ErrorFactory.getFatalError(context, DiuError.GENERAL_NO_PERMISSIONS_GRANTED, new IllegalAccessException("Permission not granted: " + permission));
        }
        return null;
    }

    public static DiuError checkDeviceDate(Context context){
        return !SecurityHelper.getInstance().verifyCurrentDate(context) ? ErrorFactory.getFatalError(context, 1105) : null;
    }

    public static DiuError checkDeviceSecurity(Context context) {
        // maps the device check code to its fatal error code
        switch (SecurityHelper.getInstance().verifyDevice(context).getCode()) {
            case SecurityCheck.IS_ROOT:
                return ErrorFactory.getFatalError(context, DiuError.SECURITY_IS_ROOT);
            case SecurityCheck.NO_SYSTEM_ENCRYPT:
                return ErrorFactory.getFatalError(context, DiuError.SECURITY_NO_SYSTEM_ENCRYPT);
            case SecurityCheck.NO_LOCK:
                return ErrorFactory.getFatalError(context, DiuError.SECURITY_NO_LOCK);
            case SecurityCheck.OK:
                return null;
            default:
                return ErrorFactory.getFatalError(context, DiuError.SECURITY_UKN_ERROR);
        }
    }

    public static boolean isCoIsRunning() {
        return coRunning;
    }

    public static boolean isRpIsRunning() {
        return rpRunning;
    }

    public static boolean isStIsRunning() {
        return stRunning;
    }

    /**
     * Always returns true; the flag is overwritten without looking at its previous value.
     */
    public static synchronized boolean setCoIsRunning(boolean set) {
        coRunning = set;
        return true;
    }

    public static synchronized boolean setRpIsRunning(boolean set) {
        rpRunning = set;
        return true;
    }

    public static synchronized boolean setStIsRunning(boolean set) {
        // Test-and-set: asking for true while already true returns false and leaves the flag
        // unchanged, so only one caller holds it at a time; setting false always succeeds.
        if (set && stRunning) {
            return false;
        } else {
            stRunning = set;
            return true;
        }
    }

    public static DiuError validateAction(Context context, boolean initializeNeeded) {
        // The context is checked first because every later check needs it.
        DiuError error = context == null ? ErrorFactory.getGeneralContextError() : null;
        if (error != null) {
            return error;
        }
        error = initialized ? null : ErrorFactory.getFatalError(context, DiuError.GENERAL_NEED_INITIALIZE);
        if (error != null) {
            return error;
        }

        // The package-specific permission comes first, for example package "a.b" needs
        // "a.b.did.ACCESS"; READ_PHONE_STATE is checked only if that passes, so at most one
        // permission error is reported.
        error = checkPermission(context, context.getPackageName() + ".did.ACCESS");
        if (error == null) {
            error = checkPermission(context, Manifest.permission.READ_PHONE_STATE);
        }

        if (error != null) {
            return error;
        }
        error = checkDeviceDate(context);
        if (error != null) {
            return error;
        }
        error = checkDeviceSecurity(context);
        if (error != null) {
            return error;
        }
        // Only callers passing initializeNeeded true, the data readers such as getTrips and
        // getCardData, get the has-to-sync result, and it is a warning rather than a fatal error.
        return initializeNeeded && Preferences.getInstance().hasToSync(context) ? ErrorFactory.getWarnError(context, DiuError.GENERAL_HAS_TO_SYNC) : null;
    }

    /**
     * Returns false after reporting the error to action when it is non-null; callers return at
     * once on false, so the callback sees exactly one failure.
     */
    public static boolean validateOrFail(Context context, boolean initializeNeeded, Callback action) {
        DiuError error = validateAction(context, initializeNeeded);
        if (error != null) {
            if (action != null) {
                action.onFailure(error);
            }
            return false;
        }
        return true;
    }

}
