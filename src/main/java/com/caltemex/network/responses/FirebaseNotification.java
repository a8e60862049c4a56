/*
 * Holds a push message, filled by Gson from message_id, target, target_id, object_type, alert and
 * title, or built by hand with one of two constructors. The five-argument constructor sets a
 * target type and id and leaves objectType null. The four-argument one sets objectType and leaves
 * both target fields null, so the two kinds differ in which fields are null. The object moves
 * between components as a Parcelable, with all six strings written and read in the same order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A push message received through Firebase: its target screen (type and id) or, for messages of the
 * card services, its object type, with the title and the text shown.
 */
public class FirebaseNotification implements Parcelable {

    @SerializedName("message_id")
    private String messageId;

    @SerializedName("target")
    private String targetType;

    @SerializedName("target_id")
    private String targetId;

    @SerializedName("object_type")
    private String objectType;

    /**
     * The JSON key alert lands in description, not in a field named alert.
     */
    @SerializedName("alert")
    private String description;

    @SerializedName("title")
    private String title;

    public FirebaseNotification() {
    }

    public FirebaseNotification(String messageId, String targetType, String targetId, String description, String title) {
        this.messageId = messageId;
        this.targetType = targetType;
        this.targetId = targetId;
        this.description = description;
        this.title = title;
    }

    public FirebaseNotification(String messageId, String objectType, String description, String title) {
        this.messageId = messageId;
        this.objectType = objectType;
        this.description = description;
        this.title = title;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getObjectType() {
        return objectType;
    }

    /**
     * objectType is the only field that can change after construction.
     */
    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    /**
     * description is left out, so the alert text never appears in this string.
     */
    @Override
    public String toString() {
        return "FirebaseNotification{" +
                "messageId='" + messageId + '\'' +
                ", targetType='" + targetType + '\'' +
                ", targetId='" + targetId + '\'' +
                ", objectType='" + objectType + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * Reads messageId, targetType, targetId, objectType, description and title in the order
     * writeToParcel writes them; a field moved on one side must move on the other.
     */
    protected FirebaseNotification(Parcel in) {
        messageId = in.readString();
        targetType = in.readString();
        targetId = in.readString();
        objectType = in.readString();
        description = in.readString();
        title = in.readString();
    }

    /**
     * Android rebuilds notifications and their arrays through CREATOR, which hands the Parcel to
     * the protected constructor.
     */
    public static final Creator<FirebaseNotification> CREATOR = new Creator<FirebaseNotification>() {
        @Override
        public FirebaseNotification createFromParcel(Parcel in) {
            return new FirebaseNotification(in);
        }

        @Override
        public FirebaseNotification[] newArray(int size) {
            return new FirebaseNotification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(targetType);
        dest.writeString(targetId);
        dest.writeString(objectType);
        dest.writeString(description);
        dest.writeString(title);
    }
}
