/*
 * One page of contact search results, mapped from JSON by Gson: the contact list plus the total
 * item and page counts. It can also travel through a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order: the typed contact list, then totalItems, then
 * totalPages. Changing one side without the other breaks the rebuilt object.
 */
package net.cyritro.dyndirectory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final class DirContactsResponse implements Parcelable {
    @SerializedName("contacts")
    public List<DirContact> contacts;

    @SerializedName("totalItems")
    public int totalItems;

    @SerializedName("totalPages")
    public int totalPages;

    // PARCEL
    protected DirContactsResponse(Parcel in) {
        // Rebuilds the list through DirContact.CREATOR, matching writeTypedList on the write side.
        contacts = in.createTypedArrayList(DirContact.CREATOR);
        totalItems = in.readInt();
        totalPages = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(contacts);
        dest.writeInt(totalItems);
        dest.writeInt(totalPages);
    }

    public static final Creator<DirContactsResponse> CREATOR = new Creator<DirContactsResponse>() {
        @Override
        public DirContactsResponse createFromParcel(Parcel in) {
            return new DirContactsResponse(in);
        }

        @Override
        public DirContactsResponse[] newArray(int size) {
            return new DirContactsResponse[size];
        }
    };
}
