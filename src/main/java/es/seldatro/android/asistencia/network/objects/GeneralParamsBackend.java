/*
 * Holds the backend's general configuration as text values keyed by dotted names under attendance.
 * These cover version, location and note requirements, expiration and reopening minutes, BLE
 * seconds, and switches for QR, topic editing and mode display. Every value is a String, so
 * callers must parse the true or false flags and the minute and second counts themselves. No
 * setters exist, so values come only from JSON mapping or the nine-argument constructor, which
 * fills the rest with fixed values. Equality and hashing cover all fourteen fields.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Clase para los parámetros generales de configuración.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeneralParamsBackend {

    /**
     * The dotted keys need explicit annotations because a Java field name cannot contain dots.
     */
    @JsonProperty("attendance.version")
    @SerializedName("attendance.version")
    private String version;

    @JsonProperty("attendance.location.required")
    @SerializedName("attendance.location.required")
    private String locationRequired;

    /**
     * A count of minutes held as text. Null means the key was absent from the response.
     */
    @JsonProperty("attendance.expiration.minutes")
    @SerializedName("attendance.expiration.minutes")
    private String expirationMinutes;

    @JsonProperty("attendance.ble.seconds")
    @SerializedName("attendance.ble.seconds")
    private String beaconRangingSeconds;

    @JsonProperty("attendance.note.visible")
    @SerializedName("attendance.note.visible")
    private String noteVisible;

    @JsonProperty("attendance.note.required")
    @SerializedName("attendance.note.required")
    private String noteRequired;

    /**
     * Kept apart from reopenedMinutes below. The two keys differ only in the word ending, so
     * swapping them would map the wrong value.
     */
    @JsonProperty("attendance.reopening.minutes")
    @SerializedName("attendance.reopening.minutes")
    private String reopeningMinutes;

    @JsonProperty("attendance.reopened.minutes")
    @SerializedName("attendance.reopened.minutes")
    private String reopenedMinutes;

    @JsonProperty("attendance.note.qr.organiser.enabled")
    @SerializedName("attendance.note.qr.organiser.enabled")
    private String qrOrganizerEnabled;

    @JsonProperty("attendance.note.qr.attendee.enabled")
    @SerializedName("attendance.note.qr.attendee.enabled")
    private String qrAttendeeEnabled;

    @JsonProperty("attendance.topic.editable")
    @SerializedName("attendance.topic.editable")
    private String topicEditable;

    @JsonProperty("attendance.mode.visible")
    @SerializedName("attendance.mode.visible")
    private String modeVisible;

    @JsonProperty("attendance.qr.capture.enabled")
    @SerializedName("attendance.qr.capture.enabled")
    private String qrRCaptureEnabled;

    @JsonProperty("attendance.note.organiser.required")
    @SerializedName("attendance.note.organiser.required")
    private String noteOrganiserRequired;

    /**
     * Leaves every field null until Jackson or Gson fills it. A key absent from the response
     * therefore reads as null, not as the fixed values the other constructor sets.
     */
    public GeneralParamsBackend() {
        //constructor vacío para el mapeo del json a objeto.
    }

    /**
     * Stores the nine given values and sets the other five fields to fixed text. Attendee QR,
     * topic editing, mode visibility and QR capture become "true", and the organiser note
     * requirement becomes "false".
     */
    public GeneralParamsBackend(String version, String locationRequired,
                                String expirationMinutes, String beaconRangingSeconds,
                                String noteVisible, String noteRequired,
                                String reopeningMinutes, String reopenedMinutes,
                                String qrOrganizerEnabled) {
        this.version = version;
        this.locationRequired = locationRequired;
        this.expirationMinutes = expirationMinutes;
        this.beaconRangingSeconds = beaconRangingSeconds;
        this.noteVisible = noteVisible;
        this.noteRequired = noteRequired;
        this.reopeningMinutes = reopeningMinutes;
        this.reopenedMinutes = reopenedMinutes;
        this.qrOrganizerEnabled = qrOrganizerEnabled;
        this.qrAttendeeEnabled = "true";
        this.topicEditable = "true";
        this.modeVisible = "true";
        this.qrRCaptureEnabled = "true";
        this.noteOrganiserRequired = "false";
    }

    public String getVersion() {
        return version;
    }

    public String getLocationRequired() {
        return locationRequired;
    }

    public String getExpirationMinutes() {
        return expirationMinutes;
    }

    public String getBeaconRangingSeconds() {
        return beaconRangingSeconds;
    }

    public String getNoteVisible() {
        return noteVisible;
    }

    public String getNoteRequired() {
        return noteRequired;
    }

    public String getNoteOrganiserRequired() {
        return noteOrganiserRequired;
    }

    public String getReopeningMinutes() {
        return reopeningMinutes;
    }

    public String getReopenedMinutes() {
        return reopenedMinutes;
    }

    public String getQrOrganizerEnabled() {
        return qrOrganizerEnabled;
    }

    /**
     * Reads the field mapped to attendance.note.qr.attendee.enabled, despite the doubled word in
     * the getter's name.
     */
    public String getQrAttendeeEnabledEnabled() {
        return qrAttendeeEnabled;
    }

    public String getTopicEditable() {
        return topicEditable;
    }

    public String getModeVisible() {
        return modeVisible;
    }

    /**
     * Reads qrRCaptureEnabled, the field mapped to attendance.qr.capture.enabled.
     */
    public String getQrCaptureEnabled() {
        return qrRCaptureEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeneralParamsBackend that = (GeneralParamsBackend) o;
        // Compares field by field with Objects.equals, so two nulls in the same field count as
        // equal.
        return Objects.equals(version, that.version) &&
                Objects.equals(locationRequired, that.locationRequired) &&
                Objects.equals(expirationMinutes, that.expirationMinutes) &&
                Objects.equals(beaconRangingSeconds, that.beaconRangingSeconds) &&
                Objects.equals(noteVisible, that.noteVisible) &&
                Objects.equals(noteRequired, that.noteRequired) &&
                Objects.equals(noteOrganiserRequired, that.noteOrganiserRequired) &&
                Objects.equals(reopeningMinutes, that.reopeningMinutes) &&
                Objects.equals(reopenedMinutes, that.reopenedMinutes) &&
                Objects.equals(qrOrganizerEnabled, that.qrOrganizerEnabled) &&
                Objects.equals(qrAttendeeEnabled, that.qrAttendeeEnabled) &&
                Objects.equals(topicEditable, that.topicEditable) &&
                Objects.equals(modeVisible, that.modeVisible) &&
                Objects.equals(qrRCaptureEnabled, that.qrRCaptureEnabled);
    }

    @Override
    public int hashCode() {
        // Uses the same fourteen fields as equals, so equal objects always produce equal hashes.
        return Objects.hash(version, locationRequired, expirationMinutes, beaconRangingSeconds,
                noteVisible, noteRequired, noteOrganiserRequired, reopeningMinutes, reopenedMinutes,
                qrOrganizerEnabled, qrAttendeeEnabled, topicEditable, modeVisible, qrRCaptureEnabled);
    }
}
