/*
 * Describes a subject with its id, name, degree id, credit figures, semester, timestamps,
 * description, professor, URL and group name. Gson fills it, and it is parceled so it can be
 * passed between components. writeToParcel and the Parcel constructor walk all fourteen fields in
 * one shared order, and CREATOR rebuilds instances from a Parcel.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Subject implements Parcelable {

    /**
     * id and degreeId are primitive ints, so they cannot be null and are parceled with writeInt,
     * unlike the boxed Integer ids in School.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("degreeId")
    public int degreeId;

    @SerializedName("importCode")
    public String importCode;

    /**
     * credits, trainingCredits, theoreticalCredits and semester are Strings, so their values are
     * kept as given with no numeric parsing.
     */
    @SerializedName("credits")
    public String credits;

    @SerializedName("trainingCredits")
    public String trainingCredits;

    @SerializedName("theoreticalCredits")
    public String theoreticalCredits;

    @SerializedName("semester")
    public String semester;

    @SerializedName("updatedAt")
    public String updatedAt;

    @SerializedName("createdAt")
    public String createdAt;

    @SerializedName("description")
    public String description;

    @SerializedName("professor")
    public String professor;

    @SerializedName("subjectUrl")
    public String subjectUrl;

    @SerializedName("groupName")
    public String groupName;

    protected Subject(Parcel in) {
        id = in.readInt();
        name = in.readString();
        degreeId = in.readInt();
        importCode = in.readString();
        credits = in.readString();
        trainingCredits = in.readString();
        theoreticalCredits = in.readString();
        semester = in.readString();
        updatedAt = in.readString();
        createdAt = in.readString();
        description = in.readString();
        professor = in.readString();
        subjectUrl = in.readString();
        groupName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs its write here and its read in the constructor at the same position.
        // For example, a write placed after groupName with its read placed before name would shift
        // every field by one.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(degreeId);
        dest.writeString(importCode);
        dest.writeString(credits);
        dest.writeString(trainingCredits);
        dest.writeString(theoreticalCredits);
        dest.writeString(semester);
        dest.writeString(updatedAt);
        dest.writeString(createdAt);
        dest.writeString(description);
        dest.writeString(professor);
        dest.writeString(subjectUrl);
        dest.writeString(groupName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Subject> CREATOR = new Parcelable.Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
