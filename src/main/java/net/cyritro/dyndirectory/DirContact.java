/*
 * Directory contact read from JSON by Gson field names and passed between Android components as a
 * Parcelable.
 */
package net.cyritro.dyndirectory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class DirContact implements Parcelable {
    @SerializedName("uid")
    public String uid;
    @SerializedName("cn")
    public String commonName;
    @SerializedName("photo")
    public String photo;
    @SerializedName("emails")
    public List<String> emails;
    @SerializedName("phones")
    public List<String> phones;
    @SerializedName("filiations")
    public List<DirFiliation> filiations;
    @SerializedName("others")
    public String others;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later field. Null strings and lists come back as null, because the Parcel
     * writers mark null and the list readers return null for it.
     */
    protected DirContact(Parcel in) {
        uid = in.readString();
        commonName = in.readString();
        photo = in.readString();
        emails = in.createStringArrayList();
        phones = in.createStringArrayList();
        filiations = in.createTypedArrayList(DirFiliation.CREATOR);
        others = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(commonName);
        dest.writeString(photo);
        dest.writeStringList(emails);
        dest.writeStringList(phones);
        dest.writeTypedList(filiations);
        dest.writeString(others);
    }

    /**
     * Returns 0 because the contact holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild contacts, and to build arrays for parcelled
     * lists of them.
     */
    public static final Creator<DirContact> CREATOR = new Creator<DirContact>() {
        @Override
        public DirContact createFromParcel(Parcel in) {
            return new DirContact(in);
        }

        @Override
        public DirContact[] newArray(int size) {
            return new DirContact[size];
        }
    };

}
