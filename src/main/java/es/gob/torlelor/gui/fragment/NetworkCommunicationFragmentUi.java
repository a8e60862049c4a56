/*
 * Wraps each stage update in a runnable that carries this object and posts it to the fragment's
 * activity, so the views change on the UI thread.
 */
package es.gob.torlelor.gui.fragment;

import android.widget.ProgressBar;

/**
 * Shows the stages of a secure connection on the screen of a {@link NetworkCommunicationFragment}, on the UI thread.
 */
public final class NetworkCommunicationFragmentUi {

    final NetworkCommunicationFragment _fragment;
    final ProgressBar _progressBar;

    NetworkCommunicationFragmentUi(final NetworkCommunicationFragment fragment, final ProgressBar progressBar) {
        _fragment = fragment;
        _progressBar = progressBar;
    }

    /** A new stage (a null title keeps the one shown). */
    public void updateProgress(final String title, final String message) {
        // Must be called while the fragment is attached, because getActivity() is null otherwise
        // and this line throws NullPointerException.
        _fragment.getActivity().runOnUiThread(new NetworkCommunicationFragmentUpdateProgressRunnable(this, title, message));
    }
}
