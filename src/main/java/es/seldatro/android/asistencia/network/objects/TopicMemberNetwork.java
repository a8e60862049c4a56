/*
 * Links a member to a topic. It holds the topic id, topic name, info text, a type string and the
 * MemberNetwork itself, each mapped to the same JSON key for Jackson and Gson. Only the type and
 * the member have setters. The other fields are set through the constructors or by
 * deserialization.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TopicMemberNetwork {

    @JsonProperty("topicId")
    @SerializedName("topicId")
    private String idTopic;
    @JsonProperty("name")
    @SerializedName("name")
    private String nombre;
    @JsonProperty("info")
    @SerializedName("info")
    private String info;
    @JsonProperty("type")
    @SerializedName("type")
    private String tipo;
    @JsonProperty("member")
    @SerializedName("member")
    private MemberNetwork member;

    /**
     * Lets Jackson create an empty instance and then fill its fields, since Jackson needs a
     * no-argument constructor when no creator is annotated.
     */
    public TopicMemberNetwork() {
    }

    public TopicMemberNetwork(String idTopic, String nombre, String info, String tipo, MemberNetwork member) {
        this.idTopic = idTopic;
        this.nombre = nombre;
        this.info = info;
        this.tipo = tipo;
        this.member = member;
    }

    public TopicMemberNetwork(TopicMemberNetwork src) {
        this.idTopic = src.idTopic;
        this.nombre = src.nombre;
        this.info = src.info;
        this.tipo = src.tipo;
        // The copy shares the same MemberNetwork instance as the source, so any change to that
        // member object shows through both copies.
        this.member = src.member;
    }

    public String getIdTopic() {
        return idTopic;
    }

    public String getNombre() {
        return nombre;
    }

    public String getInfo() {
        return info;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public MemberNetwork getMember() {
        return member;
    }

    public void setMember(MemberNetwork member) {
        this.member = member;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TopicMemberNetwork that = (TopicMemberNetwork) o;
        // getIdTopic() just returns the idTopic field, so this line compares the same value as a
        // direct field read would.
        return Objects.equals(getIdTopic(), that.idTopic)
                && Objects.equals(nombre, that.nombre)
                && Objects.equals(info, that.info)
                && Objects.equals(tipo, that.tipo)
                && Objects.equals(member, that.member);
    }

    @Override
    public int hashCode() {
        return Objects.hash(idTopic, nombre, info, tipo, member);
    }
}
