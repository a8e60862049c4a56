/*
 * Keeps one process-wide server address in a static field that anything can read or write, with no
 * checks.
 */
package es.seldatro.android.asistencia;

public final class AttendanceCommons {

    private static String mExtenalServerUrl;

    public static String getExtenalServerUrl() {
        return AttendanceCommons.mExtenalServerUrl;
    }

    public static void setExtenalServerUrl(String value) {
        AttendanceCommons.mExtenalServerUrl = value;
    }
}
