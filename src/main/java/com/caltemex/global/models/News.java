/*
 * Carries one news item parsed from JSON by Gson: images, title, description, author, publish
 * date, two flags, share and favourite counters, category, video url and subscription category. It
 * travels between Android components as a Parcelable, and the getters expose the fields, some
 * under other names, such as getNewWidgetImage for imgWidget.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class News implements Parcelable{

    @SerializedName("id")
    public Integer id;

    @SerializedName("imgWidget")
    public String imgWidget;

    @SerializedName("imgDetail")
    public String imgDetail;

    @SerializedName("newTitle")
    public String newTitle;

    @SerializedName("newDescription")
    public String newDescription;

    @SerializedName("newAuthor")
    public String newAuthor;

    @SerializedName("newPublicDate")
    public String newPublicDate;

    @SerializedName("newIsFromCyritro")
    public boolean newIsFromCyritro;

    @SerializedName("isFavouriteForUser")
    public boolean isFavouriteForUser;

    @SerializedName("newShares")
    public Integer newShares;

    @SerializedName("newFavorites")
    public Integer newFavorites;

    @SerializedName("category")
    public String category;

    @SerializedName("videoUrl")
    public String videoUrl;

    @SerializedName("subscriptionCategory")
    public String subscriptionCategory;

    /**
     * Fields must be read in exactly the order writeToParcel writes them, since a Parcel holds no
     * field names; shifting one read would misplace every later value.
     */
    protected News(Parcel in) {
        // Read as a plain int, so an id that was null when written comes back as 0, and a null can
        // no longer be told apart from a real 0; the same holds for newShares and newFavorites.
        id = in.readInt();
        imgWidget = in.readString();
        imgDetail = in.readString();
        newTitle = in.readString();
        newDescription = in.readString();
        newAuthor = in.readString();
        newPublicDate = in.readString();
        // Each flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        newIsFromCyritro = in.readByte() != 0;
        isFavouriteForUser = in.readByte() != 0;
        newShares = in.readInt();
        newFavorites = in.readInt();
        category = in.readString();
        videoUrl = in.readString();
        subscriptionCategory = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id, newShares and newFavorites may be null (for example a JSON item without "newShares");
        // a null is written as 0.
        dest.writeInt(id == null ? 0 : id);
        dest.writeString(imgWidget);
        dest.writeString(imgDetail);
        dest.writeString(newTitle);
        dest.writeString(newDescription);
        dest.writeString(newAuthor);
        dest.writeString(newPublicDate);
        dest.writeByte((byte) (newIsFromCyritro ? 1 : 0));
        dest.writeByte((byte) (isFavouriteForUser ? 1 : 0));
        dest.writeInt(newShares == null ? 0 : newShares);
        dest.writeInt(newFavorites == null ? 0 : newFavorites);
        dest.writeString(category);
        dest.writeString(videoUrl);
        dest.writeString(subscriptionCategory);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public String getNewWidgetImage() {
        return imgWidget;
    }

    public String getNewDetailImage() {
        return imgDetail;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public String getNewDescription() {
        return newDescription;
    }

    public String getNewAuthor() {
        return newAuthor;
    }

    public String getNewPublicDate() {
        return newPublicDate;
    }

    /**
     * Returns a Boolean boxed from the primitive field, so it is never null; a JSON item without
     * the key leaves the field at false.
     */
    public Boolean isNewIsFromCyritro() {
        return newIsFromCyritro;
    }

    public Boolean isFavouriteForUser() {
        return isFavouriteForUser;
    }

    /**
     * May return null for an object Gson built from JSON without "newShares", but not after a
     * Parcel round trip, where a null became 0.
     */
    public Integer getNewShares() {
        return newShares;
    }

    public Integer getNewFavorites() {
        return newFavorites;
    }

    public String getCategory() {
        return category;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSubscriptionCategory() {
        return subscriptionCategory;
    }
}
