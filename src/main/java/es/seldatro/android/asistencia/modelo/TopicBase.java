/*
 * Holds a topic's text identity: its string id, name, info and origin. Only the empty constructor
 * sets a default origin, TOPIC_ORIGEN_BACKEND; the other two constructors take whatever origin
 * they are given, null included.
 */
package es.seldatro.android.asistencia.modelo;

public class TopicBase {
    private String idTopic;
    private String nombre;
    private String info;
    private TipoOrigenTopic tipoOrigen;

    public TopicBase() {
        tipoOrigen = TipoOrigenTopic.TOPIC_ORIGEN_BACKEND;
    }

    /**
     * Copies field by field; strings and enum values are immutable, so the copy shares no state
     * that can change.
     */
    public TopicBase(TopicBase topicBase) {
        this.idTopic = topicBase.idTopic;
        this.nombre = topicBase.nombre;
        this.info = topicBase.info;
        this.tipoOrigen = topicBase.tipoOrigen;
    }

    public TopicBase(String idTopic, String nombre, String info, TipoOrigenTopic tipoOrigen) {
        this.idTopic = idTopic;
        this.nombre = nombre;
        this.info = info;
        this.tipoOrigen = tipoOrigen;
    }

    public String getIdTopic() {
        return idTopic;
    }

    public void setIdTopic(String idTopic) {
        this.idTopic = idTopic;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public TipoOrigenTopic getTipoOrigen() {
        return tipoOrigen;
    }

    public void setTipoOrigen(TipoOrigenTopic tipoOrigen) {
        this.tipoOrigen = tipoOrigen;
    }

}
