/*
 * Models an alert from the backend with a type description, a text and an optional web link, each
 * mapped from JSON by Gson. It can be checked for the two fields that must be present and for
 * whether its type is the login alert type. Parcelable support lets it pass between Android
 * components, and the write order in writeToParcel must mirror the read order in the Parcel
 * constructor.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.utils.alerts.AlertManager;

public class Alert implements Parcelable {

    //******************************************************************************************************************
    // Attributes
    //******************************************************************************************************************
    @SerializedName("alertTypeDesc")
    public String alertTypeDesc;
    @SerializedName("text")
    public String text;
    @SerializedName("webLink")
    public String webLink;

    //******************************************************************************************************************
    // Constructors
    //******************************************************************************************************************
    protected Alert(Parcel in) {
        this.alertTypeDesc = in.readString();
        this.text = in.readString();
        this.webLink = in.readString();
    }

    //******************************************************************************************************************
    // Override methods
    //******************************************************************************************************************

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the constructor above. Adding a field means adding it to
        // both at the same place.
        dest.writeString(this.alertTypeDesc);
        dest.writeString(this.text);
        dest.writeString(this.webLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //******************************************************************************************************************
    // Public methods
    //******************************************************************************************************************

    public Boolean isValidAlert() {
        return alertTypeDesc != null && text != null;
    }

    /**
     * Compares the type to the name of the LOGIN constant, ignoring case, so "login", "Login" and
     * "LOGIN" all match. A null type returns false rather than throwing. The boxed result is never
     * null.
     */
    public Boolean isLoginAlert() {
        return alertTypeDesc != null && alertTypeDesc.equalsIgnoreCase(AlertManager.AlertType.LOGIN.name());
    }


    //******************************************************************************************************************
    // Accessory methods
    //******************************************************************************************************************

    // parcelable
    public static final Parcelable.Creator<Alert> CREATOR = new Parcelable.Creator<Alert>() {

        public Alert createFromParcel(Parcel in) {
            return new Alert(in);
        }

        public Alert[] newArray(int size) {
            return new Alert[size];
        }
    };

    @Override
    public String toString() {
        return "Alert{" +
                "alertTypeDesc='" + alertTypeDesc + '\'' +
                ", text='" + text + '\'' +
                ", webLink='" + webLink + '\'' +
                '}';
    }
}
