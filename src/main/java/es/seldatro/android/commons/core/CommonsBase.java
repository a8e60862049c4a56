/*
 * Holds process-wide static slots for the resources manager, the typeface provider and the login
 * provider, plus an untrusted-server flag, so any code can read the implementation the app
 * registered through the setters. Nothing fills these slots by default, so each getter returns
 * null until its setter has run, and a later setter call replaces the earlier value.
 */
package es.seldatro.android.commons.core;

import es.seldatro.android.commons.core.interfaces.ILoginProvider;
import es.seldatro.android.commons.core.interfaces.IResources;
import es.seldatro.android.commons.core.interfaces.ITypeFaceProvider;

/**
 * Common base setters for all services.
 */

public class CommonsBase {

    /**
     * Package-private, so classes in this package can also read or overwrite these fields without
     * the setters.
     */
    static IResources resourcesManager;
    static ITypeFaceProvider typeFaceProvider;
    static ILoginProvider loginProvider;

    /**
     * Starts false; ApiClientBase keeps its own per-instance flag and never reads this one.
     */
    private static boolean allowUntrustedServer;

    public static void setResourcesManager(IResources resourcesManager) {
        CommonsBase.resourcesManager = resourcesManager;
    }

    public static IResources getResourcesManager() {
        return CommonsBase.resourcesManager;
    }

    public static void setTypeFaceProvider(ITypeFaceProvider typeFaceProvider) {
        CommonsBase.typeFaceProvider = typeFaceProvider;
    }

    public static ITypeFaceProvider getTypeFaceProvider() {
        return CommonsBase.typeFaceProvider;
    }

    public static void setLoginProvider(ILoginProvider loginProvider) {
        CommonsBase.loginProvider = loginProvider;
    }

    public static ILoginProvider getLoginProvider() {
        return CommonsBase.loginProvider;
    }

    public static void enableAllowUntrustedServer() {
        CommonsBase.allowUntrustedServer = true;
    }

    public static boolean isAllowUntrustedServerEnabled() {
        return CommonsBase.allowUntrustedServer;
    }

    public static void disableAllowUntrustedServer() {
        CommonsBase.allowUntrustedServer = false;
    }
}
