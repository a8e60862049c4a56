/*
 * Gson-mapped record of one attendance. It joins the booking's ids with a copy of the event's
 * title, summary, image and URL. An optional nested Managed object adds a name, an email and a
 * user number for the attendance.
 */
package net.cyritro.dynsymposium.global.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SymAttendance implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("event_id")
    public int eventId;

    @SerializedName("ticket_id")
    public int ticketId;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("created_timestamp")
    public int createdTimestamp;

    @SerializedName("invoice_id")
    public int invoiceId;

    @SerializedName("created")
    public String created;

    @SerializedName("check_in")
    public String checkIn;

    @SerializedName("event_title")
    public String eventTitle;

    @SerializedName("event_summary")
    public String eventSummary;

    @SerializedName("event_image")
    public String eventImage;

    @SerializedName("event_url")
    public String eventUrl;

    @SerializedName("confirm")
    public String confirm;

    /**
     * This is a boxed Boolean, so it stays null when the key is absent, while the int fields fall
     * back to 0.
     */
    @SerializedName("canceled")
    public Boolean canceled;

    @SerializedName("managed")
    public Managed managed;

    /**
     * Inner class filled from the "managed" JSON object; the parent's field stays null when that
     * key is missing.
     */
    public class Managed implements Serializable {

        @SerializedName("attendance_id")
        public int attendanceId;

        @SerializedName("user")
        public int user;

        @SerializedName("name")
        public String name;

        @SerializedName("email")
        public String email;
    }
}
