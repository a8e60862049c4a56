package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.network.mappers.ConversorBackend;
import es.seldatro.android.asistencia.network.objects.MemberTopic;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.List;

/**
 * Caso de uso que guarda la lista de actividades
 * obtenida de backend en el repositorio de datos permanente.
 */
public class DoSaveTopicsToDB extends UseCase<Void, List<MemberTopic>> {

    DoSaveTopicsToDB(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public Void execute(List<MemberTopic> actividades) {

        // Borra las actividades previas del repositorio permanente
        mRepositorio.borrarTopics();

        // Convierto las actividades en formato backend (MemberTopic) a formato común (Topic)
        List<Topic> listaActividades = ConversorBackend.convertirActividadesBackend(actividades);

        mRepositorio.guardarActividades(listaActividades);
        Log.i(TAG, "Actividades almacenadas en el repositorio");
        // Returns null only to fit the Void type.
        return null;
    }
}
