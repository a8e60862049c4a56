/*
 * Read-only holder for an event reply. Jackson or Gson fill the fields through their annotations,
 * and the values are exposed only through getters, with no setters or checks. The Java names of
 * the start, end and info fields differ from their JSON keys, so a change of key means editing
 * both annotations, not the field name.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Attendance event as the backend returns it (getEvent, closeEvent, reopenEvent, and as the base of
 * AttendanceEvent): the topic with its organiser, the schedule hours ("HH:mm"), the event type
 * ("MANUAL", "EXTERNAL" or other), its times, the 6-digit attendance code and the attendee count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventNetwork {

    @JsonProperty("eventId")
    @SerializedName("eventId")
    private String eventId;
    @JsonProperty("topic")
    @SerializedName("topic")
    private TopicMemberNetwork topic;
    @JsonProperty("startTime")
    @SerializedName("startTime")
    private String mHoraInicio;
    @JsonProperty("endTime")
    @SerializedName("endTime")
    private String mHoraFinal;
    @JsonProperty("info")
    @SerializedName("info")
    private String mInfo;
    @JsonProperty("eventType")
    @SerializedName("eventType")
    private String eventType;
    @JsonProperty("eventNote")
    @SerializedName("eventNote")
    private String eventNote;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
    @JsonProperty("openingTime")
    @SerializedName("openingTime")
    private Date openingTime;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
    @JsonProperty("reopeningTime")
    @SerializedName("reopeningTime")
    private Date reopeningTime;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
    @JsonProperty("closingTime")
    @SerializedName("closingTime")
    private Date closingTime;
    @JsonProperty("code")
    @SerializedName("code")
    private String code;
    @JsonProperty("attendancesCount")
    @SerializedName("attendancesCount")
    private int attendancesCount;

    public String getEventId() {
        return eventId;
    }

    public TopicMemberNetwork getTopic() {
        return topic;
    }

    public String getHoraInicio() {
        return mHoraInicio;
    }

    public String getHoraFinal() {
        return mHoraFinal;
    }

    public String getInfo() {
        return mInfo;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventNote() {
        return eventNote;
    }

    public Date getOpeningTime() {
        return openingTime;
    }

    public Date getReopeningTime() {
        return reopeningTime;
    }

    public Date getClosingTime() {
        return closingTime;
    }

    public String getCode() {
        return code;
    }

    public int getAttendancesCount() {
        return attendancesCount;
    }
}
