package net.cyritro.libuniversiaconnect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for amazon options configuration params
 * represented in java object and used in GSON parsing
 * implements Parcelable for bundle paths
 */
public class LibConnectAmazonCredentials implements Parcelable {
    /**
     * The key.
     */
    @SerializedName("key")
    public String mKey;
    
    /**
     * The secret.
     */
    @SerializedName("secret")
    public String mSecret;

    /**
     * Instantiates a new amazon credentials.
     */
    public LibConnectAmazonCredentials() {
    }

    /**
     * Gets the key.
     *
     * @return the key
     */
    public String getKey() {
        return mKey;
    }

    /**
     * Gets the m secret.
     *
     * @return the m secret
     */
    public String getmSecret() {
        return mSecret;
    }

    /**
     * Sets the key.
     *
     * @param mKey the new key
     */
    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    /**
     * Sets the m secret.
     *
     * @param mSecret the new m secret
     */
    public void setmSecret(String mSecret) {
        this.mSecret = mSecret;
    }

    @Override
    public String toString() {
        // The secret is included in plain text in this string.
        return "AmazonCredentials{" +
                "key='" + mKey + '\'' +
                ", secret='" + mSecret + '\'' +
                '}';
    }

    /**
     * Creates the from parcel.
     */
    public static final Parcelable.Creator<LibConnectAmazonCredentials> CREATOR = new Parcelable.Creator<LibConnectAmazonCredentials>() {

        @Override
        public LibConnectAmazonCredentials createFromParcel(Parcel parcel) {
            return new LibConnectAmazonCredentials(parcel);
        }

        @Override
        public LibConnectAmazonCredentials[] newArray(int size) {
            return new LibConnectAmazonCredentials[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor and readFromParcel.
        dest.writeString(mKey);
        dest.writeString(mSecret);
    }

    /**
     * Read from parcel.
     *
     * @param parcel the parcel
     */
    public void readFromParcel(Parcel parcel) {
        // Fills an existing object, reading fields in the same order writeToParcel wrote them.
        mKey = parcel.readString();
        mSecret = parcel.readString();
    }
    
    /**
     * Instantiates a new amazon credentials.
     *
     * @param parcel the parcel
     */
    public LibConnectAmazonCredentials(Parcel parcel) {
        // Used by CREATOR; reads key then secret, matching writeToParcel.
        mKey = parcel.readString();
        mSecret = parcel.readString();
    }
}
