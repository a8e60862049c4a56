/*
 * Holds a page of promotions from the server: the Promotions object, pagination data, an access
 * token and the list of PromoCategory entries, each filled by Gson from its JSON key. Getters and
 * setters expose each mapped field, and Parcelable support lets the whole response pass between
 * components. writeToParcel writes promotions, pagination, token and categories in that order, and
 * the Parcel constructor reads them back in the same order, so both must be edited together.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.Pagination;
import com.caltemex.global.models.Promotions;

import java.util.List;

public class PromotionsResponse implements Parcelable {

    /**
     * Being static, this tag is skipped by Gson and is not parcelled.
     */
    public static transient String TAG = "PromotionsResponseData";

    @SerializedName("promotions")
    private Promotions promotions;

    @SerializedName("pagination")
    private Pagination pagination;

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("categories")
    private List<PromoCategory> listCategories;

    public Promotions getPromotions() {
        return promotions;
    }

    public void setPromotions(Promotions promotions) {
        this.promotions = promotions;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public List<PromoCategory> getListCategories() {
        return listCategories;
    }

    public void setListCategories(List<PromoCategory> listCategories) {
        this.listCategories = listCategories;
    }

    @Override
    public String toString() {
        return "PromotionsResponse{" +
                "mPromotions=" + promotions +
                ", mPagination=" + pagination +
                ", mAccessToken='" + accessToken + '\'' +
                ", mListCategories=" + listCategories +
                '}';
    }

    public static final Creator<PromotionsResponse> CREATOR = new Creator<PromotionsResponse>() {
        @Override
        public PromotionsResponse createFromParcel(Parcel source) {
            return new PromotionsResponse(source);
        }

        @Override
        public PromotionsResponse[] newArray(int size) {
            return new PromotionsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two nested objects are written through writeParcelable, which stores their class
        // names, so the reading side needs class loaders that can resolve Promotions and
        // Pagination.
        dest.writeParcelable(this.promotions, flags);
        dest.writeParcelable(this.pagination, flags);
        dest.writeString(this.accessToken);
        dest.writeTypedList(this.listCategories);
    }

    public PromotionsResponse() {
    }

    protected PromotionsResponse(Parcel in) {
        this.promotions = in.readParcelable(Promotions.class.getClassLoader());
        this.pagination = in.readParcelable(Pagination.class.getClassLoader());
        this.accessToken = in.readString();
        // PromoCategory.CREATOR rebuilds each category from the fields its own writeToParcel
        // wrote: name, then color, then id.
        this.listCategories = in.createTypedArrayList(PromoCategory.CREATOR);
    }
}
