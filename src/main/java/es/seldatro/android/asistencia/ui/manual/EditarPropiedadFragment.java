/*
 * Shows a dialog that asks for one text value, with the title and hint taken from the arguments
 * given to newInstance. Accept with non-empty text passes the value to the listener set through
 * setListener and closes the dialog. Accept with empty text sets an error on the input and keeps
 * the dialog open; typing clears that error. Cancel closes without calling the listener. On each
 * resume the window is sized to 90% of the display width and centred.
 */
package es.seldatro.android.asistencia.ui.manual;

import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.ui.main.MainActivity;

/**
 * Este froment solicita al usuario la entrada de un nuevo nombre para la actividad nueva a crear.
 */
public class EditarPropiedadFragment extends DialogFragment {

    /**
     * Bundle keys used for the title and the hint; newInstance writes them and onCreate reads them
     * back.
     */
    private static final String ARG_TITULO_VENTANA = "Título";
    private static final String ARG_TITULO_PROPIEDAD = "Propiedad";

    /**
     * Titulo de la ventana
     */
    private String mTitulo;

    /**
     * Propiedad a editar
     */
    private String mPropiedad;

    private TextView mTextViewPropiedad;

    /**
     * Interfaz de retorno de resultados del fragment
     */
    public interface EditPropiedadDialogListener {
        void onFinishEditDialog(String inputText);
    }

    /**
     * Set only through setListener and not stored in the arguments. When it is null, an accepted
     * value is dropped and the dialog still closes.
     */
    EditPropiedadDialogListener mListener;

    public EditarPropiedadFragment() {
        // Constructor vacío requerido por Fragments
    }

    /**
     * Recibe los parametros de configuracion de la propiedad a editar: titulo de la ventana y
     * propiedad.
     *
     * @param titulo    Título de la ventana
     * @param propiedad Nombre de la propiedad
     * @return El objeto Fragment creado
     */
    static EditarPropiedadFragment newInstance(String titulo, String propiedad) {

        EditarPropiedadFragment fragment = new EditarPropiedadFragment();
        // The values travel in the arguments bundle, so onCreate can read them again if the system
        // recreates the fragment.
        Bundle args = new Bundle();

        args.putString(ARG_TITULO_VENTANA, titulo);
        args.putString(ARG_TITULO_PROPIEDAD, propiedad);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, both fields stay null, and the title and hint show nothing.
        if (getArguments() != null) {
            mTitulo = getArguments().getString(ARG_TITULO_VENTANA);
            mPropiedad = getArguments().getString(ARG_TITULO_PROPIEDAD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layoutFragment = inflater.inflate(R.layout.fragment_solicitar_propiedad_dialog, container, false);

        TextInputLayout textInputLayout = layoutFragment.findViewById(R.id.id_ly_propiedad);
        textInputLayout.setHint(mPropiedad);

        mTextViewPropiedad = layoutFragment.findViewById(R.id.id_text_valor_propiedad);

        mTextViewPropiedad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the error on any non-empty change. Emptying the field does not bring the
                // error back until Accept is pressed.
                if (charSequence.length() > 0) textInputLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        TextView tituloVentana = layoutFragment.findViewById(R.id.id_text_titulo_dialogo);
        tituloVentana.setText(mTitulo);

        layoutFragment.findViewById(R.id.id_button_aceptar_propiedad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks the length only, so a name of spaces is accepted and passed on.
                if (mTextViewPropiedad.getText().length() > 0) {
                    enviarResultado();
                } else
                    textInputLayout.setError(getResources().getString(R.string.error_nombre_actividad_vacio));
            }
        });

        layoutFragment.findViewById(R.id.id_button_cancelar_propiedad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ((MainActivity) requireActivity()).configFuentesView(layoutFragment);

        return layoutFragment;
    }

    @Override
    public void onResume() {

        Window window = getDialog().getWindow();
        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();

        display.getSize(size);

        // A display 1080 px wide gives a window 972 px wide; the height wraps the content.
        int width = (int) (size.x * 0.90);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        super.onResume();
    }

    public void setListener(EditPropiedadDialogListener listener) {
        mListener = listener;
    }

    /**
     * Interfaz de resultdo del fragment. Una vez recibido el valor lanza la llamdad al fragmento
     * padre para hacerle llegar el objeto escrito.
     */
    private void enviarResultado() {

        if (mListener != null) {
            mListener.onFinishEditDialog(mTextViewPropiedad.getText().toString());
        }

        // The dialog closes after delivery whether or not a listener was set.
        dismiss();
    }
}
