/*
 * Holds the logged-in user's data as decoded by Gson from the login server's JSON, and moves it
 * between Android components as a Parcelable. The disclaimer helpers look up entries in the
 * disclaimers list through find, which isAccepted and the public checks build on. A missing list,
 * a missing entry and a null answer all count as not accepted. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order; JSON and list fields are carried as
 * a string and a typed list.
 */
package net.cyritro.libuniversiaconnect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user info of the logged user: session token, identity, role and the state of the disclaimers
 * the user has answered.
 */
public class UserInfoResponse implements Parcelable {

    public enum Roles {
        /**
         * Role names as enum constants.
         */
        ESTUDIANTE, PROFESOR, ROL_PREUNIVERSITARIO
    }

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("id")
    public Integer id;

    @SerializedName("role")
    public String role;

    @SerializedName("roleName")
    public String roleName;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("username")
    public String username;

    @SerializedName("email")
    public String email;

    @SerializedName("nia")
    public String nia;

    @SerializedName("dni")
    public String dni;

    @SerializedName("status")
    public Integer status;

    /** Lifetime of the access token in seconds. */
    @SerializedName("expirationTokenTime")
    public Long expirationTokenTime;

    @SerializedName("lastPromotionTime")
    public Long lastPromotionTime;

    @SerializedName("acceptCommercialMessage")
    public Boolean acceptCommercialMessage;

    @SerializedName("amazonCredentials")
    public LibConnectAmazonCredentials amazonCredentials;

    /**
     * Carried through a Parcel as its JSON text and parsed back on read.
     */
    @SerializedName("twinpushProperties")
    public JsonObject twinpushProperties;

    @SerializedName("disclaimers")
    public List<LibConnectDisclaimerUserInfo> disclaimers;

    public UserInfoResponse() {
    }

    /**
     * True while the user has not accepted both login disclaimers (legal terms and privacy).
     */
    public boolean mustRequireDisclaimerAcceptance() {
        // Both disclaimers must be present and answered TRUE. For example, legal accepted but
        // privacy missing gives true, so acceptance is still required.
        return !isAccepted(LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_LEGAL)
                || !isLoginPrivacyAccepted();
    }

    public boolean isLoginPrivacyAccepted() {
        return isAccepted(LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_PRIVACY);
    }

    public boolean isPromoPrivacyAccepted() {
        return isAccepted(LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY);
    }

    public boolean existQRPrivacy() {
        return find(LibConnectDisclaimersInfoResponse.DisclaimerType.QR_PRIVACY) != null;
    }

    /**
     * The QR privacy answer, or null when the user has no QR privacy disclaimer.
     */
    public Boolean isQRPrivacyAccepted() {
        LibConnectDisclaimerUserInfo disclaimer = find(LibConnectDisclaimersInfoResponse.DisclaimerType.QR_PRIVACY);
        // Returns three states: TRUE or FALSE as answered, or null when there is no such entry.
        // Callers must not unbox it without checking for null.
        return disclaimer != null ? disclaimer.getAccepted() : null;
    }

    public Boolean getAcceptCommercialMessage() {
        return acceptCommercialMessage;
    }

    public void setAcceptCommercialMessage(Boolean acceptCommercialMessage) {
        this.acceptCommercialMessage = acceptCommercialMessage;
    }

    public void setExpirationTokenTime(Long expirationTokenTime) {
        this.expirationTokenTime = expirationTokenTime;
    }

    private boolean isAccepted(LibConnectDisclaimersInfoResponse.DisclaimerType type) {
        LibConnectDisclaimerUserInfo disclaimer = find(type);
        // Boolean.TRUE.equals treats a null answer as not accepted, without unboxing.
        return disclaimer != null && Boolean.TRUE.equals(disclaimer.getAccepted());
    }

    private LibConnectDisclaimerUserInfo find(LibConnectDisclaimersInfoResponse.DisclaimerType type) {
        if (disclaimers != null) {
            for (LibConnectDisclaimerUserInfo disclaimer : disclaimers) {
                // Returns the first entry whose type matches the enum value, ignoring case. An
                // entry with a null type never matches, and duplicates after the first are
                // ignored.
                if (type.getValue().equalsIgnoreCase(disclaimer.getType())) {
                    return disclaimer;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Prints only id, role, username, status, expiry and disclaimers, and leaves out the token
        // and the personal fields.
        return "UserInfoResponse{" +
                "id=" + id +
                ", role='" + role + '\'' +
                ", username='" + username + '\'' +
                ", status=" + status +
                ", expirationTokenTime=" + expirationTokenTime +
                ", disclaimers=" + disclaimers +
                '}';
    }

    protected UserInfoResponse(Parcel in) {
        accessToken = in.readString();
        // readValue is used for boxed fields so that a written null comes back as null. It must
        // mirror the writeValue calls in writeToParcel.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        role = in.readString();
        roleName = in.readString();
        avatar = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        username = in.readString();
        email = in.readString();
        nia = in.readString();
        dni = in.readString();
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        expirationTokenTime = (Long) in.readValue(Long.class.getClassLoader());
        lastPromotionTime = (Long) in.readValue(Long.class.getClassLoader());
        acceptCommercialMessage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        amazonCredentials = in.readParcelable(LibConnectAmazonCredentials.class.getClassLoader());
        String properties = in.readString();
        // A null string stands for a null JsonObject. Any other string is parsed back into a
        // JsonObject.
        twinpushProperties = properties != null ? JsonParser.parseString(properties).getAsJsonObject() : null;
        // After unparceling, disclaimers is always a non-null list, even if it was null when
        // written.
        disclaimers = new ArrayList<>();
        in.readTypedList(disclaimers, LibConnectDisclaimerUserInfo.CREATOR);
    }

    public static final Creator<UserInfoResponse> CREATOR = new Creator<UserInfoResponse>() {
        @Override
        public UserInfoResponse createFromParcel(Parcel in) {
            return new UserInfoResponse(in);
        }

        @Override
        public UserInfoResponse[] newArray(int size) {
            return new UserInfoResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the read order in the Parcel constructor. Adding a field
        // means adding it at the same position in both.
        dest.writeString(accessToken);
        dest.writeValue(id);
        dest.writeString(role);
        dest.writeString(roleName);
        dest.writeString(avatar);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(nia);
        dest.writeString(dni);
        dest.writeValue(status);
        dest.writeValue(expirationTokenTime);
        dest.writeValue(lastPromotionTime);
        dest.writeValue(acceptCommercialMessage);
        dest.writeParcelable(amazonCredentials, flags);
        dest.writeString(twinpushProperties != null ? twinpushProperties.toString() : null);
        dest.writeTypedList(disclaimers);
    }
}
