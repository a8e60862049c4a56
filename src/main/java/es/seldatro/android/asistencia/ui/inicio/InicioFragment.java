package es.seldatro.android.asistencia.ui.inicio;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;

/**
 * Fragmento de inicio de la aplicación. Esta fase consistente en
 * una vista modal informando que la aplicación está en proceso de
 * cargar los datos mientras se consulta al backend para conocer
 * las características que debe tener la apariencia y funcionalidad
 * de la app.
 *
 */
public class InicioFragment extends Fragment {

    /**
     * Modelo de la vista para acceder a los datos del backend de la aplicación
     */
    private AsistenciaAutoViewModel mViewModel;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View layoutPrincipal = inflater.inflate(R.layout.fragment_inicio, container, false);

        // Viewmodel para solicitar datos de configuración de la app al backend
        mViewModel = new ViewModelProvider(requireActivity(),
                                           ViewModelFactory.getInstance(requireActivity().getApplication()))
                            .get(AsistenciaAutoViewModel.class);

        // Las vistas iniciales no mostrarán la barra de navegación principal
        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        // Se configuran las fuentes para el layout del inicio
        ((MainActivity) requireActivity()).configFuentesView( layoutPrincipal );

        return layoutPrincipal;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Lo primero, para enterarse que aspecto dar a la app, obtenemos la
        // configuración de la app al backend
        mViewModel.solicitarDatosConfiguracionBackend();

        // Y segundo, configuramos el observer para gestionar la respuesta a la
        // solicitud de datos al backend de la app
        observarConfigGeneral();
    }

    /**
     * Configuración del observable de los datos de configuración del servicio backend.
     */
    private void observarConfigGeneral() {
        // Si ya tiene observables configurados no volver a configurar
        if( mViewModel.getConfigGeneralObservable().hasActiveObservers() )
            return;
        // Si no tiene configurado el observable, entonces se establece el listener con la lógica
        // para gestionar el contenido de los datos.
        mViewModel.getConfigGeneralObservable().observe(getViewLifecycleOwner(),
                config -> {
                    switch( config.status ) {
                        case LOADING:
                            ((MainActivity) requireActivity()).mostrarMensajeProgreso( R.string.text_rotulo_espera );
                            break;
                        case ERROR:
                            ((MainActivity) requireActivity()).mostrarMensajeErrorYFinActividad( config.message );
                            break;
                        case SUCCESS:
                            establecerAspectoApp( config.data );
                            break;
                    }
                });
    }

    /**
     * Con los datos de la apariencia y funcionalidad de la app proporcionados por el backend de la
     * aplicación, se procede a muestra el layout principal y configurar los módulos pertinentes.
     * @param datosConfiguracion los datos de configuración proporcionados por el backend.
     */
    private void establecerAspectoApp(String datosConfiguracion) {
        // The role comes from the backend configuration text. Any result other than organizer
        // leads to the attendee welcome screen.
        final TipoUsuario tipoApp = mViewModel.calcularTipoUsuarioDeApp( datosConfiguracion );
        // Entonces ahora se navega en función del tipo de usuario
        Log.i("Asistencia", "Rol del usuario de la app: " + tipoApp);

        // Navegación a los fragmentos del aspecto y la funcionalidad de la app
        if( tipoApp == TipoUsuario.USUARIO_ORGANIZADOR )
            Navigation.findNavController(requireView())
                    .navigate(R.id.action_inicioFragment_to_navigation_auto);
        else
            Navigation.findNavController(requireView())
                    .navigate(R.id.action_inicioFragment_to_navigation_bienvenida_asistente);

        // - Cerrar ventana modal de espera
        ((MainActivity) requireActivity()).ocultarMensajeModal();
        // - Configurar la barra de navegación según el tipo de usuario
        ((MainActivity) requireActivity()).configurarBarraNavegacion(tipoApp);
    }
}
