/*
 * Holds a page of challenges with its pagination and an access token, read from JSON by Gson and
 * passed between components as a Parcel. writeToParcel writes the list, the pagination and the
 * token in that order, and the Parcel constructor reads them back in the same order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.Challenge;
import com.caltemex.global.models.Pagination;

import java.util.ArrayList;
import java.util.List;

public class ChallengesResponse implements Parcelable {

    @SerializedName("accessToken")
    public String mAccessToken;

    /**
     * Starts as an empty list so the Parcel constructor has a list for readList to fill; field
     * initializers run before the constructor body.
     */
    @SerializedName("challenges")
    public List<Challenge> mChallengesList = new ArrayList<>();

    @SerializedName("pagination")
    private Pagination pagination;

    /**
     * Static, so neither Gson nor the Parcel code reads or writes it.
     */
    public static transient String TAG = ChallengesResponse.class.getSimpleName();

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public List<Challenge> getChallenges() {
        return mChallengesList;
    }

    public void setChallenges(List<Challenge> mChallengesList) {
        this.mChallengesList = mChallengesList;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    @Override
    public String toString() {
        return "ChallengesResponse{" +
                "mChallengesList=" + mChallengesList +
                ", mPagination=" + pagination +
                ", mAccessToken='" + mAccessToken + '\'' +
                '}';
    }

    public static final Creator<ChallengesResponse> CREATOR = new Creator<ChallengesResponse>() {
        @Override
        public ChallengesResponse createFromParcel(Parcel source) {
            return new ChallengesResponse(source);
        }

        @Override
        public ChallengesResponse[] newArray(int size) {
            return new ChallengesResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each challenge with its class so readList can rebuild it;
        // writeParcelable accepts a null pagination, and readParcelable then returns null.
        dest.writeList(this.mChallengesList);
        dest.writeParcelable(this.pagination, flags);
        dest.writeString(this.mAccessToken);
    }

    protected ChallengesResponse(Parcel in) {
        // readList appends to the list the initializer created instead of replacing it.
        in.readList(this.mChallengesList, Challenge.class.getClassLoader());
        this.pagination = in.readParcelable(Pagination.class.getClassLoader());
        this.mAccessToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
