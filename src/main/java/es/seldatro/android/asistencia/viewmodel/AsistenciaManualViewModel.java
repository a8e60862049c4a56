/*
 * Backs the manual-attendance screen. It loads the list of existing activities into an observable
 * resource and builds new manual activities, handing them to a creation interactor whose own
 * observable reports the result. It also reads a configuration flag for mandatory location and
 * keeps the user's current activity choice. The list load publishes loading first and success
 * later from a worker thread. Creation results arrive through getNuevaActividadCreada, not through
 * the list observable.
 */
package es.seldatro.android.asistencia.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.interactor.CrearNuevaActividad;
import es.seldatro.android.asistencia.interactor.DoLoadTopicsFromDB;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.util.Calendar;
import java.util.List;

public class AsistenciaManualViewModel extends ViewModel {

    /**
     * Built in the constructor from the same repository, so creations and list loads share one
     * data source; its observable is exposed unchanged by getNuevaActividadCreada.
     */
    private final CrearNuevaActividad mCrearNuevaActividadAsync;
    private final Repositorio mRepositorio;
    private final MutableLiveData<Resource<List<Topic>>> mActividadesObservable = new MutableLiveData<>();
    /**
     * Plain holder of the user's selection; nothing in this class reads it, it is only stored and
     * returned.
     */
    private ActividadManualElegida mActividadManualElegida;


    AsistenciaManualViewModel(@NonNull Repositorio pRepositorio) {
        mRepositorio = pRepositorio;
        mCrearNuevaActividadAsync = new CrearNuevaActividad(pRepositorio);
    }

    public LiveData<Resource<List<Topic>>> getListaActividadesObservable() {
        return mActividadesObservable;
    }

    public LiveData<Resource<Topic>> getNuevaActividadCreada() {
        return mCrearNuevaActividadAsync.obtenerActividadObservable();
    }

    public void leerListaActividades() {
        leerListaActividadesAsync();
    }

    private void leerListaActividadesAsync() {
        // setValue runs on the calling thread, so this method must be called from the main thread;
        // observers see the loading state before the worker starts.
        mActividadesObservable.setValue(Resource.loading(null));
        new Thread(() -> {
            List<Topic> listaActividades = new DoLoadTopicsFromDB(mRepositorio).execute(null);
            // postValue is used because this runs on the worker thread; the loaded list replaces
            // the loading state.
            mActividadesObservable.postValue(Resource.success(listaActividades));
        }).start();
    }

    public void crearNuevaActividadManual(@NonNull String nombreNuevaActividadManual) {
        Topic nuevaActividadManual = crearNuevoTopicManual(nombreNuevaActividadManual);
        mCrearNuevaActividadAsync.execute(nuevaActividadManual);
    }

    public boolean esPermisoUbicacionObligatorio() {
        // True only when the general configuration value for this key is exactly the string true;
        // any other string gives false.
        return mRepositorio.obtenerConfigGeneral().getValor("attendance.location.required").equals("true");
    }

    //------------------------------------------------------
    //  Métodos privados
    //------------------------------------------------------
    @NonNull
    private Topic crearNuevoTopicManual(String nombreTopicManual) {
        Topic actividadManual = new Topic();

        actividadManual.setNombre(nombreTopicManual);
        actividadManual.setTipoOrigen(TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA);

        Calendar calendario = Calendar.getInstance();
        // The edit time keeps the full current instant, read before the calendar fields below are
        // truncated.
        actividadManual.setEditTime(calendario.getTime());

        // En el caso de las actividades manuales, en las que no se indica hora de comienzo ni fin, se pone la
        // fecha a las 00:00:00.000 del día actual
        calendario.set(Calendar.MILLISECOND, 0);
        calendario.set(Calendar.SECOND, 0);
        calendario.set(Calendar.MINUTE, 0);
        calendario.set(Calendar.HOUR_OF_DAY, 0);

        // Example: created at 14:35:20.123, the topic gets edit time 14:35:20.123 and both start
        // and end at 00:00:00.000 of the same day, since both reads come from the truncated
        // calendar.
        actividadManual.setFechaInicio(calendario.getTime());
        actividadManual.setFechaFin(calendario.getTime());

        return actividadManual;
    }

    /**
     * Clase para indicar la selección de actividad. Si no se crea una nueva actividad
     * la actividad elegida será una de las que ya existen.
     * Si se crea una nueva actividad para la asistencia se usa el nombre indicado.
     */
    public static class ActividadManualElegida {
        public Topic mActividadElegida;
        public boolean esElegidaNuevaActividad;
        public String nombreNuevaActividad;
    }

    public void setActividadManualElegida(ActividadManualElegida pActividadElegida) {
        mActividadManualElegida = pActividadElegida;
    }

    public ActividadManualElegida getActividadManualElegida() {
        return mActividadManualElegida;
    }

}
