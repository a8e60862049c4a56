/*
 * Extends the SetTopicsRequest payload with a topic's name, info and type, giving per-member topic
 * settings mapped to JSON. The constructors hand id, edit time and agenda to the parent and keep
 * the three fields of their own. After construction only the type can change.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

/**
 * Topic configuration object associated to a member
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberTopic extends SetTopicsRequest {

    @JsonProperty("name")
    @SerializedName("name")
    private String nombre;
    @JsonProperty("info")
    @SerializedName("info")
    private String info;
    @JsonProperty("type")
    @SerializedName("type")
    private String tipo;

    public MemberTopic() {
        //constructor vacío para el mapeo del json a objeto.
    }

    public MemberTopic(String id, String nombre, String info, String tipo, Date editTime, Agenda agenda) {
        super(id, editTime, agenda);
        this.nombre = nombre;
        this.info = info;
        this.tipo = tipo;
    }

    /**
     * Copies the parent part through SetTopicsRequest's copy constructor, then the three strings.
     * Strings are immutable, so they need no copy.
     */
    public MemberTopic(MemberTopic otro) {
        super(otro);
        this.nombre = otro.nombre;
        this.info = otro.info;
        this.tipo = otro.tipo;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MemberTopic that = (MemberTopic) o;
        // The getClass check runs first, so a plain SetTopicsRequest never equals a MemberTopic.
        // The parent's fields are then compared by super.equals.
        return super.equals(o) &&
                Objects.equals(nombre, that.nombre) &&
                Objects.equals(info, that.info) &&
                Objects.equals(tipo, that.tipo);
    }

    @Override
    public int hashCode() {
        // Mixes the parent's hash with the three own fields, matching what equals compares.
        return Objects.hash(super.hashCode(), nombre, info, tipo);
    }
}
