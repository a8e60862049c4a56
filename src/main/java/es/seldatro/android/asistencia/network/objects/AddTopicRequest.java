/*
 * Carries a topic's name, info text, edit time and calendar as a JSON body. Jackson and Gson both
 * map it through the paired annotations, which set the wire names. The edit time and the nested
 * Agenda are copied when the object is built from another. The setters and getters hand over
 * references as they are.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

/**
 * Jackson skips keys in incoming JSON that are not declared here, instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddTopicRequest {

    @JsonProperty("name")
    @SerializedName("name")
    private String nombre;
    @JsonProperty("info")
    @SerializedName("info")
    private String info;
    /**
     * Only Jackson applies this pattern, where Z reads or writes a numeric offset such as +0100.
     * Gson ignores the annotation and uses its own date handling.
     */
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING)
    @JsonProperty("editTime")
    @SerializedName("editTime")
    private Date editTime;
    @JsonProperty("calendar")
    @SerializedName("calendar")
    private Agenda agenda;

    public AddTopicRequest() {
        //constructor vacío para el mapeo del json a objeto.
    }

    public AddTopicRequest(String nombre, String info, Date editTime, Agenda agenda) {
        this.nombre = nombre;
        this.info = info;
        // Cloning keeps later changes to the caller's Date from altering this request. A null edit
        // time stays null.
        this.editTime = editTime == null ? null : (Date) editTime.clone();
        this.agenda = agenda;
    }

    public AddTopicRequest(AddTopicRequest otro) {
        this.nombre = otro.nombre;
        this.info = otro.info;
        if (otro.editTime != null) {
            this.editTime = (Date) otro.editTime.clone();
        }
        // Deep copy through the Agenda copy constructor, so otro.agenda must be non-null here. A
        // null editTime in otro just leaves this one null.
        this.agenda = new Agenda(otro.agenda);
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

    public Date getEditTime() {
        return editTime;
    }

    public void setEditTime(Date editTime) {
        this.editTime = editTime;
    }

    public Agenda getAgenda() {
        return agenda;
    }

    public void setAgenda(Agenda agenda) {
        this.agenda = agenda;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AddTopicRequest that = (AddTopicRequest) o;
        return Objects.equals(nombre, that.nombre) &&
                Objects.equals(info, that.info) &&
                Objects.equals(editTime, that.editTime) &&
                Objects.equals(agenda, that.agenda);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nombre, info, editTime, agenda);
    }
}
