/*
 * Carries the help form fields between screens and then to the server as JSON. Each field carries
 * the same name for Jackson and for Gson, so the body looks the same whichever library writes it,
 * and unknown properties are skipped when it is read. Because the class is Serializable, the whole
 * object, including the additional map, can be put in an Intent extra.
 */
package es.seldatro.android.tui.network.objects.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Body of the help form (v6/user/help/{form}); travels between screens as an Intent extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HelpRequest implements Serializable {
    /**
     * Fixed version id for Java serialization; an instance written with a different field layout
     * but the same id is read back with the missing fields left at their defaults.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty("email")
    @SerializedName("email")
    private String email;
    @JsonProperty("fullname")
    @SerializedName("fullname")
    private String fullname;
    @JsonProperty("comment")
    @SerializedName("comment")
    private String comment;
    @JsonProperty("mailbox")
    @SerializedName("mailbox")
    private String mailbox;
    @JsonProperty("subject")
    @SerializedName("subject")
    private String subject;
    @JsonProperty("phone")
    @SerializedName("phone")
    private String phone;
    @JsonProperty("document")
    @SerializedName("document")
    private String document;
    @JsonProperty("reason")
    @SerializedName("reason")
    private String reason;
    /**
     * A primitive, so a flag that was never set is sent as false rather than left out.
     */
    @JsonProperty("forceDelivery")
    @SerializedName("forceDelivery")
    private boolean forceDelivery;
    /**
     * Declared as HashMap rather than Map so the field's own type is Serializable; it holds
     * free-form extra keys and values and is null unless setAdditional was called.
     */
    @JsonProperty("additional")
    @SerializedName("additional")
    private HashMap<String, String> additional;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isForceDelivery() {
        return forceDelivery;
    }

    public void setForceDelivery(boolean forceDelivery) {
        this.forceDelivery = forceDelivery;
    }

    public HashMap<String, String> getAdditional() {
        return additional;
    }

    /**
     * Stores the caller's map itself, so later changes to that map show in this request.
     */
    public void setAdditional(HashMap<String, String> additional) {
        this.additional = additional;
    }
}
