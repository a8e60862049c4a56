package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * School record from the API, read by Gson and passed between Android components as a Parcelable.
 */
public class School implements Parcelable {

    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    public String name;

    @SerializedName("logoUrl")
    public String logoUrl;

    @SerializedName("description")
    public String description;

    @SerializedName("generic")
    public String generic;

    @SerializedName("importCode")
    public String importCode;

    @SerializedName("parentId")
    public Integer parentId;

    @SerializedName("universityId")
    public Integer universityId;

    @SerializedName("updatedAt")
    public String updatedAt;

    @SerializedName("createdAt")
    public String createdAt;

    /**
     * Field order must match writeToParcel one for one, since a parcel holds no field names.
     */
    protected School(Parcel in) {
        // Each boxed Integer is read as a plain int, so a null id, parentId or universityId cannot
        // round-trip.
        id = in.readInt();
        name = in.readString();
        logoUrl = in.readString();
        description = in.readString();
        generic = in.readString();
        importCode = in.readString();
        parentId = in.readInt();
        universityId = in.readInt();
        updatedAt = in.readString();
        createdAt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxing a null Integer here throws NullPointerException; id, parentId and universityId
        // need values before parceling.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(logoUrl);
        dest.writeString(description);
        dest.writeString(generic);
        dest.writeString(importCode);
        dest.writeInt(parentId);
        dest.writeInt(universityId);
        dest.writeString(updatedAt);
        dest.writeString(createdAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<School> CREATOR = new Creator<School>() {
        @Override
        public School createFromParcel(Parcel in) {
            return new School(in);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };
}
