/*
 * Message body sent for an event's attendees. Recipient, subject and body are set through setters
 * after construction, and the auth token is fixed by the constructor.
 */
package net.cyritro.dynsymposium.network.requests;

import com.google.gson.annotations.SerializedName;

public class SymMessageRequest {

    @SerializedName("recipient")
    private String recipient = "";

    @SerializedName("subject")
    private String subject = "";

    @SerializedName("body")
    private String body = "";

    @SerializedName("authtoken")
    private String authtoken = "";

    /**
     * Stores the token as given with no null check. The other three fields stay "" until their
     * setters are called.
     */
    public SymMessageRequest(String authToken) {
        this.authtoken = authToken;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getAuthtoken() {
        return authtoken;
    }

}
