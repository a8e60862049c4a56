/*
 * Parcelable item type whose parcel format is wholly BaseItem's: the constructor reads through
 * super and writeToParcel writes through super.
 */
package com.caltemex.network.responses.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.network.responses.BaseItem;

public class Sortable extends BaseItem implements Parcelable {


    /**
     * Only the Parcel constructor is declared, unlike sibling item types with a public no-argument
     * constructor, so CREATOR is the shown way to build one.
     */
    protected Sortable(Parcel pc) {
        super(pc);
    }

    public static final Creator<Sortable> CREATOR = new Creator<Sortable>() {
        @Override
        public Sortable createFromParcel(Parcel pc) {
            return new Sortable(pc);
        }

        @Override
        public Sortable[] newArray(int size) {
            return new Sortable[size];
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
