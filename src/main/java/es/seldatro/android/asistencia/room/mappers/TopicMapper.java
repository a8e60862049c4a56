package es.seldatro.android.asistencia.room.mappers;

import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.room.objects.TopicDB;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Mapper para crear los diferente objetos de Topic y persistirlo.
 * */
public final class TopicMapper {

    /**
     * Contructor privado para evitar que se pueda instanciar el objeto
     */
    private TopicMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * getTipoOrigen is dereferenced, so a topic without origin type throws NullPointerException.
     */
    public static TopicDB convertirADB(Topic topic) {
        TopicDB topicDB = new TopicDB();

        topicDB.setId(topic.getId());
        topicDB.setIdTopic(topic.getIdTopic());
        topicDB.setNombre(topic.getNombre());
        topicDB.setInfo(topic.getInfo());
        topicDB.setTipoOrigen(topic.getTipoOrigen().getValue());

        // Start and end are stored independently; a missing one keeps the TopicDB default.
        if (topic.getFechaInicio() != null) {
            topicDB.setFechaInicio(topic.getFechaInicio().getTime());
        }

        if (topic.getFechaFin() != null) {
            topicDB.setFechaFin(topic.getFechaFin().getTime());
        }

        topicDB.setSincronizado(topic.getSincronizado());

        // A null edit time leaves the TopicDB default, which convertirDeDB treats as empty when it
        // is -1L.
        if (topic.getEditTime() != null) {
            topicDB.setEditTime(topic.getEditTime().getTime());
        }

        return topicDB;
    }

    public static List<Topic> convertirGrupoDeDB(List<TopicDB> topicsDB) {
        List<Topic> topics = new ArrayList<>();

        for (TopicDB topicDB: topicsDB) {
            topics.add(convertirDeDB(topicDB));
        }

        return topics;
    }

    /**
     * A stored -1L leaves the corresponding date unset on the topic.
     */
    public static Topic convertirDeDB(TopicDB topicDB) {
        Topic topic = new Topic();

        topic.setId(topicDB.getId());
        topic.setIdTopic(topicDB.getIdTopic());
        topic.setNombre(topicDB.getNombre());
        topic.setInfo(topicDB.getInfo());
        topic.setTipoOrigen(TipoOrigenTopic.valueOf(topicDB.getTipoOrigen()));

        // En base de datos tenemos todos los campos marcados como NonNull. Hemos convenido usar -1L para indicar que estan vacios
        if (topicDB.getFechaInicio() != -1L) {
            topic.setFechaInicio(new Date(topicDB.getFechaInicio()));
        }

        if (topicDB.getFechaFin() != -1L) {
            topic.setFechaFin(new Date(topicDB.getFechaFin()));
        }

        topic.setSincronizado(topicDB.getSincronizado());

        if (topicDB.getEditTime() != -1L) {
            topic.setEditTime(new Date(topicDB.getEditTime()));
        }

        return topic;
    }
}
