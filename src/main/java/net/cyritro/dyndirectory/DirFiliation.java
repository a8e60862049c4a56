/*
 * Gson reads one filiation from JSON using the @SerializedName keys, and Android passes it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must move the nine strings
 * in the same fixed order. The platform calls CREATOR to rebuild the object on the receiving side.
 * A null field is written as a null string and read back as null.
 */
package net.cyritro.dyndirectory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One filiation of a contact: its name, description (c, a) and the unit, category, e-mail, phone,
 * address and other data of that post.
 */
class DirFiliation implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("a")
    public String a;
    @SerializedName("c")
    public String c;
    /**
     * The JSON key is ou while the Java name is different. Renaming the field is harmless, but
     * changing the annotation stops Gson from filling it.
     */
    @SerializedName("ou")
    public String organizationalUnit;
    @SerializedName("businessCategory")
    public String businessCategory;
    @SerializedName("email")
    public String email;
    @SerializedName("phone")
    public String phone;
    @SerializedName("postalAddress")
    public String postalAddress;
    @SerializedName("others")
    public String others;

    /**
     * Strings are read in exactly the order writeToParcel writes them. Adding, removing or moving
     * a field in only one of the two methods shifts every later value into the wrong field.
     */
    protected DirFiliation(Parcel in) {
        name = in.readString();
        a = in.readString();
        c = in.readString();
        organizationalUnit = in.readString();
        businessCategory = in.readString();
        email = in.readString();
        phone = in.readString();
        postalAddress = in.readString();
        others = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(a);
        dest.writeString(c);
        dest.writeString(organizationalUnit);
        dest.writeString(businessCategory);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(postalAddress);
        dest.writeString(others);
    }

    @Override
    public int describeContents() {
        // Only strings are written, with no file descriptors, so no content flags are reported.
        return 0;
    }

    public static final Creator<DirFiliation> CREATOR = new Creator<DirFiliation>() {
        @Override
        public DirFiliation createFromParcel(Parcel in) {
            return new DirFiliation(in);
        }

        @Override
        public DirFiliation[] newArray(int size) {
            // The platform uses this to size arrays of parcelled filiations, and every slot starts
            // as null.
            return new DirFiliation[size];
        }
    };
}
