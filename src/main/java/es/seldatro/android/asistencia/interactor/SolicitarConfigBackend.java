package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.ConversorBackendParams;
import es.seldatro.android.asistencia.network.objects.AddMemberResponse;
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend;
import es.seldatro.android.asistencia.network.task.IAddMemberTask;
import es.seldatro.android.asistencia.network.task.IGetParamsTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * The work runs as two chained backend calls, role first and then configuration, followed by a
 * local save. Its result is reported only through getConfigObservable, and execute always returns
 * null.
 */
public class SolicitarConfigBackend extends UseCase<Void, Void> {

    private final ClienteBackendAsistencia mClienteBackend;

    private final MutableLiveData<Resource<String>> mConfig;

    private String mRolUsuario;

    public SolicitarConfigBackend(Repositorio repositorio) {
        super(repositorio);
        mClienteBackend = repositorio.getClienteBackend();
        mConfig = new MutableLiveData<>();
    }

    public LiveData<Resource<String>> getConfigObservable() {
        return mConfig;
    }

    @Override
    public Void execute(Void entrada) {
        mConfig.setValue(Resource.loading(null));

        solicitarRolUsuarioAlBackend();
        return null;
    }

    /**
     * Envia una solicitud de consulta del rol del usuario al backend
     */
    private void solicitarRolUsuarioAlBackend() {
        Log.d(TAG, "Se solicita el rol del usuario al servidor");
        mClienteBackend.setAddMemberTaskListener(crearAddMemberTaskListener());
        // The version string is passed to the backend as it stands.
        mClienteBackend.doAddMemberAsync("1.18.0");
    }

    /**
     * Crea un listener donde recoger la información de rol de usuario
     * a partir del perfil de usuario recuperado del backend
     *
     * @return listener que recoge la información del rol de usuario desde el backend
     */
    private IAddMemberTask.Listener crearAddMemberTaskListener() {
        return new IAddMemberTask.Listener() {
            @Override
            public void onAddMemberCompleted(AddMemberResponse responseAddMember) {
                Log.d(TAG, "Se ha recibido el rol del usuario correctamente");
                // A null response is not an error: the role stays as it was, null the first time,
                // and the configuration request still goes ahead.
                if (responseAddMember != null) {
                    mRolUsuario = responseAddMember.getRole();
                    Log.i(TAG, "El servidor informa que el rol del usuario es " + mRolUsuario);
                }
                // The configuration is requested only after the role reply arrives, so the role is
                // known before the final success is posted.
                solicitarConfigAlBackend();
            }

            @Override
            public void onAddMemberError(ErrorResponse error) {
                Log.e(TAG, "Se ha producido un error al solicitar el rol del usuario al servidor");
                mConfig.setValue(Resource.error(error.getMensajeCompleto(), null));
            }
        };
    }

    /**
     * Envia una solicitud de configuración de la aplicación al backend
     */
    private void solicitarConfigAlBackend() {
        Log.d(TAG, "Se solicita la configuración de la aplicación al servidor");
        mClienteBackend.setGetParamsTaskListener(crearGetParamsTaskLister());
        mClienteBackend.doGetParamsAsync();
    }

    /**
     * Crea un listener para recoger la información de configuración
     * de la aplicación desde el backend.
     *
     * @return listener que recoge la información de configuración desde el backend
     */
    private IGetParamsTask.Listener crearGetParamsTaskLister() {
        return new IGetParamsTask.Listener() {
            @Override
            public void onGetCompleted(GeneralParamsBackend resultado) {
                Log.d(TAG, "Se ha recibido información de configuración del servidor correctamente");
                GeneralParams config = ConversorBackendParams.convertirDeBackend(resultado);

                // Se guardan los datos de configuración en la base de datos local en segundo plano
                guardarConfigGeneralAsync(config);
            }

            @Override
            public void onGetError(ErrorResponse error) {
                Log.e(TAG, "Se ha producido un error al solicitar datos de configuración al servidor");
                mConfig.setValue(Resource.error(error.getMensajeCompleto(), null));
            }
        };
    }

    /**
     * Guarda en la base de datos interna los datos de configuración general de la aplicación
     * obtenidos desde el backend, de forma asincrona
     *
     * @param config datos de configuración general obtenidos desde el backend
     */
    private void guardarConfigGeneralAsync(final GeneralParams config) {
        Thread guardarConfigThread = new Thread(() -> {
            mRepositorio.guardarConfigGeneral(config);
            // postValue is needed because this runs on a worker thread. Success is posted only
            // after the save returns, and it carries the role, not the configuration.
            mConfig.postValue(Resource.success(mRolUsuario));
        });
        guardarConfigThread.start();
    }
}
