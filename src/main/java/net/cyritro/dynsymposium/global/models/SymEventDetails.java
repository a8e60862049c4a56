/*
 * Extends SymEvent with the lists a full event carries: dates, speakers, programme entries,
 * attendees, notifications and sponsors, each mapped by Gson from a JSON array. The five inner
 * classes describe the elements of those arrays, while attendees reuse SymAttendee. The inherited
 * fields and hasLocation behave as they do in SymEvent.
 */
package net.cyritro.dynsymposium.global.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SymEventDetails extends SymEvent implements Serializable {

    /**
     * Each list stays null when its key is absent, so callers must check before iterating.
     */
    @SerializedName("dates")
    public ArrayList<Date> dates;

    @SerializedName("speakers")
    public ArrayList<Speaker> speakers;

    @SerializedName("programme")
    public ArrayList<Programme> programme;

    @SerializedName("attendees")
    public ArrayList<SymAttendee> attendees;

    @SerializedName("notifications")
    public ArrayList<Notification> notifications;

    @SerializedName("sponsors")
    public ArrayList<Sponsor> sponsors;

    /**
     * Named Date, which shadows java.util.Date inside this class, so a plain Date here means this
     * type.
     */
    public class Date implements Serializable {

        @SerializedName("id")
        public int id;

        @SerializedName("type")
        public String type;

        @SerializedName("date_ini")
        public int dateIni;

        @SerializedName("date_end")
        public int dateEnd;

        @SerializedName("title")
        public String title;

        @SerializedName("description")
        public String description;
    }

    public class Speaker implements Serializable {

        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("picture")
        public String picture;

        @SerializedName("current_location")
        public String currentLocation;

        @SerializedName("curriculum")
        public String curriculum;
    }

    /**
     * Programme entries carry their own opening and closing ints but no id, unlike Date and
     * Notification.
     */
    public class Programme implements Serializable {

        @SerializedName("title")
        public String title;

        @SerializedName("description")
        public String description;

        @SerializedName("opening_date")
        public int openingDate;

        @SerializedName("closing_date")
        public int closingDate;
    }

    public class Notification implements Serializable {

        @SerializedName("id")
        public int id;

        @SerializedName("title")
        public String title;

        @SerializedName("description")
        public String description;

        @SerializedName("date")
        public int date;

        /**
         * Each notification keeps the owning event id, even though the list already sits under
         * that event.
         */
        @SerializedName("event_id")
        public int eventId;
    }

    public class Sponsor implements Serializable {

        @SerializedName("name")
        public String name;

        @SerializedName("link")
        public String link;

        @SerializedName("picture")
        public String picture;
    }

}
