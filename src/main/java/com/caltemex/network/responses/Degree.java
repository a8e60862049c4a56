/*
 * Holds one degree record as Gson maps it from JSON and copies it through a Parcel. writeToParcel
 * and the Parcel constructor move all fifteen fields in the same order, ints with writeInt/readInt
 * and text with writeString/readString. A new field must be added to both at the same position.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Degree implements Parcelable {

    /**
     * Primitive ints default to 0 when a key is missing from the JSON, so a 0 cannot be told apart
     * from an absent value.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("schoolId")
    public int schoolId;

    @SerializedName("degreeTypeId")
    public int degreeTypeId;

    @SerializedName("description")
    public String description;

    @SerializedName("credits")
    public int credits;

    @SerializedName("years")
    public int years;

    @SerializedName("importCode")
    public String importCode;

    @SerializedName("generic")
    public String generic;

    /**
     * Timestamps stay as the raw strings from the JSON; nothing here parses them.
     */
    @SerializedName("updatedAt")
    public String updatedAt;

    @SerializedName("createdAt")
    public String createdAt;

    @SerializedName("knowledgeAreaId")
    public int knowledgeAreaId;

    @SerializedName("url")
    public String url;

    @SerializedName("academicLevelId")
    public int academicLevelId;

    @SerializedName("knowledgeAreaCode")
    public int knowledgeAreaCode;

    /**
     * Android uses this to rebuild a Degree, or an array of them, from a Parcel.
     */
    public static final Creator<Degree> CREATOR = new Creator<Degree>() {
        @Override
        public Degree createFromParcel(Parcel source) {
            return new Degree(source);
        }

        @Override
        public Degree[] newArray(int size) {
            return new Degree[size];
        }
    };

    /**
     * A read out of step with writeToParcel would, for example, put the schoolId value into
     * degreeTypeId, since both are ints and nothing checks the match.
     */
    protected Degree(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.schoolId = in.readInt();
        this.degreeTypeId = in.readInt();
        this.description = in.readString();
        this.credits = in.readInt();
        this.years = in.readInt();
        this.importCode = in.readString();
        this.generic = in.readString();
        this.updatedAt = in.readString();
        this.createdAt = in.readString();
        this.knowledgeAreaId = in.readInt();
        this.url = in.readString();
        this.academicLevelId = in.readInt();
        this.knowledgeAreaCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings may be null, and writeString and readString keep null; ints have no null, so every
     * int field writes a value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.schoolId);
        dest.writeInt(this.degreeTypeId);
        dest.writeString(this.description);
        dest.writeInt(this.credits);
        dest.writeInt(this.years);
        dest.writeString(this.importCode);
        dest.writeString(this.generic);
        dest.writeString(this.updatedAt);
        dest.writeString(this.createdAt);
        dest.writeInt(this.knowledgeAreaId);
        dest.writeString(this.url);
        dest.writeInt(this.academicLevelId);
        dest.writeInt(this.knowledgeAreaCode);
    }
}
