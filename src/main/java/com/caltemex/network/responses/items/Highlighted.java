/*
 * Parcelable item type that adds nothing to BaseItem. Reading and writing both delegate to the
 * base class, so a Highlighted parcels exactly like any other BaseItem.
 */
package com.caltemex.network.responses.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.network.responses.BaseItem;

public class Highlighted extends BaseItem {

    public Highlighted() {

    }

    protected Highlighted(Parcel pc) {
        super(pc);
    }

    /**
     * The unmarshalling entry point Android looks up by name; createFromParcel must consume
     * exactly what writeToParcel wrote, which here is only the base item's data.
     */
    public static final Parcelable.Creator<Highlighted> CREATOR = new Parcelable.Creator<Highlighted>() {
        @Override
        public Highlighted createFromParcel(Parcel pc) {
            return new Highlighted(pc);
        }

        @Override
        public Highlighted[] newArray(int size) {
            return new Highlighted[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
