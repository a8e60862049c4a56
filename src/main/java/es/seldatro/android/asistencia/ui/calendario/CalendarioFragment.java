package es.seldatro.android.asistencia.ui.calendario;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaResumenViewModel;
import es.seldatro.android.asistencia.viewmodel.TimetableViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;

import java.util.Calendar;
import java.util.List;

/**
 * Fragment para gestionar el listado del calendario con las actividades disponibles.
 */

public class CalendarioFragment extends Fragment {

    private AsistenciaAutoViewModel mViewModel;

    /**
     * Calendario para escoger la fecha. Al cambiar la fecha se solicitan los sucesos del día
     * seleccionado: los topics si el usuario es organizador o las asistencias registradas si es
     * estudiante.
     */
    private CalendarView calendarView;

    private RecyclerView recyclerViewTopics;
    private FlatTopicAdapter mTopicAdapter;

    /** Indica si al reanudar el Fragment se debe actualizar el calendario, es decir, si se vuelve
     * a este Fragment después de editar un Topic editable.
     */
    private boolean mEditandoTopic = false;

    /**
     * Constructor sin argumentos. NO USAR SI SE TIENE CONSTRUCTOR CON ARGUMENTOS.
     */
    public CalendarioFragment() {
        // Constructor vacío por defecto.
        // Requerido por la naturaleza de los fragment.
        // No usar si se tiene un constructor con argumentos.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View layoutPrincipal = inflater.inflate(R.layout.calendario_fragment, container, false);
        // The view model is scoped to the activity, so this fragment shares the same instance and
        // its data with the other fragments of the activity.
        mViewModel = new ViewModelProvider(requireActivity(),
                                           ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AsistenciaAutoViewModel.class);

        calendarView = layoutPrincipal.findViewById(R.id.calendarViewTopics);
        calendarView.setOnDateChangeListener(
                (viewCalendar, anio, mes, diaMes) -> leerActividadesFecha(anio, mes, diaMes));

        configRecyclerView(layoutPrincipal);

        // Ocultar barra de navegación
        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(layoutPrincipal);

        return layoutPrincipal;
    }

    /**
     * Solicita los sucesos del día indicado, a las 00:00:00.000.
     * @param anio el año seleccionado.
     * @param mes el mes seleccionado (empezando en 0).
     * @param diaMes el día del mes seleccionado.
     */
    private void leerActividadesFecha(int anio, int mes, int diaMes) {
        // Calendar.getInstance() starts from the current moment, so every time field below is
        // cleared to request the day at 00:00:00.000 local time rather than at the current time of
        // day.
        Calendar calendario = Calendar.getInstance();
        calendario.set(Calendar.YEAR, anio);
        // CalendarView reports the month starting at 0, the same convention Calendar.MONTH uses,
        // so it is passed on unchanged.
        calendario.set(Calendar.MONTH, mes);
        calendario.set(Calendar.DAY_OF_MONTH, diaMes);
        calendario.set(Calendar.MILLISECOND, 0);
        calendario.set(Calendar.SECOND,0);
        calendario.set(Calendar.MINUTE,0);
        calendario.set(Calendar.HOUR_OF_DAY, 0);

        // Si el usuario es un organizador, se usan los topics, y si es asistente se usan asistencias
        TipoUsuario tipoUsuario = mViewModel.obtenerTipoUsuarioDeApp();
        // Only the organizer role requests topics; any other value, including null, falls through
        // to the student attendance request.
        if( tipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR ) {
            mViewModel.solicitarTopicsFecha( calendario.getTime() );
        }
        // Para los usuarios estudiantes se muestran sus asistencias registradas
        else {
            mViewModel.solicitarAsistenciasEstudianteRegistradasFecha( calendario.getTime() );
        }
    }

    /**
     * Configura el recycler view de actividades.
     * @param rootView la raíz de la vista donde se encuentra el recycler.
     */
    private void configRecyclerView(View rootView) {
        // CONFIGURAMOS EL RECYCLER VIEW DE ACTIVIDADES
        recyclerViewTopics = rootView.findViewById(R.id.recyclerViewActividades);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerViewTopics.setLayoutManager(llm);
        mTopicAdapter = new FlatTopicAdapter();
        recyclerViewTopics.setAdapter(mTopicAdapter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not get duplicate callbacks.
        mViewModel.obtenerFechaAsistencia().observe(getViewLifecycleOwner(),
                (fechaParametro) -> {
                    Calendar calendario = Calendar.getInstance();
                    calendario.setTime(fechaParametro);
                    // Moves the calendar to the date held by the view model, for example when
                    // another screen has set the attendance date.
                    calendarView.setDate(calendario.getTimeInMillis());
                });

        mViewModel.obtenerActividadesDia().observe(getViewLifecycleOwner(),
                (listaActividadesRecibidas) -> {
            // Only SUCCESS changes the list; LOADING and ERROR leave the previously shown items in
            // place.
            switch (listaActividadesRecibidas.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    mostrarActividadesDia(listaActividadesRecibidas.data);
                    break;
                case ERROR:
                    break;
                default:
                    break;
            }

        });
    }

    /**
     * Muestra en la lista los sucesos recibidos del día.
     * @param listaActividades los sucesos del día seleccionado.
     */
    private void mostrarActividadesDia(List<SucesoDiarioItem> listaActividades) {
        // Enviar la lista al adapter para que muestre los sucesos del día
        mTopicAdapter = new FlatTopicAdapter();
        mTopicAdapter.establecerTopics(listaActividades);
        // Y también configuramos el listener para gestionar la acción clic en un suceso
        mTopicAdapter.setOnClickListener(mTopicOnClickListener);
        recyclerViewTopics.setAdapter(mTopicAdapter);
    }

    /**
     * Acción al seleccionar una actividad en la lista de actividades disponibles en el dia.
     */
    private View.OnClickListener mTopicOnClickListener = new View.OnClickListener() {
            /**
             * {@inheritDoc}
             */
            @Override
            public void onClick(View view) {
                // Obtener la posición del suceso seleccionado en la lista
                int posicion = recyclerViewTopics.getChildLayoutPosition(view);

                // Se obtiene el ítem de la lista que puede ser una actividad prevista o un estado de asistencia
                SucesoDiarioItem ItemSuceso = mTopicAdapter.obtenerSucesoDiario(posicion);

                // Entonces, en función del tipo del ítem, se actúa de la siguiente forma:
                // A) Si es una actividad, se obtiene el topic y se verifica si es editable.
                //    Si es editable se navega a la vista de edición del topic.
                // B) Si es un registro de asistencia, se muestra el resumen del registro.
                if( ItemSuceso.esActividad() ) {
                    // A topic is editable when the view model allows editing all activities, or
                    // when the topic was created by this app.
                    final Topic actividadSeleccionada = ItemSuceso.getActividad();
                    boolean esEditable = mViewModel.sonActividadesEditables()
                                || actividadSeleccionada.getTipoOrigen() == TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA;
                    // Si se trata de un Topic editable o creado por la app de AsistenciaAuto, entonces se permite editar
                    // su configuración en la vista Timetable.
                    if( esEditable ) {
                        // Guardar la actividad seleccionada en el view model compartido
                        // para cargarla en la vista destino
                        TimetableViewModel mTimetableViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(TimetableViewModel.class);
                        // The Timetable destination reads the topic from this activity-scoped view
                        // model, so it must be stored before navigating.
                        mTimetableViewModel.establecerTopic(actividadSeleccionada);
                        // En la acción de navegación, vamos a la vista destino
                        mEditandoTopic = true;
                        Navigation.findNavController(requireView())
                                .navigate(R.id.action_navigation_calendario_to_navigation_timetable);
                    }
                }
                // Si se trata de un registro de asistencia, se muestra su detalle
                else if( ItemSuceso.esAsistenciaRegistrada() ) {
                    // Obtener el registro de asistencia y establecer
                    final RegistroAsistencia registroAsistencia = ItemSuceso.getRegistroAsistencia();
                    // Guardar el registro seleccionado en el view model compartido
                    // para cargarlo en la vista destino
                    AsistenciaResumenViewModel mAsistenciaVM = new ViewModelProvider(requireActivity()).get(AsistenciaResumenViewModel.class);
                    // The summary screen reads the record and its origin from the activity-scoped
                    // view model, so both are set before navigating.
                    mAsistenciaVM.setAsistencia( registroAsistencia );
                    mAsistenciaVM.setOrigenMarcaje(AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_CALENDARIO);
                    // En la acción de navegación, vamos a la vista destino
                    Navigation.findNavController(requireView())
                            .navigate(R.id.action_navigation_calendario_to_navigation_resumen);
                }
            }
        };

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();

        // Si se regresa de editar el detalle de un Topic entonces se actualiza el calendario
        // Para que se reflejen los cambios habidos en la edición
        if( mEditandoTopic ) {
            // Cleared first so that later resumes do not trigger another reload.
            mEditandoTopic = false;
            final Calendar mCalendario = Calendar.getInstance();
            // Re-requests the day currently shown in the calendar. Topics are always requested
            // here because the flag is only set from activity items.
            mCalendario.setTimeInMillis( calendarView.getDate() );
            mViewModel.solicitarTopicsFecha( mCalendario.getTime() );
        }
    }
}
