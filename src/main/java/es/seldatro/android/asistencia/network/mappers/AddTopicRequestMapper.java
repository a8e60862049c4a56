/*
 * Builds the outgoing add-topic request from a Topic: name and info are copied, the edit time is
 * cloned, and the dates and recurring items are packed into an agenda by ConversorBackend.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.network.objects.AddTopicRequest;

import java.util.Date;

public final class AddTopicRequestMapper {

    private AddTopicRequestMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    public static AddTopicRequest convertirABackend(Topic topic) {
        AddTopicRequest addTopicRequest = new AddTopicRequest();
        addTopicRequest.setNombre(topic.getNombre());
        addTopicRequest.setInfo(topic.getInfo());
        // Requires a non-null edit time; the request gets its own Date object.
        addTopicRequest.setEditTime((Date) topic.getEditTime().clone());
        addTopicRequest.setAgenda(ConversorBackend.convertirAAgendaBackend(topic));
        return addTopicRequest;
    }

}
