/*
 * Holds a page of calendar events returned by the server, along with their categories, pagination
 * data and an access token, all filled by Gson from the JSON keys named in each @SerializedName.
 * The same object can pass between Android components as a Parcelable. writeToParcel writes
 * events, categories, token and pagination in that order, and the Parcel constructor reads them
 * back in exactly that order, so the two sequences must be changed together.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.global.models.Pagination;

import java.util.ArrayList;
import java.util.List;

public class EventsResponse implements Parcelable {

    /**
     * Being static, this tag is skipped by Gson and is not written to the parcel.
     */
    public static transient String TAG = "EventsResponseData";

    @SerializedName("events")
    private List<CalendarEvent> events;

    @SerializedName("pagination")
    private Pagination pagination;

    @SerializedName("categories")
    private List<EventCategory> categories;

    @SerializedName("accessToken")
    public String mAccessToken;

    public EventsResponse() {
    }

    public List<CalendarEvent> getEventList() {
        return events;
    }

    public List<EventCategory> getListCategories() {
        return categories;
    }

    public void setListCategories(List<EventCategory> categories) {
        this.categories = categories;
    }

    public void setEventList(List<CalendarEvent> listEvent) {
        events = listEvent;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    @Override
    public String toString() {
        return "EventsResponse{" +
                "mEventList=" + events +
                ", mAccessToken='" + mAccessToken + '\'' +
                '}';
    }

    public static final Parcelable.Creator<EventsResponse> CREATOR = new Parcelable.Creator<EventsResponse>() {
        @Override
        public EventsResponse createFromParcel(Parcel source) {
            return new EventsResponse(source);
        }

        @Override
        public EventsResponse[] newArray(int size) {
            return new EventsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.events);
        // Categories go through the generic writeList rather than writeTypedList, so the reading
        // side must use readList with a class loader that can resolve EventCategory.
        dest.writeList(this.categories);
        dest.writeString(this.mAccessToken);
        dest.writeParcelable(pagination, flags);
    }

    protected EventsResponse(Parcel in) {
        this.events = in.createTypedArrayList(CalendarEvent.CREATOR);
        // The list is allocated before readList fills it, so categories is a non-null list after
        // unparcelling.
        this.categories = new ArrayList<>();
        in.readList(this.categories, EventCategory.class.getClassLoader());
        this.mAccessToken = in.readString();
        this.pagination = in.readParcelable(Pagination.class.getClassLoader());
    }
}
