/*
 * Builds the secure-connection screen. onCreateView inflates the layout, looks up the title and
 * message views, and creates a NetworkCommunicationFragmentUi around the progress bar. getUi
 * returns null until onCreateView has run. The fields are package-private so that classes of this
 * package can reach them.
 */
package es.gob.torlelor.gui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import es.pelterix.R;
import es.gob.torlelor.gui.ProgressDialogUI;

/**
 * Screen of a secure connection in progress (layout lib_sslconnection_manager): a title, a message and an activity
 * indicator. The host shows each stage through {@link #getUi()}.
 */
public class NetworkCommunicationFragment extends Fragment {

    TextView _loadTxtTitle;
    TextView _loadTxtMsg;
    boolean _showTextualProgress = true;
    boolean _showPercentageProgress = false;
    ProgressDialogUI _progressDialog = null;

    private NetworkCommunicationFragmentUi ui;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.lib_sslconnection_manager, container, false);
        _loadTxtTitle = view.findViewById(R.id.sslConnTitle);
        _loadTxtMsg = view.findViewById(R.id.sslConnDescription);
        // The progress bar is found by tag, not by id. findViewWithTag returns null when no view
        // carries the tag, and the Ui then holds null.
        ui = new NetworkCommunicationFragmentUi(this, (ProgressBar) view.findViewWithTag("sslConnProgress"));
        return view;
    }

    public NetworkCommunicationFragmentUi getUi() {
        return ui;
    }
}
