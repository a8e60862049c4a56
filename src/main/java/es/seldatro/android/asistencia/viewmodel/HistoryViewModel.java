/*
 * Loads the latest attendance records for a user type on a background thread and publishes them as
 * a Resource, first as loading and then as the use case's result. The loaded list is also kept so
 * rows can be read back by position.
 */
package es.seldatro.android.asistencia.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.interactor.DoLoadLastAssistances;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.util.List;

public class HistoryViewModel extends ViewModel {
    private final MutableLiveData<Resource<List<RegistroAsistencia>>> mAsistenciasObservable = new MutableLiveData<>();
    private final Repositorio mRepositorio;
    private List<RegistroAsistencia> mAsistencias;

    HistoryViewModel(Repositorio repositorio) {
        this.mRepositorio = repositorio;
    }

    public LiveData<Resource<List<RegistroAsistencia>>> getGrupoAsistenciasObservable() {
        return mAsistenciasObservable;
    }

    public void solicitarUltimosRegistros(TipoUsuario tipoUsuario) {
        // This uses setValue, so the method must be called on the main thread; the worker later
        // replaces this value through postValue.
        mAsistenciasObservable.setValue(Resource.loading(null));

        final DoLoadLastAssistances useCaseLoadLast = new DoLoadLastAssistances(mRepositorio);

        final Thread thread = new Thread(() -> {
            Resource<List<RegistroAsistencia>> resultado = useCaseLoadLast.execute(tipoUsuario);
            // getAsistencia reads this field, and it is written on the worker thread, so callers
            // should look up rows only after the posted result has arrived.
            mAsistencias = resultado.data;
            mAsistenciasObservable.postValue(resultado);
        });

        thread.start();

    }

    public RegistroAsistencia getAsistencia(int index) {
        return mAsistencias.get(index);
    }
}
