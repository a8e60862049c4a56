/*
 * Bundles a promotions response into four lists and passes the bundle between components as a
 * Parcelable. Gson reads the lists from the keys highlighted, all, superpromotion and widget, and
 * a cache timestamp travels alongside them. Each list is parceled through Promotion.CREATOR, so
 * each Promotion's own field order governs the bytes inside every list.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Promotions implements Parcelable {

    public static final String TAG = "Promotions";

    @SerializedName("highlighted")
    private List<Promotion> highlighted;

    @SerializedName("all")
    private List<Promotion> promotionList;

    @SerializedName("superpromotion")
    private List<Promotion> superPromoList;

    @SerializedName("widget")
    private List<Promotion> widgetList;

    public Long mCacheTimeStamp;

    /**
     * Starts every list empty, so an instance built in code returns non-null lists. Gson builds
     * instances through this constructor and overwrites a list only when its key is present.
     */
    public Promotions(){
        promotionList = new ArrayList<>();
        highlighted = new ArrayList<>();
        superPromoList = new ArrayList<>();
        widgetList = new ArrayList<>();
    }

    public List<Promotion> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<Promotion> promotionList) {
        this.promotionList = promotionList;
    }

    public List<Promotion> getHighlighted() {
        return highlighted;
    }

    public void setHighlighted(List<Promotion> highlighted) {
        this.highlighted = highlighted;
    }

    public List<Promotion> getSuperPromoList() {
        return superPromoList;
    }

    public void setSuperPromoList(List<Promotion> superPromoList) {
        this.superPromoList = superPromoList;
    }

    public List<Promotion> getWidgetList() {
        return widgetList;
    }

    public void setWidgetList(List<Promotion> widgetList) {
        this.widgetList = widgetList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the lists in the order all, highlighted, superpromotion, widget, which differs from
     * their declaration order. The Parcel constructor must read them in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mCacheTimeStamp);
        dest.writeTypedList(this.promotionList);
        dest.writeTypedList(this.highlighted);
        dest.writeTypedList(this.superPromoList);
        dest.writeTypedList(this.widgetList);
    }

    protected Promotions(Parcel in) {
        this.mCacheTimeStamp = (Long) in.readValue(Long.class.getClassLoader());
        this.promotionList = in.createTypedArrayList(Promotion.CREATOR);
        this.highlighted = in.createTypedArrayList(Promotion.CREATOR);
        this.superPromoList = in.createTypedArrayList(Promotion.CREATOR);
        this.widgetList = in.createTypedArrayList(Promotion.CREATOR);
    }

    public static final Parcelable.Creator<Promotions> CREATOR = new Parcelable.Creator<Promotions>() {
        @Override
        public Promotions createFromParcel(Parcel source) {
            return new Promotions(source);
        }

        @Override
        public Promotions[] newArray(int size) {
            return new Promotions[size];
        }
    };
}
