/*
 * Describes a school record with its ids, name, logo URL, description, import code, parent and
 * university ids and timestamps. Gson fills it, and it is passed between components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, and CREATOR rebuilds instances from a Parcel.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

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

    /**
     * updatedAt and createdAt are kept as the raw JSON strings, and no date parsing happens here.
     */
    @SerializedName("updatedAt")
    public String updatedAt;

    @SerializedName("createdAt")
    public String createdAt;

    protected School(Parcel in) {
        // Each boxed Integer is read as a value, so a null id, parentId or universityId can
        // round-trip.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        // Fields must be read in the same order writeToParcel writes them. Swapping two reads here
        // would shift every later value, so name would receive logoUrl's text.
        name = in.readString();
        logoUrl = in.readString();
        description = in.readString();
        generic = in.readString();
        importCode = in.readString();
        parentId = (Integer) in.readValue(Integer.class.getClassLoader());
        universityId = (Integer) in.readValue(Integer.class.getClassLoader());
        updatedAt = in.readString();
        createdAt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id, parentId and universityId are written as values, so they may be null when
        // parceling.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(logoUrl);
        dest.writeString(description);
        dest.writeString(generic);
        dest.writeString(importCode);
        dest.writeValue(parentId);
        dest.writeValue(universityId);
        dest.writeString(updatedAt);
        dest.writeString(createdAt);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parceled fields is a file descriptor.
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
