/*
 * Models one promotion as Gson decodes it from JSON, with each field bound to the key in its
 * @SerializedName, and lets it travel between Android components as a Parcelable. The time getters
 * turn second-precision strings into millisecond strings, and getIcon maps a brand string to a
 * drawable resource. The nested PromoAttachment and PromoButton lists are parceled inside each
 * promotion through their own CREATORs. writeToParcel, readFromParcel and the Parcel constructor
 * walk the same 26 fields in the same order. Parcel data carries no field names, so that shared
 * order is what pairs each value with its field, and all three must be edited together.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.caltemex.R;

import java.util.List;

public class Promotion implements Parcelable {

    /**
     * Log tag used by hasButtons. Because it is static, Gson skips it by default and it is never
     * written to a Parcel.
     */
    public static transient String TAG = "PromotionID";

    @SerializedName("hideTitle")
    private Boolean hideTitle;

    @SerializedName("fromUniversityOwner")
    private Boolean fromUniversityOwner;

    @SerializedName("imgAuthor")
    private String imgAuthor;

    @SerializedName("startsAt")
    private String startsAt;

    @SerializedName("promotionsCategoryId")
    private String promotionsCategoryId;

    @SerializedName("id")
    private Integer promotionId;

    @SerializedName("title")
    private String title;

    @SerializedName("confirmDestroy")
    private Boolean confirmDestroy;

    @SerializedName("widgetImage")
    private String widgetImage;

    @SerializedName("detailImage")
    private String detailImage;

    @SerializedName("highlightedImage")
    private String highlightedImage;

    /**
     * Bound to the all-lowercase key ishighlighted, so a payload that spells the key in camel case
     * leaves this field null.
     */
    @SerializedName("ishighlighted")
    private Boolean isHighlighted;

    @SerializedName("description")
    private String description;

    @SerializedName("verified")
    private String verified;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("userId")
    private String userId;

    /**
     * Each element is parceled through PromoAttachment.CREATOR, so a change to that class's write
     * order changes the bytes inside this list as well.
     */
    @SerializedName("attachments")
    private List<PromoAttachment> attachments;

    @SerializedName("nameAuthor")
    private String nameAuthor;

    @SerializedName("promotionCode")
    private String promotionCode;

    @SerializedName("endsAt")
    private String endsAt;

    @SerializedName("conditions")
    private String conditions;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("iconType")
    private String iconType;

    @SerializedName("destiny")
    private String destiny;

    @SerializedName("urldestiny")
    private String urlDestiny;

    /**
     * Parceled through PromoButton.CREATOR. hasButtons is the null-tolerant way to test whether
     * any buttons exist.
     */
    @SerializedName("buttons")
    private List<PromoButton> buttons;

    public Promotion() {}

    /**
     * Unlike the other Boolean getters, this one maps a missing or null value to false, so callers
     * can unbox the result directly.
     */
    public Boolean getFromUnivOwner() {
        // Boolean.valueOf(false) returns the shared Boolean.FALSE instance, not a new object.
        return fromUniversityOwner == null ? Boolean.valueOf(false) : fromUniversityOwner;
    }

    public void setFromUnivOwner(Boolean fromUnivOwner) {
        this.fromUniversityOwner = fromUnivOwner;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getDestiny() {
        return destiny;
    }

    public void setDestiny(String destiny) {
        this.destiny = destiny;
    }

    public String getUrlDestiny() {
        return urlDestiny;
    }

    public void setUrlDestiny(String urlDestiny) {
        this.urlDestiny = urlDestiny;
    }

    public List<PromoButton> getButtons() {
        return buttons;
    }

    /**
     * Returns true only for a non-null list with at least one element. Any exception thrown while
     * the list is read is logged under TAG and counted as no buttons, so callers get false instead
     * of a crash.
     */
    public boolean hasButtons() {
        try {
            if (buttons != null && buttons.size() > 0)
                return true;
        } catch (Exception e) {
            Log.e(TAG, "hasButtons: "+e.getMessage());
        }
        return false;
    }

    public void setButtons(List<PromoButton> buttons) {
        this.buttons = buttons;
    }

    public String getImageAuthor() {
        return imgAuthor;
    }
    public void setImageAuthor(String imgAuthor) {
        this.imgAuthor = imgAuthor;
    }
    /**
     * Requires startsAt to be set, because its length is read before any other check. Any string
     * shorter than 13 characters is treated as seconds and gets three zeros appended. For example,
     * the 10-digit value 1700000000 becomes 1700000000000, while a 13-digit millisecond value is
     * returned unchanged.
     */
    public String getStartsAt() {

        if (startsAt.length() < 13){ //Convert seconds to milliseconds
            return startsAt+"000";
        }
        return startsAt;
    }
    public void setStartsAt(String startsAt) {
        this.startsAt = startsAt;
    }
    public String getPromotionsCatId() {
        return promotionsCategoryId;
    }
    public void setPromotionsCatId(String promotionsCatId) {
        this.promotionsCategoryId = promotionsCatId;
    }
    public Integer getId() {
        return promotionId;
    }
    public void setId(Integer id) {
        this.promotionId = id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public Boolean getConfirmDestroy() {
        return confirmDestroy;
    }
    public void setConfirmDestroy(Boolean confirmDestroy) {
        this.confirmDestroy = confirmDestroy;
    }
    public String getWidgetImage() {
        return widgetImage;
    }
    public void setWidgetImage(String widgetImage) {
        this.widgetImage = widgetImage;
    }
    public String getDetailImage() {
        return detailImage;
    }
    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }
    public String getHighlightedImage() {
        return highlightedImage;
    }
    public void setHighlightedImage(String highlightedImage) {
        this.highlightedImage = highlightedImage;
    }
    public Boolean getIsHighLighted() {
        return isHighlighted;
    }
    public void setIsHighLighted(Boolean isHighLighted) {
        this.isHighlighted = isHighLighted;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getVerified() {
        return verified;
    }
    public void setVerified(String verified) {
        this.verified = verified;
    }
    /**
     * Applies the same seconds-to-milliseconds padding as getStartsAt and has the same need for a
     * non-null value. getUpdatedAt, by contrast, returns its field without any padding.
     */
    public String getCreatedAt() {
        if (createdAt.length() < 13){//Convert seconds to milliseconds
            return createdAt+"000";
        }
        return createdAt;
    }
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getNameAuthor() {
        return nameAuthor;
    }
    public void setNameAuthor(String nameAuthor) {
        this.nameAuthor = nameAuthor;
    }
    /**
     * Pads the end time the same way, so start and end values compared by a caller are both in
     * milliseconds. A null endsAt is not handled here.
     */
    public String getEndsAt() {

        if (endsAt.length() < 13){//Convert seconds to milliseconds
            return endsAt + "000";
        }
        return endsAt;
    }
    public void setEndsAt(String endsAt) {
        this.endsAt = endsAt;
    }
    public String getConditions() {
        return conditions;
    }
    public void setConditions(String conditions) {
        this.conditions = conditions;
    }
    public String getUpdatedAt() {
        return updatedAt;
    }
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Works from the argument, not from the iconType field, so callers have to pass the value they
     * want mapped. A null argument or a string that matches no PromoBrand value falls through to
     * -1. Matching is exact and case-sensitive, because it goes through PromoBrand.eq.
     */
    public int getIcon(String iconType) {

        if (iconType != null){

            if (PromoBrand.BANCO.eq(iconType)) {
                return R.drawable.ic_santander;

            } else if (PromoBrand.CYRITRO.eq(iconType)) {
                return R.drawable.logo_cyritro;
            }
        }

        // -1 is not a valid resource id, so callers need to test for it before loading a drawable.
        return -1;
    }

    public Boolean getHideTitle() {
        return hideTitle;
    }

    public void setHideTitle(Boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    /**
     * Holds the wire values that the destiny field can carry: "detail" and "externalWeb". Callers
     * compare a value with eq rather than with valueOf, because the constant names differ from the
     * JSON strings.
     */
    public enum PromoDestiny{
        DETAIL("detail"),
        WEB_EXTERNA("externalWeb");

        String value = "";

        PromoDestiny(String value){
            this.value = value;
        }

        public String getValue(){
            return this.value;
        }

        /**
         * Uses String.equals, so a null argument returns false and the comparison is
         * case-sensitive.
         */
        public boolean eq(String type){
            return this.value.equals(type);
        }
    }

    /**
     * Private list of the brand keys that getIcon recognises. Supporting a new brand takes both a
     * constant here and a matching branch in getIcon.
     */
    private enum PromoBrand {
        BANCO("banco"), CYRITRO("cyritro");

        String value = "";

        PromoBrand(String value){
            this.value = value;
        }

        public String getValue(){
            return this.value;
        }

        public boolean eq(String type){
            return this.value.equals(type);
        }
    }

    /**
     * Returns 0 because none of the parceled fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Boxed Boolean and Integer fields go through writeValue, which writes a type tag and keeps
     * null. writeInt or writeByte could not represent a null value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.fromUniversityOwner);
        dest.writeString(this.imgAuthor);
        dest.writeString(this.startsAt);
        dest.writeString(this.promotionsCategoryId);
        dest.writeValue(this.promotionId);
        dest.writeString(this.title);
        dest.writeValue(this.confirmDestroy);
        dest.writeString(this.widgetImage);
        dest.writeString(this.detailImage);
        dest.writeString(this.highlightedImage);
        dest.writeValue(this.isHighlighted);
        dest.writeString(this.description);
        dest.writeString(this.verified);
        dest.writeString(this.createdAt);
        dest.writeString(this.userId);
        // writeTypedList writes a -1 length for a null list, and createTypedArrayList turns that
        // back into null, so a missing list stays missing after the round trip.
        dest.writeTypedList(this.attachments);
        dest.writeString(this.nameAuthor);
        dest.writeString(this.promotionCode);
        dest.writeString(this.endsAt);
        dest.writeString(this.conditions);
        dest.writeString(this.updatedAt);
        dest.writeString(this.iconType);
        dest.writeString(this.destiny);
        dest.writeString(this.urlDestiny);
        dest.writeTypedList(this.buttons);
        // hideTitle is written last even though it is declared first. Both readers also take it
        // last, and moving it on one side only would shift every value.
        dest.writeValue(this.hideTitle);
    }

    /**
     * Refills an existing instance from a Parcel, using exactly the sequence of the Parcel
     * constructor below. The two bodies are duplicated, so a field added to writeToParcel needs
     * the same line at the same position in both.
     */
    public void readFromParcel(Parcel source) {
        // The Boolean class loader is enough for readValue, because the tag written by writeValue
        // already says the value is a Boolean.
        this.fromUniversityOwner = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.imgAuthor = source.readString();
        this.startsAt = source.readString();
        this.promotionsCategoryId = source.readString();
        this.promotionId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.title = source.readString();
        this.confirmDestroy = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.widgetImage = source.readString();
        this.detailImage = source.readString();
        this.highlightedImage = source.readString();
        this.isHighlighted = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.description = source.readString();
        this.verified = source.readString();
        this.createdAt = source.readString();
        this.userId = source.readString();
        this.attachments = source.createTypedArrayList(PromoAttachment.CREATOR);
        this.nameAuthor = source.readString();
        this.promotionCode = source.readString();
        this.endsAt = source.readString();
        this.conditions = source.readString();
        this.updatedAt = source.readString();
        this.iconType = source.readString();
        this.destiny = source.readString();
        this.urlDestiny = source.readString();
        this.buttons = source.createTypedArrayList(PromoButton.CREATOR);
        this.hideTitle = (Boolean) source.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Builds a new instance from a Parcel for CREATOR.createFromParcel. It must read the fields in
     * the same order that writeToParcel writes them.
     */
    protected Promotion(Parcel in) {
        this.fromUniversityOwner = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.imgAuthor = in.readString();
        this.startsAt = in.readString();
        this.promotionsCategoryId = in.readString();
        this.promotionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.confirmDestroy = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.widgetImage = in.readString();
        this.detailImage = in.readString();
        this.highlightedImage = in.readString();
        this.isHighlighted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.description = in.readString();
        this.verified = in.readString();
        this.createdAt = in.readString();
        this.userId = in.readString();
        this.attachments = in.createTypedArrayList(PromoAttachment.CREATOR);
        this.nameAuthor = in.readString();
        this.promotionCode = in.readString();
        this.endsAt = in.readString();
        this.conditions = in.readString();
        this.updatedAt = in.readString();
        this.iconType = in.readString();
        this.destiny = in.readString();
        this.urlDestiny = in.readString();
        this.buttons = in.createTypedArrayList(PromoButton.CREATOR);
        this.hideTitle = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract for Android to rebuild Promotion objects. It is also
     * what Promotions passes to createTypedArrayList.
     */
    public static final Parcelable.Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel source) {
            return new Promotion(source);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };

    /**
     * One attachment entry with three strings: a thumbnail URL, a type and a URL. It is parceled
     * as part of the attachments list of its owning Promotion.
     */
    public static class PromoAttachment implements Parcelable {

        /**
         * Bound to the snake-case key thumb_cover_image_url, unlike the camel-case keys of the
         * outer class.
         */
        @SerializedName("thumb_cover_image_url")
        private String thumbImageUrl;

        @SerializedName("type")
        private String type;

        @SerializedName("url")
        private String url;

        public String getThumbImageUrl() {
            return thumbImageUrl;
        }

        public void setThumbImageUrl(String thumbImageUrl) {
            this.thumbImageUrl = thumbImageUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the order thumbnail URL, type, URL. The Parcel constructor reads
         * them back in that same order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.thumbImageUrl);
            parcel.writeString(this.type);
            parcel.writeString(this.url);
        }

        public PromoAttachment(){}

        protected PromoAttachment(Parcel in){
            this.thumbImageUrl = in.readString();
            this.type = in.readString();
            this.url = in.readString();
        }

        /**
         * createFromParcel and newArray simply delegate to the helpers fromParcel and
         * newPromoAttachmentArray, which do the actual construction.
         */
        public static final Parcelable.Creator<PromoAttachment> CREATOR = new Parcelable.Creator<PromoAttachment>() {
            public PromoAttachment fromParcel(Parcel parcel) {
                return new PromoAttachment(parcel);
            }
            public PromoAttachment[] newPromoAttachmentArray(int size) {
                return new PromoAttachment[size];
            }
            @Override
            public PromoAttachment createFromParcel(Parcel parcel) {
                return fromParcel(parcel);
            }

            @Override
            public PromoAttachment[] newArray(int size) {
                return newPromoAttachmentArray(size);
            }
        };
    }

    /**
     * One button with a label, a second label for the subscribed state, a type, a URL and a
     * nullable subscribed flag. It is parceled as part of the buttons list of its owning
     * Promotion.
     */
    public static class PromoButton implements Parcelable {

        @SerializedName("text")
        private String text;

        @SerializedName("textSubscribed")
        private String textSubscribed;

        @SerializedName("type")
        private String type;

        @SerializedName("url")
        private String url;

        @SerializedName("subscribed")
        private Boolean subscribed;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextSubscribed() {
            return textSubscribed;
        }

        public void setTextSubscribed(String textSubscribed) {
            this.textSubscribed = textSubscribed;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Boolean getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(Boolean subscribed) {
            this.subscribed = subscribed;
        }

        /**
         * Holds the wire strings that the type field is compared against: "subscribe" and "other".
         */
        public enum ButtonType {
            SUBSCRIBE("subscribe"),
            OTHER("other");

            String value = "";

            ButtonType(String value){
                this.value = value;
            }

            public String getValue(){
                return this.value;
            }

            public boolean eq(String type){
                return this.value.equals(type);
            }

        }

        /**
         * Calls equals on the constant's value rather than on type, so a null type gives false
         * instead of throwing. A type string matching neither constant makes both checks false.
         */
        public boolean isSubscribeType(){
            return ButtonType.SUBSCRIBE.getValue().equals(type);
        }

        public boolean isOtherType(){
            return ButtonType.OTHER.getValue().equals(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.text);
            parcel.writeString(this.textSubscribed);
            parcel.writeString(this.type);
            parcel.writeString(this.url);
            // writeValue keeps a null subscribed flag, and the constructor reads it back with
            // readValue. A primitive write could not carry null.
            parcel.writeValue(this.subscribed);
        }

        public PromoButton(){}

        protected PromoButton(Parcel in){
            this.text = in.readString();
            this.textSubscribed = in.readString();
            this.type = in.readString();
            this.url = in.readString();
            this.subscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());

        }

        /**
         * Delegates to fromParcel and newPromoButtonArray in the same way as
         * PromoAttachment.CREATOR.
         */
        public static final Creator<PromoButton> CREATOR = new Creator<PromoButton>() {
            public PromoButton fromParcel(Parcel parcel) {
                return new PromoButton(parcel);
            }
            public PromoButton[] newPromoButtonArray(int size) {
                return new PromoButton[size];
            }
            @Override
            public PromoButton createFromParcel(Parcel parcel) {
                return fromParcel(parcel);
            }

            @Override
            public PromoButton[] newArray(int size) {
                return newPromoButtonArray(size);
            }
        };
    }
}
