package net.cyritro.libuniversiaconnect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for login disclaimers
 * represented in java object and used in GSON parsing
 * implements Parcelable for bundle paths
 */
public class LibConnectDisclaimerUserInfo implements Parcelable {

    /**
     * The mType.
     */
    @SerializedName("type")
    public String mType;

    /**
     * The mAccepted.
     */
    @SerializedName("accepted")
    public Boolean mAccepted;

    /**
     * Instantiates a new login disclaimer user info.
     *
     * @param type the type
     * @param accepted the accepted
     */
    public LibConnectDisclaimerUserInfo(String type, Boolean accepted) {
        mType = type;
        mAccepted = accepted;
    }

    /**
     * Gets the m accepted.
     *
     * @return the m accepted
     */
    public Boolean getAccepted() {
        return mAccepted;
    }

    /**
     * Gets the m type.
     *
     * @return the m type
     */
    public String getType() {
        return mType;
    }

    /**
     * Sets the m accepted.
     *
     * @param mAccepted the new m accepted
     */
    public void setAccepted(Boolean mAccepted) {
        this.mAccepted = mAccepted;
    }

    /**
     * Sets the m type.
     *
     * @param mType the new m type
     */
    public void setType(String mType) {
        this.mType = mType;
    }

    @Override
    public String toString() {
        return "LoginDisclaimerUserInfo{" +
                "mType='" + mType + '\'' +
                ", mAccepted=" + mAccepted +
                '}';
    }

    /**
     * Creates the from parcel.
     */
    public static final Parcelable.Creator<LibConnectDisclaimerUserInfo> CREATOR = new Parcelable.Creator<LibConnectDisclaimerUserInfo>() {

        @Override
        public LibConnectDisclaimerUserInfo createFromParcel(Parcel parcel) {
            return new LibConnectDisclaimerUserInfo(parcel);
        }

        @Override
        public LibConnectDisclaimerUserInfo[] newArray(int size) {
            return new LibConnectDisclaimerUserInfo[size];
        }
    };

    /**
     * Instantiates a new login disclaimer user info.
     *
     * @param parcel the parcel
     */
    public LibConnectDisclaimerUserInfo(Parcel parcel) {
        mType = parcel.readString();
        // readValue keeps a null accepted value, which readBoolean could not.
        mAccepted = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: type first, then accepted.
        dest.writeString(mType);
        dest.writeValue(mAccepted);
    }
}
