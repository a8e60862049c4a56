/*
 * Holds the application configuration returned by the server. Gson fills the annotated fields from
 * JSON keys, callers read them through getters, and two helpers turn nullable flags into defaults.
 * The object also travels between Android components as a Parcelable: writeToParcel,
 * readFromParcel and the Parcel constructor all walk the same thirty-two fields in one fixed
 * order. The three must change together, because adding, removing or reordering a field in one of
 * them shifts every later read onto the wrong value. Nested models are parceled through their own
 * class loader or CREATOR.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.AccessibilityStatement;
import com.caltemex.global.models.Alert;
import com.caltemex.global.models.Locale;
import com.caltemex.global.models.RemoteConfig;
import com.caltemex.global.models.University;

import java.util.List;

/**
 * Has no base request type, so it carries no access token. Every field is nullable and stays null
 * when its key is missing from the JSON, except darkMode, which has an initializer.
 */
public class AppInfoResponse implements Parcelable {

    @SerializedName("loginHelp")
    private String loginHelp;

    @SerializedName("needHelpText")
    private String needHelpText;

    @SerializedName("onboardingVideo")
    private String onboardingVideo;

    @SerializedName("symposiumEndPoint")
    private String symposiumEndPoint;

    @SerializedName("symposiumApiKey")
    private String symposiumApiKey;

    @SerializedName("symposiumPartnerId")
    private String symposiumPartnerId;

    @SerializedName("symposiumVersion")
    private String symposiumVersion;

    @SerializedName("directoryWatermark")
    private String directoryWatermark;

    @SerializedName("campaignEnrollment")
    private Boolean campaignEnrollment;

    @SerializedName("urlSeldatro")
    private String urlSeldatro;

    /**
     * The JSON key is "seldatroUnivToken", but the field is a Boolean that only says whether such a
     * token exists.
     */
    @SerializedName("seldatroUnivToken")
    private Boolean seldatroUnivTokenPresent;

    @SerializedName("sigmaApiKey")
    private String sigmaApiKey;

    @SerializedName("sigmaUrl")
    private String sigmaUrl;

    /**
     * Same pattern as seldatroUnivToken: the key names a token, the value is only a presence flag.
     */
    @SerializedName("sigmaUnivToken")
    private Boolean sigmaUniversityTokenPresent;

    @SerializedName("alert")
    private Alert alert;

    /**
     * May be null when the JSON has no "locales" key; containsLocale and writeTypedList both read
     * it.
     */
    @SerializedName("locales")
    private List<Locale> locales;

    @SerializedName("remoteConfig")
    private RemoteConfig remoteConfig;

    @SerializedName("university")
    private University university;

    @SerializedName("hasTwinpush")
    private Boolean hasTwinpush;

    @SerializedName("hasProfessorStudentNotification")
    private Boolean hasProfessorStudentNotification;

    /**
     * Starts as true, so it reads true when the object is built through the no-argument
     * constructor and the JSON lacks the key. A parcel read replaces it with whatever was written,
     * null included.
     */
    @SerializedName("darkMode")
    private Boolean darkMode = true;

    /**
     * Kept as the raw string; nothing here parses it into a number or a unit.
     */
    @SerializedName("cacheTimeout")
    private String cacheTimeout;

    /**
     * The JSON key "blackboardKey" differs from the field name; only the SerializedName value
     * decides what Gson matches.
     */
    @SerializedName("blackboardKey")
    private String mBlackboardSecretKey;

    @SerializedName("updateTagsButton")
    private Boolean mUpdateTagsButton;

    @SerializedName("showPromotions")
    private Boolean mShowPromotions;

    @SerializedName("accessibilityStatement")
    private AccessibilityStatement mAccessibilityStatement;

    @SerializedName("showNeedHelp")
    private Boolean mShowNeedHelp;

    @SerializedName("assistance")
    private String mAssistance;

    @SerializedName("assistanceText")
    private String mAssistanceText;

    @SerializedName("assistanceIcon")
    private String mAssistanceIcon;

    @SerializedName("widgetSize")
    private String mWidgetSize;

    @SerializedName("userAgent")
    private String mUserAgent;

    public String getLoginHelp() {
        return this.loginHelp;
    }

    public void setLoginHelp(String loginHelp) {
        this.loginHelp = loginHelp;
    }

    public String getNeedHelpText() {
        return this.needHelpText;
    }

    public void setNeedHelpText(String needHelpText) {
        this.needHelpText = needHelpText;
    }

    public String getOnboardingVideo() {
        return onboardingVideo;
    }

    public void setOnboardingVideo(String onboardingVideo) {
        this.onboardingVideo = onboardingVideo;
    }

    public String getSymposiumEndPoint() {
        return symposiumEndPoint;
    }

    public void setSymposiumEndPoint(String symposiumEndPoint) {
        this.symposiumEndPoint = symposiumEndPoint;
    }

    public String getSymposiumApiKey() {
        return symposiumApiKey;
    }

    public void setSymposiumApiKey(String symposiumApiKey) {
        this.symposiumApiKey = symposiumApiKey;
    }

    public String getSymposiumPartnerId() {
        return symposiumPartnerId;
    }

    public void setSymposiumPartnerId(String symposiumPartnerId) {
        this.symposiumPartnerId = symposiumPartnerId;
    }

    public String getSymposiumVersion() {
        return symposiumVersion;
    }

    public void setSymposiumVersion(String symposiumVersion) {
        this.symposiumVersion = symposiumVersion;
    }

    public String getDirectoryWatermark() {
        return directoryWatermark;
    }

    public void setDirectoryWatermark(String directoryWatermark) {
        this.directoryWatermark = directoryWatermark;
    }

    public Boolean getCampaignEnrollment() {
        return campaignEnrollment;
    }

    public void setCampaignEnrollment(Boolean campaignEnrollment) {
        this.campaignEnrollment = campaignEnrollment;
    }

    public String getUrlSeldatro() {
        return urlSeldatro;
    }

    public void setUrlSeldatro(String urlSeldatro) {
        this.urlSeldatro = urlSeldatro;
    }

    /**
     * Returns the nullable presence flag itself, so null (key absent) stays distinct from false.
     */
    public Boolean getSeldatroUnivTokenPresent() {
        return seldatroUnivTokenPresent;
    }

    public void setSeldatroUnivTokenPresent(Boolean seldatroUnivTokenPresent) {
        this.seldatroUnivTokenPresent = seldatroUnivTokenPresent;
    }

    public String getSigmaApiKey() {
        return sigmaApiKey;
    }

    public void setSigmaApiKey(String sigmaApiKey) {
        this.sigmaApiKey = sigmaApiKey;
    }

    public String getSigmaUrl() {
        return sigmaUrl;
    }

    public void setSigmaUrl(String sigmaUrl) {
        this.sigmaUrl = sigmaUrl;
    }

    /**
     * Same three-way result as getSeldatroUnivTokenPresent: null, true or false.
     */
    public Boolean getSigmaUniversityTokenPresent() {
        return sigmaUniversityTokenPresent;
    }

    public void setSigmaUniversityTokenPresent(Boolean sigmaUniversityTokenPresent) {
        this.sigmaUniversityTokenPresent = sigmaUniversityTokenPresent;
    }

    public Alert getAlert() {
        return alert;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect containsLocale
     * and later parceling.
     */
    public List<Locale> getLocales() {
        return locales;
    }

    public void setLocales(List<Locale> locales) {
        this.locales = locales;
    }

    /**
     * Scans the list in order and compares each entry's code with the argument ignoring case, so
     * "ES" matches a code of "es"; it returns true at the first match and false for an empty list.
     * It needs locales to be non-null, because the loop reads it directly, and the result is
     * always a boxed true or false, never null.
     */
    public Boolean containsLocale(String locale) {
        for (Locale loc : locales) {
            if (loc.code.equalsIgnoreCase(locale))
                return true;
        }
        return false;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void setRemoteConfig(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public University getUniversity() {
        return university;
    }

    public void setUniversity(University university) {
        this.university = university;
    }

    /**
     * Nullable; unlike promotions and need-help, no helper picks a default for null, so callers
     * must check it before unboxing.
     */
    public Boolean getHasTwinpush() {
        return hasTwinpush;
    }

    public void setHasTwinpush(Boolean hasTwinpush) {
        this.hasTwinpush = hasTwinpush;
    }

    public Boolean getHasProfessorStudentNotification() {
        return hasProfessorStudentNotification;
    }

    public void setHasProfessorStudentNotification(Boolean hasProfessorStudentNotification) {
        this.hasProfessorStudentNotification = hasProfessorStudentNotification;
    }

    /**
     * Can still return null after a parcel read or a call to setDarkMode(null), despite the true
     * initializer.
     */
    public Boolean getDarkMode() {
        return darkMode;
    }

    public void setDarkMode(Boolean darkMode) {
        this.darkMode = darkMode;
    }

    public String getCacheTimeout() {
        return cacheTimeout;
    }

    public void setCacheTimeout(String cacheTimeout) {
        this.cacheTimeout = cacheTimeout;
    }

    public String getBlackboardSecretKey() {
        return mBlackboardSecretKey;
    }

    public void setBlackboardSecretKey(String blackboardSecretKey) {
        this.mBlackboardSecretKey = blackboardSecretKey;
    }

    public Boolean getUpdateTagsButton() {
        return mUpdateTagsButton;
    }

    public void setUpdateTagsButton(Boolean updateTagsButton) {
        mUpdateTagsButton = updateTagsButton;
    }

    public Boolean getShowPromotions() {
        return mShowPromotions;
    }

    public void setShowPromotions(Boolean showPromotions) {
        mShowPromotions = showPromotions;
    }

    /**
     * Treats a missing flag as yes: null gives true, TRUE gives true, and only an explicit FALSE
     * gives false. The null check short-circuits before the second call is unboxed, so a null
     * value never reaches the unboxing.
     */
    public boolean mustShowPromotions() {
        return getShowPromotions() == null || getShowPromotions();
    }

    public AccessibilityStatement getAccessibilityStatement() {
        return mAccessibilityStatement;
    }

    public void setAccessibilitsyStatement(AccessibilityStatement accessibilityStatement) {
        this.mAccessibilityStatement = accessibilityStatement;
    }

    public Boolean getShowNeedHelp() {
        return mShowNeedHelp;
    }

    public void setShowNeedHelp(Boolean show) {
        this.mShowNeedHelp = show;
    }

    /**
     * Same default-to-shown rule as mustShowPromotions, applied to mShowNeedHelp.
     */
    public boolean mustShowNeedHelp() {
        return getShowNeedHelp() == null || getShowNeedHelp();
    }

    public String getAssistance() {
        return mAssistance;
    }

    public void setAssistance(String value) {
        this.mAssistance = value;
    }

    public String getAssistanceText() {
        return mAssistanceText;
    }

    public void setAssistanceText(String value) {
        this.mAssistanceText = value;
    }

    public String getAssistanceIcon() {
        return mAssistanceIcon;
    }

    public void setAssistanceIcon(String value) {
        this.mAssistanceIcon = value;
    }

    public String getWidgetSize() {
        return mWidgetSize;
    }

    public void setWidgetSize(String value) {
        this.mWidgetSize = value;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public void setUserAgent(String value) {
        this.mUserAgent = value;
    }

    /**
     * Lists every field in declaration order; strings print inside single quotes, Booleans and
     * nested objects print bare, and null values print as the text null.
     */
    @Override
    public String toString() {
        return "AppInfoResponse{" +
                "loginHelp='" + loginHelp + '\'' +
                ", needHelpText='" + needHelpText + '\'' +
                ", onboardingVideo='" + onboardingVideo + '\'' +
                ", symposiumEndPoint='" + symposiumEndPoint + '\'' +
                ", symposiumApiKey='" + symposiumApiKey + '\'' +
                ", symposiumPartnerId='" + symposiumPartnerId + '\'' +
                ", symposiumVersion='" + symposiumVersion + '\'' +
                ", directoryWatermark='" + directoryWatermark + '\'' +
                ", campaignEnrollment=" + campaignEnrollment +
                ", urlSeldatro='" + urlSeldatro + '\'' +
                ", seldatroUnivTokenPresent=" + seldatroUnivTokenPresent +
                ", sigmaApiKey='" + sigmaApiKey + '\'' +
                ", sigmaUrl='" + sigmaUrl + '\'' +
                ", sigmaUniversityTokenPresent=" + sigmaUniversityTokenPresent +
                ", alert=" + alert +
                ", locales=" + locales +
                ", remoteConfig=" + remoteConfig +
                ", university=" + university +
                ", hasTwinpush=" + hasTwinpush +
                ", hasProfessorStudentNotification=" + hasProfessorStudentNotification +
                ", darkMode=" + darkMode +
                ", cacheTimeout='" + cacheTimeout + '\'' +
                ", mBlackboardSecretKey='" + mBlackboardSecretKey + '\'' +
                ", mUpdateTagsButton=" + mUpdateTagsButton +
                ", mShowPromotions=" + mShowPromotions +
                ", mAccessibilityStatement=" + mAccessibilityStatement +
                ", mShowNeedHelp=" + mShowNeedHelp +
                ", mAssistance='" + mAssistance + '\'' +
                ", mAssistanceText='" + mAssistanceText + '\'' +
                ", mAssistanceIcon='" + mAssistanceIcon + '\'' +
                ", mWidgetSize='" + mWidgetSize + '\'' +
                ", mUserAgent='" + mUserAgent + '\'' +
                '}';
    }

    /**
     * Zero means the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: the Parcel constructor and readFromParcel read the fields
     * back one by one in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loginHelp);
        dest.writeString(this.needHelpText);
        dest.writeString(this.onboardingVideo);
        dest.writeString(this.symposiumEndPoint);
        dest.writeString(this.symposiumApiKey);
        dest.writeString(this.symposiumPartnerId);
        dest.writeString(this.symposiumVersion);
        dest.writeString(this.directoryWatermark);
        // writeValue is used for the Boolean fields because it records a type tag, so null
        // survives the round trip; writeString likewise keeps null strings.
        dest.writeValue(this.campaignEnrollment);
        dest.writeString(this.urlSeldatro);
        dest.writeValue(this.seldatroUnivTokenPresent);
        dest.writeString(this.sigmaApiKey);
        dest.writeString(this.sigmaUrl);
        dest.writeValue(this.sigmaUniversityTokenPresent);
        // Nested Parcelables are written with their class name, which readParcelable resolves
        // through the class loader passed on the read side.
        dest.writeParcelable(this.alert, flags);
        // writeTypedList stores the size and then each element without class names, so the reader
        // must supply Locale.CREATOR; a null list is written as length -1 and read back as null.
        dest.writeTypedList(this.locales);
        dest.writeParcelable(this.remoteConfig, flags);
        dest.writeParcelable(this.university, flags);
        dest.writeValue(this.hasTwinpush);
        dest.writeValue(this.hasProfessorStudentNotification);
        dest.writeValue(this.darkMode);
        dest.writeString(this.cacheTimeout);
        dest.writeString(this.mBlackboardSecretKey);
        dest.writeValue(this.mUpdateTagsButton);
        dest.writeValue(this.mShowPromotions);
        dest.writeParcelable(this.mAccessibilityStatement, flags);
        dest.writeValue(this.mShowNeedHelp);
        dest.writeString(this.mAssistance);
        dest.writeString(this.mAssistanceText);
        dest.writeString(this.mAssistanceIcon);
        dest.writeString(this.mWidgetSize);
        dest.writeString(this.mUserAgent);
    }

    /**
     * Gson uses this constructor, so darkMode keeps its initializer for a missing key; callers
     * that fill an existing object through readFromParcel use it too.
     */
    public AppInfoResponse() {
    }

    /**
     * Fills an existing instance from a parcel and mirrors the Parcel constructor line for line.
     * Every read overwrites its field, so darkMode loses its default here; both read paths must
     * stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.loginHelp = source.readString();
        this.needHelpText = source.readString();
        this.onboardingVideo = source.readString();
        this.symposiumEndPoint = source.readString();
        this.symposiumApiKey = source.readString();
        this.symposiumPartnerId = source.readString();
        this.symposiumVersion = source.readString();
        this.directoryWatermark = source.readString();
        // The cast is needed because readValue returns Object; a value written as null comes back
        // as null.
        this.campaignEnrollment = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.urlSeldatro = source.readString();
        this.seldatroUnivTokenPresent = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.sigmaApiKey = source.readString();
        this.sigmaUrl = source.readString();
        this.sigmaUniversityTokenPresent = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.alert = source.readParcelable(Alert.class.getClassLoader());
        // Pairs with writeTypedList and returns null when -1 was written as the size.
        this.locales = source.createTypedArrayList(Locale.CREATOR);
        this.remoteConfig = source.readParcelable(RemoteConfig.class.getClassLoader());
        this.university = source.readParcelable(University.class.getClassLoader());
        this.hasTwinpush = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.hasProfessorStudentNotification = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.darkMode = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.cacheTimeout = source.readString();
        this.mBlackboardSecretKey = source.readString();
        this.mUpdateTagsButton = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.mShowPromotions = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.mAccessibilityStatement = source.readParcelable(AccessibilityStatement.class.getClassLoader());
        this.mShowNeedHelp = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.mAssistance = source.readString();
        this.mAssistanceText = source.readString();
        this.mAssistanceIcon = source.readString();
        this.mWidgetSize = source.readString();
        this.mUserAgent = source.readString();
    }

    /**
     * Used by CREATOR. It reads the same sequence as readFromParcel but builds a fresh object:
     * field initializers run first, then the parceled value replaces darkMode's true.
     */
    protected AppInfoResponse(Parcel in) {
        this.loginHelp = in.readString();
        this.needHelpText = in.readString();
        this.onboardingVideo = in.readString();
        this.symposiumEndPoint = in.readString();
        this.symposiumApiKey = in.readString();
        this.symposiumPartnerId = in.readString();
        this.symposiumVersion = in.readString();
        this.directoryWatermark = in.readString();
        this.campaignEnrollment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.urlSeldatro = in.readString();
        this.seldatroUnivTokenPresent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sigmaApiKey = in.readString();
        this.sigmaUrl = in.readString();
        this.sigmaUniversityTokenPresent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.alert = in.readParcelable(Alert.class.getClassLoader());
        this.locales = in.createTypedArrayList(Locale.CREATOR);
        this.remoteConfig = in.readParcelable(RemoteConfig.class.getClassLoader());
        this.university = in.readParcelable(University.class.getClassLoader());
        this.hasTwinpush = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasProfessorStudentNotification = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.darkMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cacheTimeout = in.readString();
        this.mBlackboardSecretKey = in.readString();
        this.mUpdateTagsButton = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mShowPromotions = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mAccessibilityStatement = in.readParcelable(AccessibilityStatement.class.getClassLoader());
        this.mShowNeedHelp = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mAssistance = in.readString();
        this.mAssistanceText = in.readString();
        this.mAssistanceIcon = in.readString();
        this.mWidgetSize = in.readString();
        this.mUserAgent = in.readString();
    }

    /**
     * Android finds this field by its exact name when unparceling. createFromParcel forwards to
     * the Parcel constructor, and newArray sizes typed arrays for parcel array reads.
     */
    public static final Parcelable.Creator<AppInfoResponse> CREATOR = new Parcelable.Creator<AppInfoResponse>() {
        @Override
        public AppInfoResponse createFromParcel(Parcel source) {
            return new AppInfoResponse(source);
        }

        @Override
        public AppInfoResponse[] newArray(int size) {
            return new AppInfoResponse[size];
        }
    };
}
