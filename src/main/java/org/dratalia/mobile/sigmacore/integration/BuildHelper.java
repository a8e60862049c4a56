/*
 * A single instance holds both flags, fixed at class load, and callers read them as
 * BuildHelper.get().DEBUG or .INTERNAL.
 */
package org.dratalia.mobile.sigmacore.integration;

/**
 * Build flags of the library: DEBUG enables the debug logging, INTERNAL the logging of the request
 * hash chain. The library ships as a release build, so both are off.
 */
public final class BuildHelper {

    /**
     * The fields are final and the constructor is private, so no caller can turn either flag on at
     * run time.
     */
    private static final BuildHelper INSTANCE = new BuildHelper(false, false);

    public final boolean DEBUG;
    public final boolean INTERNAL;

    private BuildHelper(boolean debug, boolean internal) {
        DEBUG = debug;
        INTERNAL = internal;
    }

    public static BuildHelper get() {
        return INSTANCE;
    }
}
