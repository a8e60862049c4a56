/*
 * Turns each request for a reading stage into its own Runnable, which carries this object, and
 * hands it to post to run on the UI thread. Because of that, the public methods can be called from
 * any thread, such as the one talking to the card. The views are only touched inside the
 * runnables.
 */
package es.gob.torlelor.gui.fragment;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Shows the stages of the card reading on the screen of an {@link NFCCommunicationFragment}, on the UI thread.
 */
public final class NFCCommunicationFragmentUi {

    final NFCCommunicationFragment _fragment;
    final Context _context;
    final ProgressBar _progressBar;

    NFCCommunicationFragmentUi(final NFCCommunicationFragment fragment, final Context context, final ProgressBar progressBar) {
        _fragment = fragment;
        _context = context;
        _progressBar = progressBar;
    }

    /** The card is being read. */
    public void showReading() {
        post(new NFCCommunicationFragmentShowReadingRunnable(this));
    }

    /** Waiting for the card to be brought close. */
    public void showDeviceClose() {
        post(new NFCCommunicationFragmentShowDeviceCloseRunnable(this));
    }

    public void hideAll() {
        post(new NFCCommunicationFragmentHideAllRunnable(this));
    }

    /** NFC is off: offers the settings. */
    public void showNfcDisabledDialog() {
        post(new NFCCommunicationFragmentNfcDisabledDialogRunnable(this));
    }

    /** A new stage (null keeps the text shown). */
    public void updateProgress(final String title, final String message) {
        post(new NFCCommunicationFragmentUpdateProgressRunnable(this, title, message));
    }

    /**
     * _context must be an Activity or this cast throws ClassCastException. runOnUiThread runs the
     * task at once when already on the UI thread and queues it otherwise.
     */
    private void post(final Runnable task) {
        ((Activity) _context).runOnUiThread(task);
    }
}
