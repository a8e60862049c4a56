package es.seldatro.android.asistencia.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.asistencias.RegistrosAsistenciaAdapter;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaResumenViewModel;
import es.seldatro.android.asistencia.viewmodel.HistoryViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.livedata.Status;

import java.util.List;

/**
 * Fragment para mostrar los últimos registros asociados a un usuario, bien organizador o bien
 * asistente.
 */

public class HistoryFragment extends Fragment {

    private HistoryViewModel mViewModel;

    private RecyclerView mVistaRegistros;
    private RegistrosAsistenciaAdapter mRegistrosAdapter;

    /**
     * Constructor sin argumentos. NO USAR SI SE TIENE CONSTRUCTOR CON ARGUMENTOS.
     */
    public HistoryFragment() {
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

        View layoutPrincipal = inflater.inflate(R.layout.history_fragment, container, false);

        // Configurar el recycler view con una lista de últimos registros
        configurarVistaRegistros( layoutPrincipal );

        // Mostrar barra de navegación
        ((MainActivity) requireActivity()).mostrarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView( layoutPrincipal );

        return layoutPrincipal;
    }

    /**
     * Configuración del recycler view para mostrar los últimos registros.
     * @param layoutPrincipal la raíz de la vista para encontrar el recycler por su identificador.
     */
    private void configurarVistaRegistros(View layoutPrincipal) {
        mVistaRegistros = layoutPrincipal.findViewById(R.id.id_lista_historicos);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mVistaRegistros.setLayoutManager(llm);
        mRegistrosAdapter = new RegistrosAsistenciaAdapter();
        mVistaRegistros.setAdapter(mRegistrosAdapter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to the activity, so the cached records survive while the
        // fragment's view is recreated.
        mViewModel = new ViewModelProvider(requireActivity(),
                                           ViewModelFactory.getInstance(requireActivity().getApplication()))
                        .get(HistoryViewModel.class);

        // Only SUCCESS updates the list; loading and error states keep what is already shown.
        mViewModel.getGrupoAsistenciasObservable().observe(getViewLifecycleOwner(), listaAsistencia -> {
            if (listaAsistencia.status == Status.SUCCESS) {
                actualizarListaRegistros(listaAsistencia.data);
            }
        });

        // En función del tipo de usuario de la app se solicitan los últimos registros
        final AsistenciaAutoViewModel mainVM = new ViewModelProvider(requireActivity(),
                                                                     ViewModelFactory.getInstance(requireActivity().getApplication()))
                                                        .get(AsistenciaAutoViewModel.class);
        final TipoUsuario tipoUsuarioApp = mainVM.obtenerTipoUsuarioDeApp();
        // The request is made after the observer is registered, so the result reaches this view;
        // the role decides which records are requested.
        mViewModel.solicitarUltimosRegistros( tipoUsuarioApp );
    }

    /**
     * Actualizar la lista de últimos registros de asistencia.
     * @param asistencias la lista con los últimos registros.
     */
    private void actualizarListaRegistros(List<RegistroAsistencia> asistencias) {
        // Actualizar el adapter para la lista de últimos registros
        mRegistrosAdapter.establecerRegistros(asistencias);

        // Re-attaching the adapter redraws the list with the new records, and the click listener
        // is registered again on every successful update.
        mVistaRegistros.setAdapter(mRegistrosAdapter);
        mRegistrosAdapter.setOnClickListener(view -> mostrarDetallesRegistro( view ));

    }

    /**
     * Se ha seleccionado el detalle de uno de los registros del recycler view, por lo que se debe
     * mostrar la vista de detalles de registro de asistencia.
     * @param view la vista de fila seleccionada en el recycler.
     */
    private void mostrarDetallesRegistro(View view) {
        // The row's layout position is used as an index into the view model's cached list, which
        // relies on the adapter showing records in the same order.
        int posicionEnListaAsistenciasCacheadas = mVistaRegistros.getChildLayoutPosition(view);
        final RegistroAsistencia registroAsistencia = mViewModel.getAsistencia(posicionEnListaAsistenciasCacheadas);
        AsistenciaResumenViewModel asistenciaVM = new ViewModelProvider(requireActivity()).get(AsistenciaResumenViewModel.class);
        asistenciaVM.setAsistencia(registroAsistencia);
        // The origin tells the summary screen it was opened from the history list.
        asistenciaVM.setOrigenMarcaje(AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_HISTORICO_ASISTENCIA);
        Navigation.findNavController(requireView()).navigate(R.id.action_navigation_history_to_navigation_resumen);
    }
}
