/*
 * Shows the closing screen of the flow. Both the back button and the finish button close the whole
 * activity instead of returning to a previous fragment.
 */
package es.seldatro.android.elatecble.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;
import es.seldatro.android.commons.utils.view.DrawableUtils;
import es.seldatro.android.elatecble.R;

public class FinalFragment extends Fragment {

    private static final String TAG = "ElatecVTUI";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configurarBotonAtras();
    }

    /**
     * Registered against this fragment's lifecycle, so the callback intercepts back only while the
     * fragment is at least started and is removed when it is destroyed. requireActivity works in
     * onCreate because the fragment is already attached by then.
     */
    private void configurarBotonAtras() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                requireActivity().finish();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_final, container, false);
        Button buttonFinalizar = view.findViewById(R.id.button_finalizar);

        configurarBotonFinalizar(buttonFinalizar);

        ((ElatecBLEMainActivity) requireActivity()).configFuentesView(view);
        // Runs after the activity has set the regular font on the whole layout, so the title's
        // bold font is not overwritten. The cast just above requires the host to be
        // ElatecBLEMainActivity.
        configFuentesFragmento(view);

        return view;
    }

    public void configFuentesFragmento(View view) {

        try {
            TypeFaceProvider.overrideFonts(requireContext(), view.findViewById(R.id.textView_titulo_fin_transmision),
                    CommonsBase.getTypeFaceProvider().getFontBold());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    private void configurarBotonFinalizar(Button botonFinalizar) {
        // A styling failure is only printed, so the click listener below is still attached.
        try {
            botonFinalizar.setTextColor(Color.WHITE);
            botonFinalizar.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        botonFinalizar.setOnClickListener(v -> requireActivity().finish());
    }
}
