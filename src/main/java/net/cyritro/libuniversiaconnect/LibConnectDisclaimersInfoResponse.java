/*
 * Models the disclaimers reply: a list of per-locale groups, each holding typed disclaimer entries
 * with a title and description, plus an access token. Gson fills the fields through their
 * serialized names. getDisclaimer walks the groups to pick one entry by locale and DisclaimerType.
 * The three nested Parcelable levels write and read their fields in matching order, so a whole
 * reply can pass through an Android Parcel. DisclaimerType supplies the wire strings that the
 * lookup compares against each entry's type.
 */
package net.cyritro.libuniversiaconnect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Disclaimers
 * <p>
 * An example response:
 * <pre>
 * {
 * "disclaimers": [
 * {
 * "locale": "ca",
 * "values": [
 * {
 * "type": "loginLegal",
 * "discTitle": "Condicions d'ús",
 * "discDescription": "test",
 * }
 * ]
 * },
 * {
 * "locale": "en",
 * "values": [
 * {
 * "type": "loginLegal",
 * "discTitle": "Terms of use",
 * "discDescription": "<p>TEST</p>",
 * }
 * {
 * "type": "loginPrivacy",
 * "discTitle": "Privacy",
 * "discDescription": "<p>FAJSDLJFASLFJSLFJ</p>",
 * }
 * ]
 * },
 * {
 * "locale": "es",
 * "values": [
 * {
 * "type": "loginLegal",
 * "discTitle": "Términos de uso",
 * "discDescription": "<p>DSAFDASFFDG</p>",
 * }
 * ]
 * }
 * ],
 * "accessToken": ""
 * }
 * </pre>
 */


public class LibConnectDisclaimersInfoResponse implements Parcelable {

    /**
     * Empty constructor for Gson and for callers that fill the fields through the setters; both
     * fields stay null until then.
     */
    public LibConnectDisclaimersInfoResponse() {
    }

    /**
     * Obtains the disclaimer filtered by locale and type
     *
     * @param locale  The locale identifier to filter
     * @param dTypeId The disclaimer type to filter
     * @return A {@link net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse.InformationLocale.Value} If the filters matches or null if not
     */
    public InformationLocale.Value getDisclaimer(String locale, DisclaimerType dTypeId) {
        // Returns null straight away when there are no groups, the list is empty, or either
        // argument is null, so callers must handle a null result.
        if (mDisclaimers != null && mDisclaimers.size() > 0 && locale != null && dTypeId != null)
            for (InformationLocale inform : mDisclaimers) {
                // The locale match ignores case, so "EN" finds the "en" group. The loop keeps
                // going after a group whose locale matches but which holds no entry of the wanted
                // type, so a later group with the same locale is still searched.
                if (locale.equalsIgnoreCase(inform.getLocale())) {
                    for (InformationLocale.Value dValue : inform.getValues()) {
                        // Compares the enum's wire string to the entry type, also ignoring case.
                        // With the example reply, getDisclaimer("en", LOGIN_PRIVACY) skips the
                        // "ca" group, enters "en", passes over "loginLegal" and returns the
                        // "Privacy" entry. The same call with "es" returns null, since that group
                        // holds only "loginLegal".
                        if (dTypeId.getValue().equalsIgnoreCase(dValue.getType())) {
                            // The first matching entry wins; a later entry of the same type in the
                            // same locale is never returned.
                            return dValue;
                        }
                    }
                }
            }
        return null;
    }

    /**
     * List of Disclaimers per Locale
     */
    public List<InformationLocale> getDisclaimers() {
        // Returns the field's own list rather than a copy, so changes made through it affect later
        // getDisclaimer calls.
        return mDisclaimers;
    }


    /**
     * @return accessToken
     */
    public String getmAccessToken() {
        return mAccessToken;
    }

    public void setDisclaimers(List<InformationLocale> mDisclaimers) {
        this.mDisclaimers = mDisclaimers;
    }


    /**
     * Setter for accessToken
     */
    public void setmAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    // List of Disclaimers per Locale
    @SerializedName("disclaimers")
    public List<InformationLocale> mDisclaimers;

    // The accessToken
    @SerializedName("accessToken")
    public String mAccessToken;

    //region <<PARCELABLE>>

    public LibConnectDisclaimersInfoResponse(Parcel in) {
        // Must read in the same order writeToParcel writes: the typed list first, then the token.
        // A list written as null comes back as null.
        mDisclaimers = in.createTypedArrayList(InformationLocale.CREATOR);
        mAccessToken = in.readString();
    }

    public static final Creator<LibConnectDisclaimersInfoResponse> CREATOR = new Creator<LibConnectDisclaimersInfoResponse>() {
        @Override
        public LibConnectDisclaimersInfoResponse createFromParcel(Parcel in) {
            return new LibConnectDisclaimersInfoResponse(in);
        }

        @Override
        public LibConnectDisclaimersInfoResponse[] newArray(int size) {
            return new LibConnectDisclaimersInfoResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor; reordering a line, or adding a
        // field on one side only, would shift every read after it.
        dest.writeTypedList(mDisclaimers);
        dest.writeString(mAccessToken);
    }
    //endregion

    public static class InformationLocale implements Parcelable {

        public InformationLocale() {
        }

        /**
         * Getter for locale
         */
        public String getLocale() {
            return mLocale;
        }

        /**
         * Getter for values
         */
        public List<Value> getValues() {
            return mValues;
        }

        public void setLocale(String mLocale) {
            this.mLocale = mLocale;
        }

        public void setValues(List<Value> mValues) {
            this.mValues = mValues;
        }

        // Locale identifier
        @SerializedName("locale")
        public String mLocale;

        // List of disclaimers
        @SerializedName("values")
        public List<Value> mValues;

        //region <<PARCELABLE>>
        public InformationLocale(Parcel in) {
            // Locale first, then values, mirroring writeToParcel in this class.
            mLocale = in.readString();
            mValues = in.createTypedArrayList(Value.CREATOR);
        }

        public static final Creator<InformationLocale> CREATOR = new Creator<InformationLocale>() {
            @Override
            public InformationLocale createFromParcel(Parcel in) {
                return new InformationLocale(in);
            }

            @Override
            public InformationLocale[] newArray(int size) {
                return new InformationLocale[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mLocale);
            dest.writeTypedList(mValues);
        }
        //endregion

        public static class Value implements Parcelable {

            public Value() {
            }

            /**
             * Getter for discDescription
             */
            public String getDiscDescription() {
                return mDiscDescription;
            }

            /**
             * Getter for discTitle
             */
            public String getDiscTitle() {
                return mDiscTitle;
            }

            /**
             * Getter for type
             */
            public String getType() {
                return mType;
            }

            public void setDiscDescription(String mDiscDescription) {
                this.mDiscDescription = mDiscDescription;
            }

            public void setDiscTitle(String mDiscTitle) {
                this.mDiscTitle = mDiscTitle;
            }

            public void setType(String mType) {
                this.mType = mType;
            }

            // Disclaimer type
            @SerializedName("type")
            public String mType;

            // Disclaimer title
            @SerializedName("discTitle")
            public String mDiscTitle;

            // Disclaimer description
            @SerializedName("discDescription")
            public String mDiscDescription;
            //region <<PARCELABLE>>

            public Value(Parcel in) {
                // Reads type, title and description in exactly the order writeToParcel writes
                // them.
                mType = in.readString();
                mDiscTitle = in.readString();
                mDiscDescription = in.readString();
            }

            public static final Creator<Value> CREATOR = new Creator<Value>() {
                @Override
                public Value createFromParcel(Parcel in) {
                    return new Value(in);
                }

                @Override
                public Value[] newArray(int size) {
                    return new Value[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mType);
                dest.writeString(mDiscTitle);
                dest.writeString(mDiscDescription);
            }
            //endregion

        }
    }

    /**
     * Each constant carries the exact type string used in the JSON, and getDisclaimer matches on
     * that string, not on the constant name.
     */
    public enum DisclaimerType {
        /**
         * Tipografies de disclaimers que es poden obtenir al servidor
         */
        LOGIN_LEGAL("loginLegal"),
        LOGIN_PRIVACY("loginPrivacy"),
        PROMOTION_PRIVACY("promoPrivacy"),
        COMMERCIAL_PUSH_PRIVACY("commercialPushPrivacy"),
        QR_PRIVACY("qrPrivacy");

        public String value;

        DisclaimerType(String value) {
            this.value = value;
        }

        /**
         * This string is the value compared against Value.getType() in getDisclaimer.
         */
        public String getValue() {
            return this.value;
        }
    }

}
