/*
 * Parcelable item type with no fields of its own. Both the Parcel constructor and writeToParcel
 * just delegate to BaseItem, so its parcel layout is exactly the base item's.
 */
package com.caltemex.network.responses.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.network.responses.BaseItem;

public class Footer extends BaseItem {

    public Footer() {

    }

    protected Footer(Parcel pc) {
        super(pc);
    }

    /**
     * Android uses this static CREATOR to rebuild Footer instances and arrays from a Parcel,
     * always through the protected constructor.
     */
    public static final Parcelable.Creator<Footer> CREATOR = new Parcelable.Creator<Footer>() {
        @Override
        public Footer createFromParcel(Parcel pc) {
            return new Footer(pc);
        }

        @Override
        public Footer[] newArray(int size) {
            return new Footer[size];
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
