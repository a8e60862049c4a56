/*
 * Holds the same attendance fields as AttendanceEvent in a standalone class with no parent, for
 * data that carries only the attendance part. It has getters and setters only and no equals or
 * hashCode. Two instances therefore compare by identity.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Jackson drops unrecognised JSON keys rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttendanceNetwork {

    /**
     * A nested member object. It is null when the response has no member key.
     */
    @JsonProperty("member")
    @SerializedName("member")
    private MemberNetwork member;

    @JsonProperty("attendanceRole")
    @SerializedName("attendanceRole")
    private String attendanceRole;

    @JsonProperty("attendanceType")
    @SerializedName("attendanceType")
    private String attendanceType;

    @JsonProperty("attendanceNote")
    @SerializedName("attendanceNote")
    private String attendanceNote;

    @JsonProperty("origin")
    @SerializedName("origin")
    private String origin;

    @JsonProperty("ip")
    @SerializedName("ip")
    private String ip;

    @JsonProperty("mode")
    @SerializedName("mode")
    private String mode;

    @JsonProperty("location")
    @SerializedName("location")
    private UbicacionNetwork location;

    /**
     * No pattern is declared, so the mapper's default date handling applies.
     */
    @JsonProperty("serverTime")
    @SerializedName("serverTime")
    private Date serverTime;

    /**
     * Defaults to false when the key is absent, because a primitive boolean cannot hold null.
     */
    @JsonProperty("inTime")
    @SerializedName("inTime")
    private boolean inTime;

    public MemberNetwork getMember() {
        return member;
    }

    public void setMember(MemberNetwork member) {
        this.member = member;
    }

    public String getAttendanceRole() {
        return attendanceRole;
    }

    public void setAttendanceRole(String attendanceRole) {
        this.attendanceRole = attendanceRole;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public String getAttendanceNote() {
        return attendanceNote;
    }

    public void setAttendanceNote(String attendanceNote) {
        this.attendanceNote = attendanceNote;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public UbicacionNetwork getLocation() {
        return location;
    }

    public void setLocation(UbicacionNetwork location) {
        this.location = location;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public boolean isInTime() {
        return inTime;
    }

    public void setInTime(boolean inTime) {
        this.inTime = inTime;
    }
}
