/*
 * Builds the body of a user update whose JSON nests four nullable consent Booleans under a "user"
 * object. The outer class holds one Flags instance, made at construction, and every accessor
 * forwards to it, so a value set on the request lands in the nested object that Gson writes. The
 * request can also be parceled: writeToParcel hands the Flags object to Parcel.writeParcelable,
 * and the Parcel constructor reads it back through the CREATOR of Flags. Inside Flags each field
 * is written and read with writeValue and readValue in one fixed order, which keeps null apart
 * from false.
 */
package com.caltemex.network.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserUpdateRequest extends BaseRequest implements Parcelable {

    /**
     * Created eagerly, so after the public constructor the forwarding accessors always have a
     * holder to reach; the Parcel constructor replaces it with the instance read from the parcel.
     */
    @SerializedName("user")
    private Flags user = new Flags();

    /**
     * Does not pass an access token, unlike the other requests here.
     */
    public UserUpdateRequest() {
    }

    /**
     * Returns null until the matching setter has run; the value is read straight from the nested
     * holder.
     */
    public Boolean getAcceptDisclLogin() {
        return user.getAcceptDisclLogin();
    }

    public void setAcceptDisclLogin(Boolean acceptDisclLogin) {
        user.setAcceptDisclLogin(acceptDisclLogin);
    }

    public Boolean getAcceptDisclMarket() {
        return user.getAcceptDisclMarket();
    }

    public void setAcceptDisclMarket(Boolean acceptDisclMarket) {
        user.setAcceptDisclMarket(acceptDisclMarket);
    }

    public Boolean getAcceptDisclTucuentas() {
        return user.getAcceptDisclTucuentas();
    }

    public void setAcceptDisclTucuentas(Boolean acceptDisclTucuentas) {
        user.setAcceptDisclTucuentas(acceptDisclTucuentas);
    }

    public Boolean getAcceptCommercialMessage() {
        return user.getAcceptCommercialMessage();
    }

    public void setAcceptCommercialMessage(Boolean acceptCommercialMessage) {
        user.setAcceptCommercialMessage(acceptCommercialMessage);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the nested holder, tagged with its class name; the Parcel constructor must read
     * back exactly this one value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
    }

    /**
     * Uses the class loader of Flags to resolve the class name that writeParcelable stored.
     */
    protected UserUpdateRequest(Parcel in) {
        this.user = in.readParcelable(Flags.class.getClassLoader());
    }

    /**
     * Android looks up this exact field name to rebuild the request from a parcel;
     * createFromParcel forwards to the protected constructor.
     */
    public static final Parcelable.Creator<UserUpdateRequest> CREATOR = new Parcelable.Creator<UserUpdateRequest>() {
        @Override
        public UserUpdateRequest createFromParcel(Parcel source) {
            return new UserUpdateRequest(source);
        }

        @Override
        public UserUpdateRequest[] newArray(int size) {
            return new UserUpdateRequest[size];
        }
    };

    /**
     * Holds the JSON field names for the outer accessors, which delegate to the getters and
     * setters here one-to-one.
     */
    static class Flags implements Parcelable {

        @SerializedName("acceptDisclLogin")
        private Boolean acceptDisclLogin;

        @SerializedName("acceptDisclMarket")
        private Boolean acceptDisclMarket;

        @SerializedName("acceptDisclTucuentas")
        private Boolean acceptDisclTucuentas;

        @SerializedName("acceptCommercialMessage")
        private Boolean acceptCommercialMessage;

        public Boolean getAcceptDisclLogin() {
            return acceptDisclLogin;
        }

        public void setAcceptDisclLogin(Boolean acceptDisclLogin) {
            this.acceptDisclLogin = acceptDisclLogin;
        }

        public Boolean getAcceptDisclMarket() {
            return acceptDisclMarket;
        }

        public void setAcceptDisclMarket(Boolean acceptDisclMarket) {
            this.acceptDisclMarket = acceptDisclMarket;
        }

        public Boolean getAcceptDisclTucuentas() {
            return acceptDisclTucuentas;
        }

        public void setAcceptDisclTucuentas(Boolean acceptDisclTucuentas) {
            this.acceptDisclTucuentas = acceptDisclTucuentas;
        }

        public Boolean getAcceptCommercialMessage() {
            return acceptCommercialMessage;
        }

        public void setAcceptCommercialMessage(Boolean acceptCommercialMessage) {
            this.acceptCommercialMessage = acceptCommercialMessage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeValue tags each Boolean with its type, so a null flag comes back as null rather
         * than false; this order is the order the Parcel constructor reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.acceptDisclLogin);
            dest.writeValue(this.acceptDisclMarket);
            dest.writeValue(this.acceptDisclTucuentas);
            dest.writeValue(this.acceptCommercialMessage);
        }

        /**
         * Leaves all four flags null until their setters run.
         */
        public Flags() {
        }

        /**
         * Reads the four flags in the order writeToParcel wrote them; swapping two lines here
         * would silently swap two consents.
         */
        protected Flags(Parcel in) {
            this.acceptDisclLogin = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.acceptDisclMarket = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.acceptDisclTucuentas = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.acceptCommercialMessage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        /**
         * Lower-case field holding the implementation; Android's lookup only finds the CREATOR
         * alias below, which points to this same instance.
         */
        public static final Creator<Flags> creator = new Creator<Flags>() {
            @Override
            public Flags createFromParcel(Parcel source) {
                return new Flags(source);
            }

            @Override
            public Flags[] newArray(int size) {
                return new Flags[size];
            }
        };

        public static final Creator<Flags> CREATOR = creator;
    }
}
