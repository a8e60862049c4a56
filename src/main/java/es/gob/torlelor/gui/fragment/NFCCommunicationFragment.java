/*
 * Builds the NFC reading screen. onCreateView inflates the layout, looks up the title, message,
 * progress bar and card image, and loads the dnie30_grey animation into _aimationRotate360. It
 * then creates the NFCCommunicationFragmentUi that drives those views. The fields are
 * package-private so that classes of this package can reach them. getUi returns null until
 * onCreateView has run.
 */
package es.gob.torlelor.gui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import es.pelterix.R;
import es.gob.torlelor.gui.ProgressDialogUI;
import es.gob.torlelor.nfc.NFCCommReaderFragment;

/**
 * The NFC reader with its own screen (layout lib_nfc_communication): the card image, a title and a message, and the
 * reading progress. The host activity shows each stage of the reading through {@link #getUi()}.
 */
public class NFCCommunicationFragment extends NFCCommReaderFragment {

    TextView _loadTxtTitle;
    TextView _loadTxtMsg;
    ProgressBar _loadPb;
    ImageView _loadImg;
    Animation _aimationRotate360;
    boolean _showTextualProgress = true;
    boolean _showPercentageProgress = false;
    ProgressDialogUI _progressDialog = null;

    private NFCCommunicationFragmentUi ui;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.lib_nfc_communication, container, false);
        _loadTxtTitle = view.findViewById(R.id.nfcCommTitle);
        _loadTxtMsg = view.findViewById(R.id.nfcCommDescription);
        _loadPb = view.findViewById(R.id.progressRead);
        _loadImg = view.findViewById(R.id.dnieImg);
        _aimationRotate360 = AnimationUtils.loadAnimation(getActivity(), R.anim.dnie30_grey);
        // Created last, after every view lookup, and given getActivity() as its Context; the Ui
        // later casts that Context to Activity to reach the UI thread.
        ui = new NFCCommunicationFragmentUi(this, getActivity(), _loadPb);
        return view;
    }

    public NFCCommunicationFragmentUi getUi() {
        return ui;
    }
}
