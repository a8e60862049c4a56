/*
 * Carries the home screen data a server response delivers: an access token, a date string, a
 * pending-notifications flag, a Widgets object, and two lists of BaseItem entries for action
 * buttons and secondary options. Gson fills the fields by key. The object can be rebuilt from a
 * Parcel, with fields read in the order writeToParcel emits them.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.Widgets;

import java.util.List;

public class HomeInfo implements Parcelable {

    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("date")
    public String date;
    @SerializedName("hasPendingNotifications")
    public Boolean hasPendingNotifications;
    @SerializedName("widgets")
    public Widgets widgets;
    @SerializedName("actionButtons")
    public List<BaseItem> actionButtons;
    @SerializedName("secondaryOptions")
    public List<BaseItem> secondaryOptions;

    public static final Creator<HomeInfo> CREATOR = new Creator<HomeInfo>() {
        @Override
        public HomeInfo createFromParcel(Parcel source) {
            return new HomeInfo(source);
        }

        @Override
        public HomeInfo[] newArray(int size) {
            return new HomeInfo[size];
        }
    };

    public HomeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeString(this.date);
        // writeValue is used because the flag is a boxed Boolean. It records null distinctly, so a
        // response without the key still comes back as null rather than false.
        dest.writeValue(this.hasPendingNotifications);
        dest.writeParcelable(this.widgets, flags);
        dest.writeTypedList(this.actionButtons);
        dest.writeTypedList(this.secondaryOptions);
    }

    protected HomeInfo(Parcel in) {
        this.accessToken = in.readString();
        this.date = in.readString();
        this.hasPendingNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.widgets = in.readParcelable(Widgets.class.getClassLoader());
        this.actionButtons = in.createTypedArrayList(BaseItem.CREATOR);
        this.secondaryOptions = in.createTypedArrayList(BaseItem.CREATOR);
    }
}
