/*
 * Describes one page of a paged JSON response: the previous and next page numbers as Integer, and
 * the total pages, total count and current page as String. Callers use the getters and setters,
 * with getTotalCount turning its string into a number, and the class is passed between components
 * as a Parcelable.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Pagination implements Parcelable{

    @SerializedName("prevPage")
    private Integer prevPage;

    @SerializedName("totalPages")
    private String totalPages;

    @SerializedName("nextPage")
    private Integer nextPage;

    @SerializedName("totalCount")
    private String totalCount;

    @SerializedName("currentPage")
    private String currentPage;

    @SuppressWarnings("unused")
    public Integer getPrevPage() {
        return prevPage;
    }

    @SuppressWarnings("unused")
    public void setPrevPage(Integer prevPage) {
        this.prevPage = prevPage;
    }

    public String getTotalPages() {
        return totalPages;
    }

    @SuppressWarnings("unused")
    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public Integer getNextPage() {
        return nextPage;
    }

    @SuppressWarnings("unused")
    public void setNextPage(Integer nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * Parses the stored string, so "42" gives 42 and a null string gives 0; text that is not a
     * whole number in int range, such as "4.2" or an empty string, throws NumberFormatException.
     */
    public Integer getTotalCount() {
        if (this.totalCount != null) {
            return Integer.parseInt(totalCount);
        } else {
            return 0;
        }
    }

    @SuppressWarnings("unused")
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    @SuppressWarnings("unused")
    public String getCurrentPage() {
        return currentPage;
    }

    @SuppressWarnings("unused")
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public String toString() {
        // The labels keep an m prefix that the fields lack, so log output names differ from the
        // field names.
        return "Pagination{" +
                "mPrevPage=" + prevPage +
                ", mTotalPages='" + totalPages + '\'' +
                ", mNextPage=" + nextPage +
                ", mTotalCount='" + totalCount + '\'' +
                ", mCurrentPage='" + currentPage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two Integer fields go through writeValue, which tags the type so a null page number
        // reads back as null; writeString also keeps null strings.
        dest.writeValue(this.prevPage);
        dest.writeString(this.totalPages);
        dest.writeValue(this.nextPage);
        dest.writeString(this.totalCount);
        dest.writeString(this.currentPage);
    }

    public static final Creator<Pagination> CREATOR = new Creator<Pagination>() {
        @Override
        public Pagination createFromParcel(Parcel source) {
            return new Pagination(source);
        }

        @Override
        public Pagination[] newArray(int size) {
            return new Pagination[size];
        }
    };

    public Pagination() {}

    /**
     * Reads in the same order writeToParcel writes: prevPage, totalPages, nextPage, totalCount,
     * currentPage; the casts match the types writeValue recorded.
     */
    protected Pagination(Parcel in) {
        this.prevPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalPages = in.readString();
        this.nextPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalCount = in.readString();
        this.currentPage = in.readString();
    }
}
