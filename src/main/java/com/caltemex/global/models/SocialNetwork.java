/*
 * Holds five strings decoded from JSON (name, social id, channel, type and URL) and passes them
 * between components as a Parcelable. They are written and read in the same order.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialNetwork implements Parcelable {

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * The JSON key is socialId while the field is named social_id. Renaming the field does not
     * affect decoding, because Gson uses the annotation value.
     */
    @Expose
    @SerializedName("socialId")
    public String social_id;

    @Expose
    @SerializedName("channel")
    public String channel;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("url")
    public String url;

    /**
     * Reads the fields in the order writeToParcel writes them, so adding a field means inserting
     * it at the same position on both sides.
     */
    protected SocialNetwork(Parcel in) {
        name = in.readString();
        social_id = in.readString();
        channel = in.readString();
        type = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.social_id);
        parcel.writeString(this.channel);
        parcel.writeString(this.type);
        parcel.writeString(this.url);
    }

    /**
     * createFromParcel and newArray delegate to fromParcel and newSocialNetworkArray, which do the
     * actual construction.
     */
    public static final Parcelable.Creator<SocialNetwork> CREATOR = new Parcelable.Creator<SocialNetwork>() {
        public SocialNetwork fromParcel(Parcel parcel) {
            return new SocialNetwork(parcel);
        }
        public SocialNetwork[] newSocialNetworkArray(int size) {
            return new SocialNetwork[size];
        }
        @Override
        public SocialNetwork createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public SocialNetwork[] newArray(int size) {
            return newSocialNetworkArray(size);
        }
    };
}
