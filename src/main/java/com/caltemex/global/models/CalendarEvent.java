/*
 * Gson fills the serialized fields, while the transient eventType is set only by code, such as a
 * reader of the device calendar. The copy constructor and the parcel both carry every field,
 * including eventType. The parcel order is id, the six strings, start, end, the all-day byte, the
 * nested Type and finally the eventType ordinal. The protected constructor reads them back in
 * exactly that order, so any change must touch both methods.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One calendar event: from the events service (Gson) or read from the device calendar. Dates are
 * epoch seconds from the service and epoch milliseconds from the device; readers tell them apart by
 * their length.
 */
public class CalendarEvent implements Parcelable {

    /**
     * Where an event comes from when it is not the events service.
     */
    public enum EVENT_TYPE {
        /**
         * The ordinal of each constant is what goes into the parcel, so reordering or inserting
         * constants changes how parcelled events are read back.
         */
        GOOGLECAL_EVENT
    }

    /**
     * Boxed, so an event without an id keeps null; it is parcelled with writeValue to keep that
     * null.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("author")
    private String author;

    @SerializedName("organizer")
    private String organizer;

    @SerializedName("url")
    private String url;

    @SerializedName("imgHeader")
    private String imgHeader;

    @SerializedName("startsAt")
    private Long startsAt;

    @SerializedName("endsAt")
    private Long endsAt;

    /**
     * Primitive, so JSON without the key gives false.
     */
    @SerializedName("isAllDay")
    private boolean isAllDay;

    /**
     * Nested object with its own Parcelable form; it is null when the JSON has no type.
     */
    @SerializedName("type")
    private Type type;

    /**
     * Gson skips transient fields, so this is null for events from the service until code sets it.
     */
    private transient EVENT_TYPE eventType;

    public CalendarEvent() {}

    /**
     * Copies field by field. The Type object is shared rather than duplicated, which cannot leak
     * changes because Type has no setters.
     */
    public CalendarEvent(CalendarEvent other) {
        this.id = other.id;
        this.title = other.title;
        this.description = other.description;
        this.author = other.author;
        this.organizer = other.organizer;
        this.url = other.url;
        this.imgHeader = other.imgHeader;
        this.startsAt = other.startsAt;
        this.endsAt = other.endsAt;
        this.isAllDay = other.isAllDay;
        this.type = other.type;
        this.eventType = other.eventType;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getUrl() {
        return url;
    }

    public String getImgHeader() {
        return imgHeader;
    }

    public Long getStartsAt() {
        return startsAt;
    }

    public void setStartsAt(Long startsAt) {
        this.startsAt = startsAt;
    }

    public Long getEndsAt() {
        return endsAt;
    }

    public void setEndsAt(Long endsAt) {
        this.endsAt = endsAt;
    }

    /**
     * Named with the doubled prefix to match the isAllDay field; callers use this name.
     */
    public boolean isIsAllDay() {
        return isAllDay;
    }

    public void setIsAllDay(boolean isAllDay) {
        this.isAllDay = isAllDay;
    }

    public Type getType() {
        return type;
    }

    public EVENT_TYPE getEventType() {
        return eventType;
    }

    public void setEventType(EVENT_TYPE eventType) {
        this.eventType = eventType;
    }

    protected CalendarEvent(Parcel in) {
        // readValue is used for the boxed fields so that the null written by writeValue comes back
        // as null instead of 0.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.description = in.readString();
        this.author = in.readString();
        this.organizer = in.readString();
        this.url = in.readString();
        this.imgHeader = in.readString();
        this.startsAt = (Long) in.readValue(Long.class.getClassLoader());
        this.endsAt = (Long) in.readValue(Long.class.getClassLoader());
        this.isAllDay = in.readByte() != 0;
        // A null type written by writeParcelable is read back as null.
        this.type = in.readParcelable(Type.class.getClassLoader());
        int kind = in.readInt();
        // -1 stands for no event type; any other value indexes values(), so 0 gives
        // GOOGLECAL_EVENT.
        this.eventType = kind < 0 ? null : EVENT_TYPE.values()[kind];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.author);
        dest.writeString(this.organizer);
        dest.writeString(this.url);
        dest.writeString(this.imgHeader);
        dest.writeValue(this.startsAt);
        dest.writeValue(this.endsAt);
        dest.writeByte(this.isAllDay ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.type, flags);
        // Writes -1 for null so the reader can tell "no type" from the first constant, whose
        // ordinal is 0.
        dest.writeInt(this.eventType == null ? -1 : this.eventType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CalendarEvent> CREATOR = new Creator<CalendarEvent>() {
        @Override
        public CalendarEvent createFromParcel(Parcel source) {
            return new CalendarEvent(source);
        }

        @Override
        public CalendarEvent[] newArray(int size) {
            return new CalendarEvent[size];
        }
    };

    /**
     * The event's category: its name and colour ("#RRGGBB").
     */
    public static class Type implements Parcelable {

        @SerializedName("name")
        private String name;

        @SerializedName("colour")
        private String colour;

        public Type() {}

        public String getName() {
            return name;
        }

        public String getColour() {
            return colour;
        }

        /**
         * Reads name and then colour, the same order writeToParcel uses.
         */
        protected Type(Parcel in) {
            this.name = in.readString();
            this.colour = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.colour);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Type> CREATOR = new Creator<Type>() {
            @Override
            public Type createFromParcel(Parcel source) {
                return new Type(source);
            }

            @Override
            public Type[] newArray(int size) {
                return new Type[size];
            }
        };
    }
}
