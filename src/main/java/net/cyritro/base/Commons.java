/*
 * Keeps six process-wide feature switches as static booleans, each set by its enable and disable
 * methods and read by its is method, plus two fixed integer identifiers. State lives only in
 * memory, so a change lasts until the process ends and is seen by every caller in that process.
 */
package net.cyritro.base;

public final class Commons {
    public static final int ID_TUI_VIRTUAL_SERVER = 1;
    public static final int ID_TUI_ASSISTANCE_SERVER = 2;

    /**
     * Every switch starts true, so a feature reads as enabled until its disable method is called;
     * repeated enable or disable calls just set the same value again.
     */
    private static boolean enrolmentEnabled = true;
    private static boolean saltoEnabled = true;
    private static boolean assistanceEnabled = true;
    private static boolean transportEnabled = true;
    private static boolean elatectBLEEnabled = true;
    private static boolean qrActivationEnabled = true;

    /**
     * Private so the class is never instantiated; all access goes through the static methods.
     */
    private Commons() {

    }

    public static void enableEnrolment() {
        enrolmentEnabled = true;
    }

    public static boolean isEnrolmentEnabled() {
        return enrolmentEnabled;
    }

    public static void disableEnrolment() {
        enrolmentEnabled = false;
    }

    public static void enableSaltoAccessCtrl() {
        saltoEnabled = true;
    }

    public static boolean isSaltoAccessCtrlEnabled() {
        return saltoEnabled;
    }

    public static void disableSaltoAccessCtrl() {
        saltoEnabled = false;
    }

    public static void enableAssistance() {
        assistanceEnabled = true;
    }

    public static boolean isAssistanceEnabled() {
        return assistanceEnabled;
    }

    public static void disableAssistance() { assistanceEnabled = false; }

    public static void enableTransport() {
        transportEnabled = true;
    }

    public static boolean isTransportEnabled() {
        return transportEnabled;
    }

    public static void disableTransport() { transportEnabled = false; }

    public static void enableElatecBLE() {
        elatectBLEEnabled = true;
    }

    public static boolean isElatecBLEEnabled() {
        return elatectBLEEnabled;
    }

    public static void disableElatecBLE() {
        elatectBLEEnabled = false;
    }

    public static void enableQrActivation() {
        qrActivationEnabled = true;
    }
    public static boolean isQrActivationEnabled() {
        return qrActivationEnabled;
    }
    public static void disableQrActivation() {
        qrActivationEnabled = false;
    }
}
