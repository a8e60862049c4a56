package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.Calendar;

/**
 * Caso de uso que actualiza los datos de una actividad
 */
public class DoUpdateTopic extends UseCase<Void, Topic> {

    public DoUpdateTopic(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public Void execute(Topic topic) {

        Log.d(TAG, "Actividades actualizada en el repositorio");
        // Calculo la fecha de modificación
        topic.setEditTime(Calendar.getInstance().getTime());

        mRepositorio.actualizarTopic(topic);
        return null;
    }
}
