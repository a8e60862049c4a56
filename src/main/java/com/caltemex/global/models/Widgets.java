/*
 * Groups three widget lists, highlighted, sortables and footer, which Gson maps from JSON keys of
 * those names. The class is Parcelable, so the lists travel between Android components. Each
 * element type supplies its own CREATOR for rebuilding.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.network.responses.items.Footer;
import com.caltemex.network.responses.items.Highlighted;
import com.caltemex.network.responses.items.Sortable;

import java.util.List;

public class Widgets implements Parcelable {
    @SerializedName("highlighted")
    public List<Highlighted> highlighted;

    @SerializedName("sortables")
    public List<Sortable> sortable;

    @SerializedName("footer")
    public List<Footer> footer;

    /**
     * Writes highlighted, then sortable, then footer. The Parcel constructor must read them back
     * in this same order or the lists would be decoded with the wrong element type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(highlighted);
        dest.writeTypedList(sortable);
        dest.writeTypedList(footer);
    }

    /**
     * Each list is rebuilt through its element type's CREATOR. A list that was written as null
     * comes back null rather than empty.
     */
    protected Widgets(Parcel in) {
        highlighted = in.createTypedArrayList(Highlighted.CREATOR);
        sortable = in.createTypedArrayList(Sortable.CREATOR);
        footer = in.createTypedArrayList(Footer.CREATOR);
    }

    public static final Creator<Widgets> CREATOR = new Creator<Widgets>() {
        @Override
        public Widgets createFromParcel(Parcel in) {
            return new Widgets(in);
        }

        @Override
        public Widgets[] newArray(int size) {
            return new Widgets[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
