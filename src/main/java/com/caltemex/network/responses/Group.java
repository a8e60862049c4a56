/*
 * Plain data holder for one group record as Gson maps it from JSON: a numeric id and subjectId
 * plus names, codes and timestamps kept as raw strings. Its only constructor is the protected
 * Parcel one, so outside code gets instances from deserialization or from CREATOR when a parcel is
 * read.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Group implements Parcelable {
    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("subjectId")
    public int subjectId;
    @SerializedName("importCode")
    public String importCode;
    @SerializedName("universityId")
    public String universityId;
    @SerializedName("academicYearInfo")
    public String academicYearInfo;
    @SerializedName("oldness")
    public String oldness;
    @SerializedName("updatedAt")
    public String updatedAt;
    @SerializedName("createdAt")
    public String createdAt;

    protected Group(Parcel in) {
        // Fields are read in the same sequence writeToParcel writes them: ints in the first and
        // third slots, strings for the rest. A new field must take the same slot on both sides.
        this.id = in.readInt();
        this.name = in.readString();
        this.subjectId = in.readInt();
        this.importCode = in.readString();
        this.universityId = in.readString();
        this.academicYearInfo = in.readString();
        this.oldness = in.readString();
        this.updatedAt = in.readString();
        this.createdAt = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and subjectId are primitive ints, so a JSON response without those keys leaves them
        // at 0 rather than null.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.subjectId);
        dest.writeString(this.importCode);
        dest.writeString(this.universityId);
        dest.writeString(this.academicYearInfo);
        dest.writeString(this.oldness);
        dest.writeString(this.updatedAt);
        dest.writeString(this.createdAt);
    }
}
