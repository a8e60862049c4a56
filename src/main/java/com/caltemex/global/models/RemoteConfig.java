/*
 * Carries two remote flags and an external login URL, decoded by Gson and passed between
 * components as a Parcelable. The flags are for local authentication and external login. The two
 * booleans travel as one byte each and the URL as a string, in that order on both write and read.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RemoteConfig implements Parcelable {

    @SerializedName("hasLocalAuthentication")
    public boolean hasLocalAuthentication;

    @SerializedName("externalLogin")
    public boolean externalLogin;

    @SerializedName("urlLoginExterno")
    public String urlLoginExterno;


    /**
     * Any non-zero byte reads back as true, which matches the 1 or 0 that writeToParcel writes.
     */
    protected RemoteConfig(Parcel in) {
        hasLocalAuthentication = in.readByte() != 0;
        externalLogin = in.readByte() != 0;
        urlLoginExterno = in.readString();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no primitive boolean write here, so each flag is stored as byte 1 for true
        // and byte 0 for false.
        dest.writeByte((byte) (hasLocalAuthentication ? 1 : 0));
        dest.writeByte((byte) (externalLogin ? 1 : 0));
        dest.writeString(urlLoginExterno);
    }

    public static final Parcelable.Creator<RemoteConfig> CREATOR = new Parcelable.Creator<RemoteConfig>() {
        public RemoteConfig fromParcel(Parcel parcel) {
            return new RemoteConfig(parcel);
        }
        public RemoteConfig[] newRemoteConfigArray(int size) {
            return new RemoteConfig[size];
        }
        @Override
        public RemoteConfig createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public RemoteConfig[] newArray(int size) {
            return newRemoteConfigArray(size);
        }
    };

    /**
     * Returns the primitive field autoboxed, so the result is never null even though the return
     * type is Boolean.
     */
    public Boolean isHasLocalAuthentication() {
        return hasLocalAuthentication;
    }

    /**
     * The argument is unboxed into a primitive field, so it must not be null, or a
     * NullPointerException is thrown.
     */
    public void setHasLocalAuthentication(Boolean hasLocalAuthentication) {
        this.hasLocalAuthentication = hasLocalAuthentication;
    }

    public Boolean isExternalLogin() {
        return externalLogin;
    }

    public void setExternalLogin(Boolean externalLogin) {
        this.externalLogin = externalLogin;
    }

    public String getUrlLoginExterno() {
        return urlLoginExterno;
    }

    public void setUrlLoginExterno(String urlLoginExterno) {
        this.urlLoginExterno = urlLoginExterno;
    }

    /**
     * Shows the URL inside single quotes, so a null URL prints as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "RemoteConfig{" +
                "hasLocalAuthentication=" + hasLocalAuthentication +
                ", externalLogin=" + externalLogin +
                ", urlLoginExterno='" + urlLoginExterno + '\'' +
                '}';
    }
}
