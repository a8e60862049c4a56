/*
 * Holds an accessibility statement made of a web address and a text, with the fields mapped from
 * JSON keys of the same names by Gson. Being Parcelable lets it travel inside Android Intents or
 * Bundles. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccessibilityStatement implements Parcelable {
    //******************************************************************************************************************
    // Attributes
    //******************************************************************************************************************
    @SerializedName("webUrl")
    public String webUrl;
    @SerializedName("textField")
    public String textField;

    //******************************************************************************************************************
    // Getters && Setters
    //******************************************************************************************************************
    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTextField() {
        return textField;
    }

    public void setTextField(String textField) {
        this.textField = textField;
    }

    /**
     * Lets an instance be built empty and then filled through the setters.
     */
    public AccessibilityStatement() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order webUrl then textField must match the read order in the Parcel constructor,
        // or the two values come back swapped.
        dest.writeString(this.webUrl);
        dest.writeString(this.textField);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them. A null written for either
     * field reads back as null.
     */
    protected AccessibilityStatement(Parcel in) {
        this.webUrl = in.readString();
        this.textField = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AccessibilityStatement> CREATOR = new Parcelable.Creator<AccessibilityStatement>() {
        public AccessibilityStatement createFromParcel(Parcel source) {
            return new AccessibilityStatement(source);
        }

        public AccessibilityStatement[] newArray(int size) {
            return new AccessibilityStatement[size];
        }
    };

    @Override
    public String toString() {
        return "University{" +
                "webUrl='" + webUrl + '\'' +
                ", textField='" + textField + '\'' +
                '}';
    }
}
