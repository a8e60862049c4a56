/*
 * Shows the welcome screen where the user must accept the terms before using the app. onCreateView
 * first puts the consent sentence into the TextView, with the terms phrase inserted.
 * crearEnlacesTexto then turns that phrase into a tappable link that opens the terms page in a
 * dialog. The accept button stays disabled until both checkboxes are ticked. Pressing it stores
 * the acceptance in the activity-scoped TransporteViewModel and navigates to the start screen.
 */
package es.seldatro.android.didtransporte.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import es.seldatro.android.didtransporte.R;
import es.seldatro.android.didtransporte.viewmodel.TransporteViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * En este fragmento se muestra una pantalla de bienvenida y se pide aceptar los términos y condiciones.
 */
public class BienvenidaFragment extends Fragment {

    /**
     * Assigned in onCreateView and read by crearEnlacesTexto, so it must be set before links are
     * created.
     */
    TextView mTextViewCondicionesBienvenida;

    public BienvenidaFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bienvenida, container, false);

        mTextViewCondicionesBienvenida = view.findViewById(R.id.id_text_condiciones_bienvenida);

        String textoTerminosYCondiciones = getString(R.string.texto_terminos_y_condiciones);
        // The terms phrase is inserted through the format string, so the exact same text can later
        // be found with indexOf when the link span is placed.
        mTextViewCondicionesBienvenida.setText(String.format(getString(R.string.texto_confirmo_bienvenida),textoTerminosYCondiciones));


        List<Pair<String, View.OnClickListener>> listaEnlaces = new ArrayList<>();

        // Each pair maps a visible substring of the consent text to the action run when that
        // substring is tapped.
        listaEnlaces.add(new Pair(textoTerminosYCondiciones, (View.OnClickListener) v -> mostrarTextoTerminosYCondiciones()));

        crearEnlacesTexto(listaEnlaces);


        final Button buttonAceptarBienvenida = view.findViewById(R.id.id_button_aceptar_condiciones_bienvenida);
        buttonAceptarBienvenida.setOnClickListener(v -> onBotonAceptarClicked());
        // Only the two checkbox listeners below can enable the button again.
        buttonAceptarBienvenida.setEnabled(false);


        final CheckBox checkBoxCondiciones = view.findViewById(R.id.id_checkBox_condiciones);
        final CheckBox checkBoxAutordazcion = view.findViewById(R.id.id_checkBox_autorizo);

        // Each listener also reads the other checkbox, so the button is enabled only while both
        // are ticked. For example, conditions ticked but authorisation unticked leaves it
        // disabled.
        checkBoxCondiciones.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && checkBoxAutordazcion.isChecked()) {
                buttonAceptarBienvenida.setEnabled(true);
            } else {
                buttonAceptarBienvenida.setEnabled(false);
            }
        });
        checkBoxAutordazcion.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && checkBoxCondiciones.isChecked()) {
                buttonAceptarBienvenida.setEnabled(true);
            } else {
                buttonAceptarBienvenida.setEnabled(false);
            }
        });

        TextView textoAutorizacionBienvenida = view.findViewById(R.id.id_text_autorizo_bienvenida);
        // Without LinkMovementMethod, any spans in this text would not respond to taps.
        textoAutorizacionBienvenida.setMovementMethod(LinkMovementMethod.getInstance());

        ((MainActivity) requireActivity()).configFuentesView(view);

        return view;
    }


    /**
     * Se ha pulsado el botón aceptar
     */
    private void onBotonAceptarClicked() {
        // Scoped to the activity, so this is the same TransporteViewModel instance that
        // MainActivity uses to choose the start screen.
        final TransporteViewModel transporteViewModel = ViewModelProviders.of(requireActivity()).get(TransporteViewModel.class);

        transporteViewModel.aceptadasTerminosYCondiciones(requireActivity());

        final NavController navController = Navigation.findNavController(requireView());
        navController.navigate(R.id.action_bienvenidaFragment_to_inicioFragment);
    }


    private void crearEnlacesTexto(List<Pair<String, View.OnClickListener>> enlaces) {

        // Copies the already formatted text into a mutable spannable so click spans can be
        // attached to it.
        SpannableString string = new SpannableString(mTextViewCondicionesBienvenida.getText());

        ClickableSpan cs;

        for (final Pair<String, View.OnClickListener> link : enlaces) {

            cs = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Moves the selection to offset 0 and redraws the view, which clears the
                    // highlight left by the tap before running the link's action.
                    Selection.setSelection((Spannable) ((TextView) widget).getText(), 0);
                    widget.invalidate();
                    link.second.onClick(widget);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); // Hacer que no tenga el subrayado normal
                }
            };

            // Only the first occurrence is linked. If the phrase is missing (-1), no span is added
            // and the text stays plain.
            int inicioEnlace = mTextViewCondicionesBienvenida.getText().toString().indexOf(link.first);

            if (inicioEnlace == -1) {
                continue;
            }

            // The end is exclusive. For example, a start of 10 and a 24-character phrase span
            // offsets 10 to 33.
            string.setSpan(cs, inicioEnlace, inicioEnlace + link.first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTextViewCondicionesBienvenida.setMovementMethod(LinkMovementMethod.getInstance());
            // Without LinkMovementMethod, ClickableSpan never receives clicks. Setting the text
            // again shows the spannable with every span added so far.
            mTextViewCondicionesBienvenida.setText(string, TextView.BufferType.SPANNABLE);
            mTextViewCondicionesBienvenida.setHighlightColor(Color.TRANSPARENT); // Quitar el brillo de fondo que aparece al pulsar
        }
    }


    private void mostrarTextoTerminosYCondiciones() {
        final WebView web = new WebView(requireContext());
        // Loads the bundled asset page as the dialog body. The OK button has a null listener, so
        // it just dismisses the dialog.
        web.loadUrl("file:///android_asset/tc.html");

        new AlertDialog.Builder(requireContext())
                .setTitle("Términos y condiciones")
                .setView(web)
                .setPositiveButton("OK", null)
                .show();
    }

}
