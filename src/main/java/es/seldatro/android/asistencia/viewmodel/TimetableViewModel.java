/*
 * Keeps the timetable screen's state: the current Topic, the Suceso being edited, and a one-shot
 * warning stream, each published through LiveData. Date and hour changes are first tried on a
 * separate object, so the repository or the Suceso setter can reject them before the real one
 * changes. A rejection becomes an EstadoAvisos warning instead. Saving and deleting run on new
 * threads that call the interactors and publish results with postValue, while calls on the
 * caller's thread use setValue. mEsNuevoSuceso decides whether a save adds or updates:
 * crearNuevoSuceso sets it, and establecerSuceso or a successful save clears it.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.interactor.DoAddSuceso;
import es.seldatro.android.asistencia.interactor.DoDeleteSuceso;
import es.seldatro.android.asistencia.interactor.DoUpdateSuceso;
import es.seldatro.android.asistencia.interactor.DoUpdateTopic;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.asistencia.visor.ColisionHorariosException;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimetableViewModel extends ViewModel{
    /**
     * Warnings for the user; SIN_AVISO is the idle state, and LISTA_SUCESOS_VACIA is chosen
     * whenever the Topic has no Suceso.
     */
    public enum EstadoAvisos {
        SIN_AVISO,
        LISTA_SUCESOS_VACIA,
        FECHA_INCORRECTA,
        HORA_INCORRECTA,
        COLISION_HORARIOS,
    }
    private final Repositorio mRepositorio;
    private Topic mTopic;
    private Suceso mSuceso;
    private final MutableLiveData<Topic> mTopicObservable;
    private final MutableLiveData<Suceso> mSucesoObservable;
    /**
     * One-shot event carrying the Suceso returned by a successful add or update.
     */
    private final MutableLiveData<Evento<Suceso>> mEventoCambioSuceso;
    /**
     * Starts as SIN_AVISO so observers receive a value right away.
     */
    private final MutableLiveData<Evento<EstadoAvisos>> mAvisosUI;
    /**
     * Name of the Topic carried by the last ColisionHorariosException; read it with
     * getNombreActividadColision after a COLISION_HORARIOS warning.
     */
    private String mNombreActividadHorarioCoincidente;
    private boolean mEsNuevoSuceso;

    TimetableViewModel(Repositorio bbdd) {
        mRepositorio = bbdd;
        mTopicObservable = new MutableLiveData<>();
        mSucesoObservable = new MutableLiveData<>();
        mEventoCambioSuceso = new MutableLiveData<>();
        mAvisosUI = new MutableLiveData<>();
        mAvisosUI.setValue(new Evento<>(EstadoAvisos.SIN_AVISO));
        mEsNuevoSuceso = false;
    }

    /**
     * Runs on the delete thread, so it uses postValue; a resource that is not SUCCESS leaves the
     * state and warnings unchanged.
     */
    private void cambioEnTopic(Resource<Topic> resource) {
        if (resource.status == Status.SUCCESS) {
            mTopic = resource.data;
            mTopicObservable.postValue(mTopic );
            mAvisosUI.postValue(mTopic.getSucesos().size() == 0
                    ? new Evento<>(EstadoAvisos.LISTA_SUCESOS_VACIA)
                    : new Evento<>(EstadoAvisos.SIN_AVISO));
        }
    }

    /**
     * Runs on the save thread and takes the Topic from the returned Suceso's parent, so the
     * published list and the empty-list warning reflect the saved change.
     */
    private void cambioEnSuceso(Resource<Suceso> resource) {
        if (resource.status == Status.SUCCESS) {
            mTopic = resource.data.getTopicPadre();
            mTopicObservable.postValue(mTopic );
            mSuceso = resource.data;
            mSucesoObservable.postValue(resource.data);
            mAvisosUI.postValue(mTopic.getSucesos().size() == 0
                    ? new Evento<>(EstadoAvisos.LISTA_SUCESOS_VACIA)
                    : new Evento<>(EstadoAvisos.SIN_AVISO));
        }
    }

    /**
     * The topic must not be null, because the warning is derived from the size of its Suceso list.
     */
    public void establecerTopic(Topic topic) {
        mTopic = topic;
        actualizarValorTopicYEstadoOK();
    }

    public Suceso getSuceso() {
        return mSuceso;
    }

    /**
     * mSuceso is a new Suceso built from the argument, while the observable is given the argument
     * itself; clearing the flag makes a later save an update.
     */
    public void establecerSuceso(Suceso sucesoHorario) {
        mSuceso = new Suceso(sucesoHorario);
        mSucesoObservable.setValue(sucesoHorario);
        mEsNuevoSuceso = false;
    }

    public LiveData<Topic> obtenerTopicObservable() {
        return mTopicObservable;
    }

    public LiveData<Suceso> getSucesoObservable() {
        return mSucesoObservable;
    }

    public LiveData<Evento<Suceso>> getEventoCambioSucesoObservable() {
        return mEventoCambioSuceso;
    }

    public Date obtenerFechaInicio() {
        return mTopic.getFechaInicio();
    }

    public Date obtenerFechaFin() {
        return mTopic.getFechaFin();
    }


    /**
     * Checks the new dates on a Topic built from mTopic, so mTopic changes only after
     * verificarHorariosActividad accepts them. An IllegalArgumentException from setFechas or the
     * check gives FECHA_INCORRECTA. A collision stores the other Topic's name and gives
     * COLISION_HORARIOS. In both cases mTopic keeps its old dates.
     */
    public void establecerFechasActividad(final Date fechaInicio, final Date fechaFin) {
        try {
            Topic topicParaVerificarSinGuardarlo = new Topic(mTopic);
            topicParaVerificarSinGuardarlo.setFechas(fechaInicio, fechaFin);
            mRepositorio.verificarHorariosActividad(topicParaVerificarSinGuardarlo);
            mTopic.setFechas(fechaInicio, fechaFin);
            // DoUpdateTopic runs on a new thread, and the observable is refreshed without waiting
            // for it.
            guardarTopicAsync(mTopic);
            actualizarValorTopicYEstadoOK();
        } catch (IllegalArgumentException e) {
            Log.e("TimetableAsistencia", "La fecha no es correcta", e);
            mAvisosUI.setValue(new Evento<>(EstadoAvisos.FECHA_INCORRECTA));
        } catch (ColisionHorariosException e ) {
            Log.e("TimetableAsistencia", "Hay colisión de horarios con " + e.getTopic().getNombre(), e);
            mNombreActividadHorarioCoincidente = e.getTopic().getNombre();
            mAvisosUI.setValue(new Evento<>(EstadoAvisos.COLISION_HORARIOS));
        }
    }

    /**
     * If dates are already set, this only republishes; otherwise start and end both become the
     * current moment, validated like any other date change.
     */
    public void habilitarNuevasFechasActividad() {
        if (mTopic.tieneFechasDefinidas()) {
            actualizarValorTopicYEstadoOK();
        } else {
            Date ahora = Calendar.getInstance().getTime();
            establecerFechasActividad(ahora, ahora);
        }
    }

    /**
     * Both dates go as null through the same validation and save path; Topic.setFechas and the
     * repository decide whether that is accepted.
     */
    public void eliminarFechasActividad() {
        establecerFechasActividad(null, null);
    }


    /**
     * Uses setValue, so it must run on the main thread; e.g. a Topic with 0 Suceso gives
     * LISTA_SUCESOS_VACIA, and one with 3 gives SIN_AVISO.
     */
    private void actualizarValorTopicYEstadoOK() {
        mTopicObservable.setValue(mTopic);
        mAvisosUI.setValue(mTopic.getSucesos().size() == 0
                ? new Evento<>(EstadoAvisos.LISTA_SUCESOS_VACIA)
                : new Evento<>(EstadoAvisos.SIN_AVISO));
    }

    private void guardarTopicAsync (final Topic topic) {
        Thread thread = new Thread(() -> new DoUpdateTopic(mRepositorio).execute(topic));
        thread.start();
    }
    /**
     * posicion indexes mTopic's Suceso list; an index outside it throws IndexOutOfBoundsException.
     */
    public Suceso obtenerSucesoAEditar(int posicion) {
        return mTopic.getSucesos().get(posicion);
    }

    /**
     * The repository picks a start hour that does not clash; the Suceso is linked to mTopic before
     * publishing and marked new, so guardarSuceso adds it.
     */
    public void crearNuevoSuceso()  {
        mSuceso = mRepositorio.crearSucesoNoCoincidente(mTopic);
        mSuceso.setTopicPadre(mTopic);
        mSucesoObservable.setValue(mSuceso);
        mEsNuevoSuceso = true;
    }

    /**
     * The list and position are read on the worker thread, then DoDeleteSuceso's resulting Topic
     * is published through cambioEnTopic.
     */
    public void borrarSuceso(final int posicion) {
        // el borrado se hace en otro hilo
        Thread otroHilo = new Thread(() -> {
            List<Suceso> sucesos = mTopic.getSucesos();
            cambioEnTopic(new DoDeleteSuceso(mRepositorio)
                    .execute(sucesos.get(posicion)));
        });
        otroHilo.start();
    }

    /**
     * The hours are tried first on a Suceso built from mSuceso, so an IllegalArgumentException
     * leaves mSuceso unchanged. On rejection it raises HORA_INCORRECTA and republishes the
     * unchanged Suceso, so the view can show the previous hours again.
     */
    public void setHoraInicioFin(Date horaInicio, Date horaFin)  {
        try {
            Suceso sucesoAux = new Suceso(mSuceso);
            sucesoAux.setHoraInicioFin(horaInicio, horaFin);
            mSuceso.setHoraInicioFin(horaInicio, horaFin);
            mSucesoObservable.setValue(mSuceso);
        } catch (IllegalArgumentException e) {
            Log.e("TimetableAsistencia", "Hay colisión de horarios", e);
            mAvisosUI.setValue(new Evento<>(EstadoAvisos.HORA_INCORRECTA));
            mSucesoObservable.setValue(mSuceso);
        }
    }

    public String getInfoSuceso() {
        return mSuceso.getInfo();
    }

    /**
     * Changes mSuceso without notifying observers; the value is stored only by guardarSuceso.
     */
    public void setInfoSuceso(String info) {
        mSuceso.setInfo(info);
    }

    public List<String> getDiasSemana() {
        return mSuceso.getDiasSemana();
    }

    /**
     * Like setInfoSuceso, this changes only the in-memory Suceso without publishing it.
     */
    public void setDiasSemana(List<String> diasSemana) {
        this.mSuceso.setDiasSemana(diasSemana);
    }

    public LiveData<Evento<EstadoAvisos>> getAvisosUI() {
        return mAvisosUI;
    }

    public String getNombreActividadColision() {
        return mNombreActividadHorarioCoincidente;
    }

    /**
     * Only a Suceso that passes the repository's collision check is saved. Otherwise the colliding
     * Topic's name is stored and COLISION_HORARIOS is raised.
     */
    public void guardarSuceso() {
        try {
            mRepositorio.verificarCambioDeHorario(mSuceso);
            guardarSucesoAsync();
        } catch (ColisionHorariosException e) {
            Log.e("TimetableAsistencia", "Hay colisión de horarios con " + e.getTopic().getNombre(), e);
            mNombreActividadHorarioCoincidente = e.getTopic().getNombre();
            mAvisosUI.setValue(new Evento<>(EstadoAvisos.COLISION_HORARIOS));
        }
    }

    // the task to add or edit a suceso runs in a separate thread
    private void guardarSucesoAsync() {
        Thread thread = new Thread(() -> {
            Resource<Suceso> sucesoResultado =  null;
            if (mEsNuevoSuceso) {
                sucesoResultado = new DoAddSuceso(mRepositorio).execute(mSuceso);
            } else  {
                sucesoResultado = new DoUpdateSuceso(mRepositorio).execute(mSuceso);
            }

            // change the view
            cambioEnSuceso(sucesoResultado);
            // Clearing the flag after a successful add makes a later save of the same Suceso an
            // update, and the event lets the view react once to the stored result.
            if (sucesoResultado.status == Status.SUCCESS) {
                mEsNuevoSuceso = false;
                mEventoCambioSuceso.postValue(new Evento<>(sucesoResultado.data));
            }
        });
        thread.start();
    }
}
