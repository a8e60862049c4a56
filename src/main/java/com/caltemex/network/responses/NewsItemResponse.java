/*
 * Extends ContentInfoResponse with a page of news items, pagination data and an access token
 * mapped from JSON. Parcelling writes the base fields, then news, pagination and the token, and
 * the Parcel constructor restores them in that order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.News;
import com.caltemex.global.models.Pagination;

import java.util.List;

public class NewsItemResponse extends ContentInfoResponse implements Parcelable {
    @SerializedName("news")
    public List<News> news;
    /**
     * Private with a getter but no setter, so its value comes from Gson or from a parcel.
     */
    @SerializedName("pagination")
    private Pagination pagination;
    @SerializedName("accessToken")
    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public static final Creator<NewsItemResponse> CREATOR = new Creator<NewsItemResponse>() {
        @Override
        public NewsItemResponse createFromParcel(Parcel source) {
            return new NewsItemResponse(source);
        }

        @Override
        public NewsItemResponse[] newArray(int size) {
            return new NewsItemResponse[size];
        }
    };

    public NewsItemResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Pagination getPagination(){
        return pagination;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(news);
        // writeParcelable stores the class name with the object, and readParcelable needs a class
        // loader that can load Pagination to read it back.
        dest.writeParcelable(pagination, flags);
        dest.writeString(accessToken);
    }

    protected NewsItemResponse(Parcel in) {
        super(in);
        this.news = in.createTypedArrayList(News.CREATOR);
        this.pagination = in.readParcelable(Pagination.class.getClassLoader());
        this.accessToken = in.readString();
    }
}
