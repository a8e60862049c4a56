/*
 * Carries a user's enrolment record between app and server as JSON, with Jackson and Gson
 * annotations naming the same keys. Several fields have only getters and are filled only by
 * deserialization: birthdate limits, slot list, security code, terms text, acceptance flag and
 * notification. Status, image, phone, photo source, birthdate and time slot also have setters for
 * building request bodies. Jackson ignores unknown JSON fields.
 */
package es.seldatro.android.enrolment.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import es.seldatro.android.commons.network.objects.Notificacion;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TuiEnrolment {
    @SerializedName("status")
    @JsonProperty("status")
    private StatusEnum mStatus;

    @SerializedName("image")
    @JsonProperty("image")
    private String mImage;

    @SerializedName("phone")
    @JsonProperty("phone")
    private String mPhone;

    /**
     * Mapped from the JSON key sourceImage; this class gives it a setter but no getter.
     */
    @SerializedName("sourceImage")
    @JsonProperty("sourceImage")
    PhotoSourceEnum mPhotoSource;

    @SerializedName("minBirthdate")
    @JsonProperty("minBirthdate")
    private String mMinBirthdate;

    @SerializedName("maxBirthdate")
    @JsonProperty("maxBirthdate")
    private String mMaxBirthdate;

    @SerializedName("favouriteTimeSlot")
    @JsonProperty("favouriteTimeSlot")
    private String mTimeSlot;

    @SerializedName("timeSlotList")
    @JsonProperty("timeSlotList")
    private ArrayList<String> mTimeSlotList;

    @SerializedName("securityCode")
    @JsonProperty("securityCode")
    private String mSecurityCode;

    @SerializedName("birthdate")
    @JsonProperty("birthdate")
    private String mBirthdate;

    @SerializedName("termsAndConditions")
    @JsonProperty("termsAndConditions")
    private String mTermsAndConditions;

    /**
     * Starts as false, so a response without this key reads as not accepted. An explicit JSON null
     * would leave the field null, and getAreTermsConditionsAccepted would then throw when unboxing
     * it.
     */
    @SerializedName("acceptedTermsAndConditions")
    @JsonProperty("acceptedTermsAndConditions")
    private Boolean mAreTermsConditionsAccepted = false;

    @SerializedName("notification")
    @JsonProperty("notification")
    private Notificacion mNotification;

    public Notificacion getNotificacion() {
        return mNotification;
    }

    /**
     * Jackson uses this no-argument constructor to create instances when deserializing.
     */
    public TuiEnrolment() {
    }

    public enum StatusEnum {
        @SerializedName("STATUS_NEW_USER")
        STATUS_NEW_USER,
        @SerializedName("STATUS_PENDING_CALLBACK")
        STATUS_PENDING_CALLBACK,
        @SerializedName("STATUS_CONTACTED_USER")
        STATUS_CONTACTED_USER,
        @SerializedName("STATUS_INCOMPLETE_DATA")
        STATUS_INCOMPLETE_DATA,
        @SerializedName("STATUS_USER_NOT_ANSWER")
        STATUS_USER_NOT_ANSWER,
        @SerializedName("STATUS_PENDING_PHONE")
        STATUS_PENDING_PHONE,
        @SerializedName("STATUS_PENDING_BIRTHDATE")
        STATUS_PENDING_BIRTHDATE,
        @SerializedName("STATUS_PENDING_TIME_SLOT")
        STATUS_PENDING_TIME_SLOT,
        @SerializedName("STATUS_USER_HELD")
        STATUS_USER_HELD
    }

    /**
     * Records where the image came from; its names line up for Jackson and Gson the same way as in
     * StatusEnum.
     */
    public enum PhotoSourceEnum {
        @SerializedName("SOURCE_UNKNOWN")
        SOURCE_UNKNOWN,

        @SerializedName("SOURCE_CAMERA")
        SOURCE_CAMERA,

        @SerializedName("SOURCE_GALLERY")
        SOURCE_GALLERY,

        @SerializedName("SOURCE_DNI")
        SOURCE_DNI,

        @SerializedName("SOURCE_UNIVERSITY")
        SOURCE_UNIVERSITY
    }

    public void setStatus(StatusEnum status) {
        mStatus = status;
    }

    public StatusEnum getStatus() {
        return mStatus;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getImage() {
        return mImage;
    }


    public String getSecurityCode() {
        return mSecurityCode;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setSource(PhotoSourceEnum source) {
        mPhotoSource = source;
    }

    public String getBirthdate() {
        return mBirthdate;
    }

    public void setBirthdate(String date) {
        mBirthdate = date;
    }

    public String getMinBirthdate() {
        return mMinBirthdate;
    }

    public String getMaxBirthdate() {
        return mMaxBirthdate;
    }

    public String getTimeSlot() {
        return mTimeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        mTimeSlot = timeSlot;
    }

    /**
     * Returns a shallow copy, so callers can change the returned list without altering this
     * object, and null stays null when the response had no list. The cast is unchecked because
     * ArrayList.clone returns Object.
     */
    public List<String> getTimeSlotList() {
        List<String> availableTimeSlot = null;
        if (mTimeSlotList != null) {
            availableTimeSlot = (List<String>) mTimeSlotList.clone();
        }
        return availableTimeSlot;
    }

    public String getTermsAndConditions() {
        return mTermsAndConditions;
    }

    public boolean getAreTermsConditionsAccepted() {
        return mAreTermsConditionsAccepted;
    }
}
