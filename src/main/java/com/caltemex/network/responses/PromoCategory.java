/*
 * Describes one promotion category, made of a name, a color string and an id, as Gson maps it from
 * JSON. Each field has a getter and setter, and Parcelable support lets lists of categories pass
 * between components.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromoCategory implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("color")
    private String color;
    /**
     * A boxed Integer, so an id missing from JSON stays null instead of becoming 0.
     */
    @SerializedName("id")
    private Integer id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "PromoCategory{" +
                "mName='" + name + '\'' +
                ", mColor='" + color + '\'' +
                ", mid=" + id +
                '}';
    }

    public static final Creator<PromoCategory> CREATOR = new Creator<PromoCategory>() {
        @Override
        public PromoCategory createFromParcel(Parcel source) {
            return new PromoCategory(source);
        }

        @Override
        public PromoCategory[] newArray(int size) {
            return new PromoCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.color);
        // writeValue and readValue carry a type marker, which lets a null id survive the round
        // trip. The cast on reading relies on the value having been written as an Integer.
        dest.writeValue(this.id);
    }

    public PromoCategory() {
    }

    protected PromoCategory(Parcel in) {
        this.name = in.readString();
        this.color = in.readString();
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
