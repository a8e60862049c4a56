package es.seldatro.android.asistencia.ui.timetable;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.sucesos.SucesosAdapter;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.TimetableViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimetableFragment extends Fragment {

    private TimetableViewModel mViewModel;

    private TextView mTextNombreAsignatura;
    private EditText mEditTextFechaInicio;
    private EditText mEditTextFechaFin;
    private Switch mSwitchFechas;
    private LinearLayout mLayoutInfoAsignatura;
    private TextView mTextInfoAsignatura;
    private View mDivisorInfoAsignatura;
    private TextView mTextViewCabeceraSucesos;
    private ConstraintLayout mPanelAyuda;


    private RecyclerView mRecyclerViewSucesos;
    private SucesosAdapter mSucesosAdapter;

    /**
     * Holds the start day between the two chained pickers; it is only written to the ViewModel
     * together with the end day.
     */
    private Date mNuevaFechaInicio;  // utilizamos esta variable para guardar la fecha de inicio mientras configuramos la fecha de fin

    // Listener para cambios en el Switch de configuración de fechas del topic
    private CompoundButton.OnCheckedChangeListener mSwitchFechasListener;

    /**
     * View.OnClickListener para cuando se pulsa sobre alguno de los elementos de la
     * lista de sucesos
     */
    private View.OnClickListener mSucesosOnClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            // The position comes from the layout, so it matches the list order the ViewModel uses
            // for obtenerSucesoAEditar.
            final int posicion = mRecyclerViewSucesos.getChildLayoutPosition(view);
            Suceso sucesoAEditar = mViewModel.obtenerSucesoAEditar(posicion);
            editarSuceso(sucesoAEditar);
        }
    };

    /**
     * Listener para que nos avisen cuando se ha hecho click sobre la opción del ítem
     */
    private SucesosAdapter.OnOpcionesClickListener mOpcionesSucesoOnClickListener =
            (view, position) -> configPopUpMenu(view, position);


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.timetable_fragment, container, false);

        mTextNombreAsignatura = root.findViewById(R.id.id_texto_nombre_asignatura_agenda);
        mEditTextFechaInicio = root.findViewById(R.id.id_et_fecha_inicio_agenda);
        mEditTextFechaInicio.setOnClickListener(view -> {
            // Dates can only be edited while the switch is on.
            if (mSwitchFechas.isChecked()) {
                    mostrarDialogoCambioFechaInicial();
            }
        });
        mEditTextFechaFin = root.findViewById(R.id.id_et_fecha_fin_agenda);
        mEditTextFechaFin.setOnClickListener(view -> {
            if (mSwitchFechas.isChecked()) {
                // Both fields open the start picker first, because the start and end dates are
                // always saved together as a pair.
                mostrarDialogoCambioFechaInicial();  // al fijar el rango de fechas empezamos eligiendo la fecha inicial
            }
        });
        ImageView nuevoSucesoImage = root.findViewById(R.id.id_image_add_timetable);
        nuevoSucesoImage.setOnClickListener(view -> annadirNuevoSuceso());
        mSwitchFechas = root.findViewById(R.id.id_switch_fecha_inicio_fin_agenda);

        // Configuramos el listener del Switch que indica al usuario que el topic tiene o no fechas de inicio y fin
        mSwitchFechasListener = (buttonView, isChecked) ->  cambioSwitchFechasTopic(isChecked);
        mSwitchFechas.setOnCheckedChangeListener(mSwitchFechasListener);

        mLayoutInfoAsignatura = root.findViewById(R.id.id_info_actividad);
        mTextInfoAsignatura = root.findViewById(R.id.id_texto_info_actividad);
        mDivisorInfoAsignatura = root.findViewById(R.id.divider_info_actividad);

        // The help panel and the list swap visibility with INVISIBLE, so the layout keeps its
        // space either way.
        mPanelAyuda = root.findViewById(R.id.panel_aviso_actividad_sin_sucesos);

        mTextViewCabeceraSucesos = root.findViewById(R.id.id_text_cabecera_sucesos);

        configRecyclerView(root);

        ((MainActivity) requireActivity()).cambiarTituloActionBar(R.string.title_topic);
        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(root);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Obtenemos acceso al ViewModel - Obtener la instancia existente si se ha creado alguna
        mViewModel = new ViewModelProvider(requireActivity()).get(TimetableViewModel.class);

        // Each new Topic value repaints the whole screen, including the dates and a fresh list
        // adapter.
        mViewModel.obtenerTopicObservable().observe(getViewLifecycleOwner(),
                topic -> mostrarDetallesTopic(topic));

        // Añadir el observador a los eventos (avisos) para la UI
        mViewModel.getAvisosUI().observe(getViewLifecycleOwner(), evento -> {

            // The event hands out its content only once, so a configuration change does not show
            // the same Toast again.
            TimetableViewModel.EstadoAvisos estadoAviso = evento.getContenidoSiEventoNoProcesado();
            if (estadoAviso != null) {
                mostrarMensajeAviso(estadoAviso);
            }
        });

    }

    /**
     * Obtiene una referencia del RecyclerView y configura el Layout Manager
     * @param root: Fragment View
     */
    private void configRecyclerView(View root) {
        mRecyclerViewSucesos = root.findViewById(R.id.recyclerViewSuceso);

        LinearLayoutManager layoutManagerSucesos = new LinearLayoutManager(getContext());
        mRecyclerViewSucesos.setLayoutManager(layoutManagerSucesos);

        // Es necesario definir un adaptador
        mSucesosAdapter = new SucesosAdapter();
        mRecyclerViewSucesos.setAdapter(mSucesosAdapter);
    }

    /**
     * Muestra un mensaje con Toast o el panel de ayuda en función del estado
     * @param estadoAviso: estado (código del tipo de aviso)
     */
    private void mostrarMensajeAviso(TimetableViewModel.EstadoAvisos estadoAviso) {
        if (estadoAviso == TimetableViewModel.EstadoAvisos.SIN_AVISO) {
            mostrarAyudaListaVacia(false);
        } else if (estadoAviso == TimetableViewModel.EstadoAvisos.LISTA_SUCESOS_VACIA) {
            mostrarAyudaListaVacia(true);
        } else if (estadoAviso == TimetableViewModel.EstadoAvisos.FECHA_INCORRECTA) {
            Toast.makeText(getContext(), R.string.selected_date_not_allowed_error,
                    Toast.LENGTH_LONG).show();
        } else  if (estadoAviso == TimetableViewModel.EstadoAvisos.COLISION_HORARIOS) {
            // The colliding activity's name is read from the ViewModel when the notice arrives,
            // not carried inside the event.
            String mensajeError = getString(R.string.text_overlapping_time_error) +
                    " '" + mViewModel.getNombreActividadColision() + "'";
            Toast.makeText(getContext(), mensajeError, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Editar un suceso existente
     * @param suceso: Suceso a editar
     */
    private void editarSuceso(Suceso suceso) {

        mViewModel.establecerSuceso(suceso);

        View viewFragment = requireView();
        Navigation.findNavController(viewFragment).navigate(
                R.id.action_navigation_timetable_to_navigation_suceso);

    }

    /**
     * Actualiza la lista de sucesos en función del listado que se pasa como parámetro
     * @param sucesos: Sucesos
     */
    private void actualizarListaSucesos(List<Suceso> sucesos) {
        // Definimos un nuevo adaptador con la lista de sucesos
        mSucesosAdapter = new SucesosAdapter();
        mSucesosAdapter.establecerSucesos(sucesos);
        mSucesosAdapter.setOnClickListener(mSucesosOnClickListener);
        mSucesosAdapter.setOpcionesOnClickListener(mOpcionesSucesoOnClickListener);
        mRecyclerViewSucesos.setAdapter(mSucesosAdapter);
        // The list passed in must not be null; an empty list shows the help panel.
        mostrarAyudaListaVacia(sucesos.size() == 0);
    }

    /**
     * Muestra un panel con un mensaje de ayuda cuando no hay sucesos
     * @param listaVacia: indica si la lista de sucesos está vacía
     */
    private void mostrarAyudaListaVacia(boolean listaVacia) {
        if (listaVacia) {
            mTextViewCabeceraSucesos.setVisibility(View.INVISIBLE);
            mRecyclerViewSucesos.setVisibility(View.INVISIBLE);
            mPanelAyuda.setVisibility(View.VISIBLE);
        } else {
            mTextViewCabeceraSucesos.setVisibility(View.VISIBLE);
            mRecyclerViewSucesos.setVisibility(View.VISIBLE);
            mPanelAyuda.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Muestra los datos del topic seleccionado
     * @param topic: Topic que se va a mostrar en el Fragment
     */
    private void mostrarDetallesTopic(Topic topic) {
        mTextNombreAsignatura.setText(topic.getNombre());

        mostrarFechasTopic(topic);

        // Empty info text is treated the same as null, and the info block is removed from the
        // layout.
        if (topic.getInfo() != null && topic.getInfo().length() > 0) {
            mLayoutInfoAsignatura.setVisibility(View.VISIBLE);
            mTextInfoAsignatura.setText(topic.getInfo());
            mDivisorInfoAsignatura.setVisibility(View.VISIBLE);
        } else {
            mLayoutInfoAsignatura.setVisibility(View.GONE);
            mDivisorInfoAsignatura.setVisibility(View.GONE);
        }

        actualizarListaSucesos(topic.getSucesos());
    }

    /**
     * Muestra las fechas del topic
     * @param topic: Topic para el que vamos a mostrar las fechas
     */
    private void mostrarFechasTopic(Topic topic) {

        // Antes de mostrar las fechas es necesario eliminar el listener del Switch
        mSwitchFechas.setOnCheckedChangeListener(null);

        if (topic.tieneFechasDefinidas()) {
            mEditTextFechaInicio.setText(formateoFecha(topic.getFechaInicio()));
            mEditTextFechaFin.setText(formateoFecha(topic.getFechaFin()));
            mSwitchFechas.setChecked(true);
        } else {
            // Si las fechas no están definidas no mostramos las fechas
            mEditTextFechaInicio.setText("-");
            mEditTextFechaFin.setText("-");
            mSwitchFechas.setChecked(false);
        }

        // Volvemos a establecer el listener del Switch
        mSwitchFechas.setOnCheckedChangeListener(mSwitchFechasListener);
    }

    /**
     * Formateamos la fecha de forma que se muestre como "dd/MM/aaaa"
     * @param fecha: Date que se debe formatear
     * @return fecha formateada
     */
    private String formateoFecha(Date fecha) {
        // A new formatter on each call, as SimpleDateFormat is not thread safe; for 5 March 2024
        // it gives "05/03/2024".
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(fecha);
    }

    /**
     * Mostrar Dialog para cambiar la fecha de inicio del topic, tras el desplegable se establece
     * la fecha de finalización
     */
    private void mostrarDialogoCambioFechaInicial() {

        //Obtener la fecha del topic
        Date fechaInicial = mViewModel.obtenerFechaInicio();

        // Si no tiene fecha inicial definida ponemos la fecha actual
        if (fechaInicial == null) {
            // When no start date exists, the picker opens on today.
            fechaInicial = Calendar.getInstance().getTime();
        }

        DatePickerFragment datePicker = DatePickerFragment.newInstance((view, year, month, day) -> {
            mNuevaFechaInicio = DatePickerFragment.obtenerFecha(year, month, day);
            // The end picker is opened only after a start day is chosen; cancelling the first
            // dialog leaves the dates unchanged.
            mostrarDialogoCambioFechaFinal();
        }, fechaInicial);
        datePicker.establecerTitulo(R.string.text_titulo_fecha_inicio_agenda);
        datePicker.show(requireActivity().getSupportFragmentManager(), "datePicker");
    }


    /**
     * Mostrar Dialog para cambiar la fecha final del topic
     */
    private void mostrarDialogoCambioFechaFinal() {

        //Obtener la fecha final del topic
        Date fechaFinal = mViewModel.obtenerFechaFin();

        if (fechaFinal == null) {
            fechaFinal = Calendar.getInstance().getTime();
        }

        DatePickerFragment datePicker = DatePickerFragment.newInstance((view, year, month, day) -> {
            Date fechaFin = DatePickerFragment.obtenerFecha(year, month, day);
            // mNuevaFechaInicio was set by the start picker just before this dialog opened.
            mViewModel.establecerFechasActividad(mNuevaFechaInicio, fechaFin);
        }, fechaFinal);
        datePicker.establecerTitulo(R.string.text_titulo_fecha_fin_agenda);
        // Both pickers use the same tag; the start dialog has already closed when this one is
        // shown.
        datePicker.show(requireActivity().getSupportFragmentManager(), "datePicker");
    }


    private void annadirNuevoSuceso() {

        // Crear un suceso vació
        mViewModel.crearNuevoSuceso();

        // Navegar al formulario del nuevo suceso
        View viewFragment = requireView();
        Navigation.findNavController(viewFragment).navigate(
                R.id.action_navigation_timetable_to_navigation_suceso);
    }


    /**
     * Método callback para mostrar un pequeño menú con opciones en un ítem
     * @param view: vista sobre la que se ancla el popup
     * @param posicion: posición del suceso en la lista
     */
    private void configPopUpMenu(View view, int posicion) {
        PopupMenu popupMenu = new PopupMenu(requireActivity(), view, Gravity.END);
        popupMenu.getMenuInflater()
                .inflate(R.menu.popup_menu_suceso, popupMenu.getMenu());

        // Every menu item deletes the event at the given position, whichever item is picked.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
                // The position is captured when the menu opens, so it is the row that was tapped
                // at that moment.
                mViewModel.borrarSuceso(posicion);
                return true;
        });

        popupMenu.show();
    }

    /**
     * Habilitamos o eliminamos las fechas de inicio y fin del topic en
     * función de la selección del Switch
     * @param activado: valor que indica si el Switch está seleccionado o no
     */
    private void cambioSwitchFechasTopic(boolean activado) {
        // This runs only on user changes, because mostrarFechasTopic detaches the listener while
        // it sets the switch itself.
        if (activado) {
            // Si cambia a activo significa que el topic tiene fechas de inicio y de final
            mViewModel.habilitarNuevasFechasActividad();
        } else {
            // Si cambia a NO activo es necesario eliminar las fecha de inicio y fin
            mViewModel.eliminarFechasActividad();
        }
    }

}
