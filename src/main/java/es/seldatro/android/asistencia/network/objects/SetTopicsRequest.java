/*
 * Request body that assigns a calendar (Agenda) to a topic with an edit time, written by Jackson
 * or Gson under the keys topicId, editTime and calendar. The constructors clone the Date, so later
 * changes to the caller's Date object do not reach the request. The copy constructor also builds a
 * new Agenda from the source's Agenda instead of sharing it.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

public class SetTopicsRequest {

    @JsonProperty("topicId")
    @SerializedName("topicId")
    private String idTopic;
    /**
     * Only Jackson reads this pattern. It writes the date as text that ends in a numeric zone
     * offset such as +0100, and Gson ignores the annotation.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
    @JsonProperty("editTime")
    @SerializedName("editTime")
    private Date editTime;
    @JsonProperty("calendar")
    @SerializedName("calendar")
    private Agenda agenda;

    public SetTopicsRequest() {
    }

    public SetTopicsRequest(String idTopic, Date editTime, Agenda agenda) {
        this.idTopic = idTopic;
        this.editTime = editTime == null ? null : (Date) editTime.clone();
        this.agenda = agenda;
    }

    public SetTopicsRequest(SetTopicsRequest src) {
        this.idTopic = src.idTopic;
        // When the source editTime is null, this field keeps its default null and clone is never
        // called on null.
        if (src.editTime != null){
            this.editTime = (Date)src.editTime.clone();
        }
        this.agenda = new Agenda(src.agenda);
    }

    public String getIdTopic() {
        return idTopic;
    }

    public void setIdTopic(String idTopic) {
        this.idTopic = idTopic;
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
        SetTopicsRequest that = (SetTopicsRequest) o;
        return Objects.equals(idTopic, that.idTopic)
                && Objects.equals(editTime, that.editTime)
                && Objects.equals(agenda, that.agenda);
    }

    @Override
    public int hashCode() {
        return Objects.hash(idTopic, editTime, agenda);
    }
}
