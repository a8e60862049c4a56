/*
 * Lets the user record attendance by hand: they pick an activity from an auto-complete list, or
 * pick the header entry and name a new activity, then enter notes and press the attend button. The
 * activity list comes from AsistenciaManualViewModel as a LOADING, SUCCESS or ERROR stream. The
 * choice is kept in mActividadManualElegida and written back to that activity-scoped view model,
 * so it outlives this fragment's view. Notes can be typed, or filled from a QR code read on the
 * camera screen and observed through CameraXViewModel. On submit, a new activity is created and
 * observed first; then AsistenciaAutoViewModel starts the manual event and navigation moves to the
 * confirmation screen.
 */
package es.seldatro.android.asistencia.ui.manual;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.topicinfo.ItemListaConCabecera;
import es.seldatro.android.asistencia.adapter.topicinfo.ItemTopicCabecera;
import es.seldatro.android.asistencia.adapter.topicinfo.ItemTopicDatos;
import es.seldatro.android.asistencia.adapter.topicinfo.TipoItemLista;
import es.seldatro.android.asistencia.adapter.topicinfo.TopicInfoArrayAdapter;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.ui.utils.SoftKeyboard;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaManualViewModel;
import es.seldatro.android.asistencia.viewmodel.CameraXViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.livedata.Status;
import es.seldatro.android.commons.utils.view.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase fragment para operar con el manualmente el marcado de asistencia a una actividad.
 * Existe un flujo alternativo de uso creando una nueva actividad. Para ello se lanza una ventana
 * modal para solicitar el nombre. Una vez cerrada la ventana se notifica la nueva
 * actividad.
 */
public class AsistenciaManualFragment extends Fragment implements EditarPropiedadFragment.EditPropiedadDialogListener {

    /**
     * The current choice, null until an item is picked. esElegidaNuevaActividad marks the header
     * entry (create new), mActividadElegida holds the chosen Topic, and nombreNuevaActividad holds
     * the name shown in the field. The same object is passed to the view model through
     * setActividadManualElegida.
     */
    AsistenciaManualViewModel.ActividadManualElegida mActividadManualElegida;

    /**
     * view model con la logica del fragment
     */
    private AsistenciaManualViewModel mViewModel;

    /**
     * boton para marcar la asistencia
     */
    private Button mBotonAsistir;

    /**
     * Shared error label for a missing activity and for missing mandatory notes. It is hidden
     * again when notes are typed, when an item is picked or when the camera is opened.
     */
    private TextView mErrorDatosAsistencia;

    private TextInputLayout mTextInputActividades;
    private AutoCompleteTextView mTextViewActividades;
    private TextView mTextViewObservaciones;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.asistencia_manual_fragment, container, false);
        // The view model is scoped to the activity rather than to this fragment, so the list and
        // the choice persist while this view is destroyed and rebuilt.
        mViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaManualViewModel.class);

        mActividadManualElegida = mViewModel.getActividadManualElegida();

        mTextInputActividades = view.findViewById(R.id.text_ly_actividades_manual);
        mTextViewActividades = view.findViewById(R.id.autoCompleteTextViewActividades);

        // Restores the name of an earlier choice when the view is recreated, for example on
        // returning from the QR camera screen.
        if (mActividadManualElegida != null) {
            mTextViewActividades.setText(mActividadManualElegida.nombreNuevaActividad);
        }

        mErrorDatosAsistencia = view.findViewById(R.id.textView_error_notas_organizador_manual);
        mErrorDatosAsistencia.setVisibility(View.GONE);

        mTextViewObservaciones = view.findViewById(R.id.text_observaciones_manual);

        observarLecturaNotasEventoQR();
        mTextViewObservaciones.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only hides the error. Clearing the text does not show it again; the check runs
                // again when the button is pressed.
                if (editable.length() > 0) mErrorDatosAsistencia.setVisibility(View.GONE);
            }
        });

        Button botonNavegarLecturaQR = view.findViewById(R.id.button_camara_notas_profesor_manual);
        botonNavegarLecturaQR.setOnClickListener(v -> {

            mErrorDatosAsistencia.setVisibility(View.GONE);

            SoftKeyboard.hideKeyboardFrom(requireContext(), v);
            NavController navCtrl = Navigation.findNavController(requireView());
            navCtrl.navigate(R.id.action_navigation_manual_to_cameraXLivePreviewFragment);
        });

        // The QR camera button stays visible only when AsistenciaAutoViewModel reports that
        // reading the organizer notes by QR is enabled.
        if (!(new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class)).esLecturaQRNotasProfesorActivada()) botonNavegarLecturaQR.setVisibility(View.GONE);

        mBotonAsistir = view.findViewById(R.id.buttonAsistenciaManual);
        configurarBotonAsistir();

        configurarSelectorActividades();

        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(view);

        IndiceAsistente.configurarIndiceAsistente(view.findViewById(R.id.id_asistente_profesor_manual_2), new int[]{0, 1, 0, 0});

        return view;
    }

    private void configurarSelectorActividades() {

        mTextViewActividades.setOnItemClickListener((adapterView, view, pos, lId) -> {

            // Reset first, so a click on an item that is not an ItemListaConCabecera leaves no
            // choice, and the submit check then reports the missing activity.
            mActividadManualElegida = null;

            mErrorDatosAsistencia.setVisibility(View.GONE);

            Object itemSel = adapterView.getItemAtPosition(pos);
            if (itemSel instanceof ItemListaConCabecera) {

                mActividadManualElegida = new AsistenciaManualViewModel.ActividadManualElegida();

                mTextInputActividades.setHintEnabled(false);

                // The header item asks for a new activity: there is no Topic yet, and the name is
                // requested in a dialog. The view model is updated only once onFinishEditDialog
                // receives a non-empty name.
                if (((ItemListaConCabecera) itemSel).getViewType() == TipoItemLista.ITEM_LISTA_CABECERA.getValue()) {
                    mActividadManualElegida.esElegidaNuevaActividad = true;
                    mActividadManualElegida.mActividadElegida = null;

                    solicitarDatosNuevaActividad();
                } else {
                    // Any item that is not the header is cast to ItemTopicDatos. Its info text is
                    // shown as the helper line under the field, and the choice is stored in the
                    // view model straight away.
                    ItemTopicDatos itemTopic = (ItemTopicDatos) itemSel;
                    mActividadManualElegida.esElegidaNuevaActividad = false;
                    mActividadManualElegida.mActividadElegida = itemTopic.getTopic();
                    mActividadManualElegida.nombreNuevaActividad = itemTopic.getNombre();

                    mTextInputActividades.setHelperText(itemTopic.getInfo());

                    mViewModel.setActividadManualElegida(mActividadManualElegida);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On ERROR the error message replaces the progress message and the list is not filled.
        mViewModel.getListaActividadesObservable().observe(getViewLifecycleOwner(), resListaActividades -> {
            if (resListaActividades.status == Status.LOADING)
                ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
            else if (resListaActividades.status == Status.SUCCESS) {
                ((MainActivity) requireActivity()).ocultarMensajeModal();
                mostrarListaActividades(resListaActividades.data);
            } else if (resListaActividades.status == Status.ERROR) {
                ((MainActivity) requireActivity()).mostrarMensajeError(resListaActividades.message);
            }
        });

        // Requests the list each time the activity is created; results arrive through the observer
        // registered just above.
        mViewModel.leerListaActividades();
    }

    private void configurarBotonAsistir() {

        // A styling failure is only logged; the button keeps its default look, and the click
        // listener below is still attached.
        try {
            mBotonAsistir.setTextColor(Color.WHITE);
            mBotonAsistir.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mBotonAsistir.setOnClickListener(v -> {
            SoftKeyboard.hideKeyboardFrom(requireContext(), v);
            onBotonAsistirClicked();
        });
    }

    private void mostrarListaActividades(List<Topic> listaActividades) {

        TopicInfoArrayAdapter adapterActividades = new TopicInfoArrayAdapter(requireContext(), R.layout.flat_topic_layout, convertirTopicsAUI(listaActividades));

        mTextViewActividades.setAdapter(adapterActividades);
    }

    /**
     * Builds the adapter items: one ItemTopicCabecera first, then one ItemTopicDatos per Topic in
     * the same order. Three topics give four items, and an empty list gives only the header.
     */
    private List<ItemListaConCabecera> convertirTopicsAUI(List<Topic> listaActividades) {
        List<ItemListaConCabecera> listaActividadesUI = new ArrayList<>();

        ItemTopicCabecera itemTopicCabecera = new ItemTopicCabecera();
        listaActividadesUI.add(itemTopicCabecera);

        for (Topic topic : listaActividades) {
            listaActividadesUI.add(new ItemTopicDatos(topic));
        }

        return listaActividadesUI;
    }

    private void observarLecturaNotasEventoQR() {
        CameraXViewModel camViewModel = new ViewModelProvider(requireActivity()).get(CameraXViewModel.class);

        // Returns without registering when the QR LiveData already has an active observer, so a
        // second observer is not added.
        if (camViewModel.getCodigoQRLeidoObservable().hasActiveObservers()) return;

        camViewModel.getCodigoQRLeidoObservable().observe(getViewLifecycleOwner(), evento -> {

            String contenido = evento.getContenidoSiEventoNoProcesado();

            // Only non-empty content replaces the notes; a null or empty value leaves whatever the
            // user typed.
            if (contenido != null && contenido.length() > 0) mTextViewObservaciones.setText(contenido);
        });
    }

    private void onBotonAsistirClicked() {

        // Checks run in order: first an activity must be chosen, then the notes must pass
        // sonNotasCorrectas. Each failure shows its own message and stops.
        if (mActividadManualElegida == null) {
            mErrorDatosAsistencia.setVisibility(View.VISIBLE);
            mErrorDatosAsistencia.setText(R.string.text_error_topic_unknown);
            return;
        } else if (!sonNotasCorrectas(mTextViewObservaciones.getText().toString())) {
            mErrorDatosAsistencia.setVisibility(View.VISIBLE);
            mErrorDatosAsistencia.setText(R.string.error_notas_obligatorias);
            return;
        }

        if (mActividadManualElegida.esElegidaNuevaActividad) {

            // The name is read from the text field rather than from nombreNuevaActividad, so edits
            // made after the dialog are used. An empty field shows the unknown-activity error
            // instead.
            String nombreNuevoTopic = mTextViewActividades.getText().toString();

            if (mActividadManualElegida.esElegidaNuevaActividad && nombreNuevoTopic.length() > 0) {

                mViewModel.crearNuevaActividadManual(nombreNuevoTopic);
                // The created Topic arrives asynchronously; observarNuevaActividad continues to
                // confirmation once it succeeds.
                observarNuevaActividad();
            } else {
                mErrorDatosAsistencia.setVisibility(View.VISIBLE);
                mErrorDatosAsistencia.setText(R.string.text_error_topic_unknown);
            }
        } else confirmarNuevoEventoEnActividad();
    }

    private void confirmarNuevoEventoEnActividad() {

        AsistenciaAutoViewModel asistAutvm = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class);
        // The event, holding the chosen Topic and the current notes, is handed to the
        // activity-scoped AsistenciaAutoViewModel before navigating to the confirmation screen.
        asistAutvm.iniciarNuevoEventoAsistenciaManual(mActividadManualElegida.mActividadElegida, mTextViewObservaciones.getText().toString());

        NavController navCtrl = Navigation.findNavController(requireView());
        navCtrl.navigate(R.id.action_navigation_manual_to_navigation_confirmacion_evento);
    }

    private void observarNuevaActividad() {

        // Avoids adding a duplicate observer when the button is pressed again. The creation
        // request itself is still sent on every press.
        if (mViewModel.getNuevaActividadCreada().hasActiveObservers()) return;

        mViewModel.getNuevaActividadCreada().observe(getViewLifecycleOwner(), resTopic -> {

            switch (resTopic.status) {
                case LOADING:
                    ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                    break;
                case SUCCESS:
                    ((MainActivity) requireActivity()).ocultarMensajeModal();
                    // The created Topic becomes the chosen activity and the flag is cleared, so a
                    // later press goes straight to confirmarNuevoEventoEnActividad instead of
                    // creating the activity again.
                    mActividadManualElegida.esElegidaNuevaActividad = false;
                    mActividadManualElegida.mActividadElegida = resTopic.data;
                    mViewModel.setActividadManualElegida(mActividadManualElegida);
                    confirmarNuevoEventoEnActividad();
                    break;
                case ERROR:
                    ((MainActivity) requireActivity()).mostrarMensajeError(resTopic.message);
                    break;
            }
        });
    }

    /**
     * Solicitar el nombre de la nueva actividad
     */
    private void solicitarDatosNuevaActividad() {

        EditarPropiedadFragment.EditPropiedadDialogListener listener = this;

        // Creamos un fragment para editar la propiedad deseada
        EditarPropiedadFragment editNameDialogFragment = EditarPropiedadFragment.newInstance("Nueva actividad", "Nombre de la actividad");

        // Establecemos como resultado el fragmento en curso
        editNameDialogFragment.setListener(listener);

        // Shown through the activity's fragment manager. Accept with a name calls
        // onFinishEditDialog on this fragment; Cancel closes the dialog without a call.
        editNameDialogFragment.show(requireActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * Callback que se ejecuta una vez cerrada la ventana modal de solicitar el nombre de
     * la actividad.
     *
     * @param nombreNuevaActividad Nombre de la nueva actividad
     */
    @Override
    public void onFinishEditDialog(String nombreNuevaActividad) {

        // A null or empty name changes nothing. The choice was already flagged as new when the
        // header was picked, so the field keeps its previous text.
        if (nombreNuevaActividad != null && nombreNuevaActividad.length() > 0) {
            mActividadManualElegida.esElegidaNuevaActividad = true;
            mActividadManualElegida.nombreNuevaActividad = nombreNuevaActividad;
            mTextViewActividades.setText(nombreNuevaActividad);

            mViewModel.setActividadManualElegida(mActividadManualElegida);
        }
    }

    private boolean sonNotasCorrectas(String notas) {

        AsistenciaAutoViewModel asistAutoViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        // Notes pass when organizer notes are not mandatory, or when they are non-empty. With
        // mandatory notes, "" gives false; with optional notes, "" gives true. Whitespace alone
        // counts as non-empty.
        return !asistAutoViewModel.sonNotasAsistenciaOrganizadorObligatorias() || !notas.isEmpty();
    }

}
