/*
 * Shows the attendees of an event in a RecyclerView, taking the list from the activity-scoped
 * AsistenciaAutoViewModel that other screens share. The list is read once when the activity is
 * created, and an indefinite snackbar warns when it is empty. When the screen was opened from a
 * running event, it also watches for the event being closed by the backend; on that signal it
 * stops any Bluetooth code emission, ends the event timer and navigates to the end-of-event
 * screen.
 */
package es.seldatro.android.asistencia.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.asistente.AsistentesEventoAdapter;
import es.seldatro.android.asistencia.modelo.AsistenciaInfo;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.livedata.Status;

import java.util.List;

public class AsistentesEventoFragment extends Fragment
{
    /**
     * Values of the fragmentoOrigen argument; they decide whether closure of the event is watched.
     */
    private static final int FRAGMENTO_ORIGEN_EVENTO_EN_MARCHA = 0;
    private static final int FRAGMENTO_ORIGEN_HISTORICO_EVENTOS = 1;

    private static final String TAG = "Asistencia";

    private int                     mFragmentoOrigen;
    private AsistenciaAutoViewModel mViewModel;
    private RecyclerView            mVistaAsistentes;
    private AsistentesEventoAdapter mRegistrosAdapter;
    /**
     * Kept so onPause can dismiss it, since an indefinite snackbar would otherwise stay on screen
     * after leaving.
     */
    private Snackbar                mMensajeAviso;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_asistentes_evento, container, false);

        // Configurar la vista de registros
        configurarVistaRegistros(root);

        // Actualizar las fuentes según configuración
        ((MainActivity)requireActivity()).configFuentesView(root);

        // Recuperar el objeto que conecta la vista con el controlador
        mViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        // A missing fragmentoOrigen value defaults to the history origin, so closure of the event
        // is then not observed.
        mFragmentoOrigen = getArguments().getInt("fragmentoOrigen", FRAGMENTO_ORIGEN_HISTORICO_EVENTOS);

        // Devolver la vista configurada
        return root;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if(mMensajeAviso!=null)
            mMensajeAviso.dismiss();
    }

    private void configurarVistaRegistros(View root)
    {
        // Recuperar la vista de la lista de asistentes al evento
        mVistaAsistentes = root.findViewById(R.id.id_lista_asistentes_evento);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mVistaAsistentes.setLayoutManager(linearLayoutManager);

        // Crear el adaptador de alumnos asistentes al evento
        mRegistrosAdapter = new AsistentesEventoAdapter();
        mVistaAsistentes.setAdapter(mRegistrosAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Recuperar el objeto que conecta la vista con el controlador
        AsistenciaAutoViewModel asistenciaViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        // Observar y mostrar los datos cuando aparezcan (si ya han sido cargados)
        es.seldatro.android.commons.utils.livedata.Resource<List<AsistenciaInfo>> lista = asistenciaViewModel.getAsistenciasEvento().getValue();
        // Only a snapshot of the current value is read, not an observation; the list is filled
        // only if that resource is SUCCESS, so data that arrives later does not refresh this
        // screen.
        if (lista.status == es.seldatro.android.commons.utils.livedata.Status.SUCCESS)
            actualizarListaRegistros(lista.data);

        // Only the running-event origin reacts to closure; when opened from the history the event
        // is not watched.
        if(mFragmentoOrigen == FRAGMENTO_ORIGEN_EVENTO_EN_MARCHA)
            observarCierreEvento();
    }

    private void actualizarListaRegistros(List<AsistenciaInfo>lista)
    {
        mRegistrosAdapter.establecerRegistros(lista);
        // The adapter is set again after replacing its data, which rebinds the RecyclerView to the
        // new rows.
        mVistaAsistentes.setAdapter(mRegistrosAdapter);

        // An empty list shows an indefinite warning that stays up until dismissed, which onPause
        // does.
        if (lista.size() == 0)
        {
            mMensajeAviso = Snackbar.make(mVistaAsistentes, "No hay asistentes al evento", Snackbar.LENGTH_INDEFINITE);
            mMensajeAviso.setTextColor(Color.WHITE);
            mMensajeAviso.show();
        }
    }

    private void observarCierreEvento()
    {
        mViewModel.getEventoCerrado().observe(getViewLifecycleOwner(), evento->{
            // A null content is ignored, and only a SUCCESS status starts the end-of-event flow.
            es.seldatro.android.commons.utils.livedata.Resource resource = evento.getContenidoSiEventoNoProcesado();
            if(resource!=null && resource.status== Status.SUCCESS){
                Log.d(TAG, "Se notifica el cierre del evento desde el backend en la lista de asistentes");
                mostrarFinEventoTrasCierre();
            }
        });
    }

    /**
     * The Bluetooth emission and the event timer are stopped before navigating, since the
     * navigation leaves this fragment.
     */
    private void mostrarFinEventoTrasCierre()
    {
        // Dejar de emitir el código al detectar que el evento se ha cerrado desde el API backend
        finalizarTransmisionCodigoPorBLE();

        // Finalizar el contador de la temporización del evento
        mViewModel.finalizarTemporizacionEvento();

        // Mostrar el fin del evento al que se intentaba asistir
        NavController navController = Navigation.findNavController(requireView());
        navController.navigate(R.id.action_navigation_asistentes_evento_to_navigation_fin_evento);
    }

    private void finalizarTransmisionCodigoPorBLE()
    {
        BLEEmisorBeaconViewModel bleEmisorBeaconViewModel;
        // Because the provider is scoped to the activity, this returns the
        // BLEEmisorBeaconViewModel instance shared by fragments of the same activity, so its
        // emission state can be checked and stopped here.
        bleEmisorBeaconViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(BLEEmisorBeaconViewModel.class);
        // Emission is only stopped when it is active, so the close flow also works when nothing
        // was being transmitted.
        if(bleEmisorBeaconViewModel.estaTransmitiendo()) {
            Log.d(TAG, "Se termina la emisión del código por Bluetooth desde lista de asistentes");
            bleEmisorBeaconViewModel.finalizarEmision();
        }
    }
}
