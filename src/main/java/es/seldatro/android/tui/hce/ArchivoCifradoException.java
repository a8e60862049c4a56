/*
 * Checked exception that ArchivoCifrado throws when the native save fails; it carries only a
 * message.
 */
package es.seldatro.android.tui.hce;

public class ArchivoCifradoException extends Exception {
    private static final long serialVersionUID = -8972177577091540566L;

    public ArchivoCifradoException(String msg) {
        super(msg);
    }
}
