/*
 * Gson fills a challenge from the service. Most fields are private with getters, but id, title,
 * question, conditions and isPocket are public and may be written directly. The Parcelable form
 * writes the scalar fields first, then the conditions and the typed lists of Attachments, Prize
 * and ChallengeOptions, and then the isPocket byte. The protected Parcel constructor reads them
 * back in the same order with each element type's CREATOR, so a field added to one side must be
 * added to the other at the same place.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one challenge (a question the user answers with a text, an option or a photo, with
 * prizes), parcelled between the list, widget and detail screens.
 */
public class Challenge implements Parcelable {

    /**
     * Argument key of a challenge handed to the related-challenges widget.
     */
    public static transient String TAG = "Challenge";

    /**
     * Boxed and parcelled with writeValue, so a challenge without an id keeps null.
     */
    @SerializedName("id")
    public Integer id;

    @SerializedName("title")
    public String title;

    @SerializedName("author")
    private String author;

    @SerializedName("category")
    private String category;

    /**
     * The JSON key "description" maps to this differently named field, and the same holds for
     * "titleImage" and "detailImage" below.
     */
    @SerializedName("description")
    private String challengeDescription;

    @SerializedName("titleImage")
    private String challengeTitImage;

    @SerializedName("detailImage")
    private String challengeImageDetail;

    @SerializedName("question")
    public String question;

    /**
     * "text", "multiple" or "image".
     */
    @SerializedName("answerType")
    private String answerType;

    /**
     * Boxed, so a challenge with no end keeps null; it is parcelled with writeValue for that
     * reason.
     */
    @SerializedName("endsAt")
    private Long endsAt;

    @SerializedName("conditions")
    public List<String> conditions;

    @SerializedName("attachments")
    private List<Attachments> attachments;

    /**
     * Each element must be Parcelable through Prize.CREATOR, because the list is parcelled as a
     * typed list.
     */
    @SerializedName("prizes")
    private List<Prize> prizes;

    @SerializedName("challengeOptions")
    private List<ChallengeOptions> challengeOptions;

    /**
     * True once the user has taken part.
     */
    @SerializedName("isPocket")
    public boolean isPocket;

    public Challenge() {}

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public String getChallengeDescription() {
        return challengeDescription;
    }

    public String getChallengeTitImage() {
        return challengeTitImage;
    }

    public String getChallengeImageDetail() {
        return challengeImageDetail;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswerType() {
        return answerType;
    }

    public Long getEndsAt() {
        return endsAt;
    }

    public List<String> getConditions() {
        return conditions;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }

    public List<Prize> getPrizes() {
        return prizes;
    }

    public List<ChallengeOptions> getChallengeOptions() {
        return challengeOptions;
    }

    /**
     * Changes only this object's flag. Screens holding another parcelled copy do not see the
     * change.
     */
    public void setPocket(boolean pocket) {
        isPocket = pocket;
    }

    protected Challenge(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.author = in.readString();
        this.category = in.readString();
        this.challengeDescription = in.readString();
        this.challengeTitImage = in.readString();
        this.challengeImageDetail = in.readString();
        this.question = in.readString();
        this.answerType = in.readString();
        this.endsAt = (Long) in.readValue(Long.class.getClassLoader());
        // A null list written by writeStringList comes back as null, not as an empty list.
        this.conditions = in.createStringArrayList();
        // Each typed list needs its element's CREATOR, and a null list written by writeTypedList
        // is read back as null.
        this.attachments = in.createTypedArrayList(Attachments.CREATOR);
        this.prizes = in.createTypedArrayList(Prize.CREATOR);
        this.challengeOptions = in.createTypedArrayList(ChallengeOptions.CREATOR);
        // The participation flag is the last value in the parcel; 0 reads as false.
        this.isPocket = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.category);
        dest.writeString(this.challengeDescription);
        dest.writeString(this.challengeTitImage);
        dest.writeString(this.challengeImageDetail);
        dest.writeString(this.question);
        dest.writeString(this.answerType);
        dest.writeValue(this.endsAt);
        dest.writeStringList(this.conditions);
        dest.writeTypedList(this.attachments);
        dest.writeTypedList(this.prizes);
        dest.writeTypedList(this.challengeOptions);
        dest.writeByte(this.isPocket ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Challenge> CREATOR = new Creator<Challenge>() {
        @Override
        public Challenge createFromParcel(Parcel source) {
            return new Challenge(source);
        }

        @Override
        public Challenge[] newArray(int size) {
            return new Challenge[size];
        }
    };
}
