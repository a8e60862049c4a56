package com.vellavel.diutransport.rest.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * A REST request for the back end.
 *
 * @param <T> The type of values to send in the values node
 */
public final class RestRequest<T> {
    
    /** The type of action. */
    @SerializedName("action")
    public  String action;
    /** The product linked. */
    @SerializedName("product")
    public String product;
    /** The type of request. */
    @SerializedName("type")
    public String type;
    /** The user id linked to this request. */    
    @SerializedName("user")
    public String user;
    /**
     * The object to send.
     */
    @SerializedName("values")
    public T value;
    /**
     * Constructor for the HTTP request parameters.
     * @param value The object to send
     */
    public RestRequest(final T value) {
        // This constructor sets only the payload; action, product, type and user stay null until
        // their setters are called.
        this.value = value;
    }

    /**
     * Constructor for the HTTP request parameters.
     * @param product The product name for this request
     * @param user The user linked to this request
     * @param type The type of this request
     * @param action The type of action to perform
     * @param value The object to send
     */
    public RestRequest(final String product, final String user, final String type, final String action, final T value) {
        // The parameters come in the order product, user, type, action, but the fields are
        // assigned in a different order. A mix-up is easy to make because every parameter except
        // value is a String.
        this.product = product;
        this.type = type;
        this.user = user;
        this.action = action;
        this.value = value;
    }
    /**
     * @return the action
     */
    public String getAction() {
        return action;
    }
    /**
     * @return the product
     */
    public String getProduct() {
        return product;
    }
    /**
     * @return the type
     */
    public String getType() {
        return type;
    }
    /**
     * @return the user
     */
    public String getUser() {
        return user;
    }
    /**
     * @return the value
     */
    public T getValue() {
        // The payload goes out under the JSON key "values", plural, while the field is named
        // value.
        return value;
    }
    /**
     * Set the type of operation launched by our request.
     * @param action the type of operation to set
     */
    public void setAction(final String action) {
        this.action = action;
    }
    /**
     * Set the product info.
     * @param product The product name to set
     */
    public void setProduct(final String product) {
        this.product = product;
    }
    /**
     * Set the type of our request.
     * @param type the type to set
     */
    public void setType(final String type) {
        this.type = type;
    }
    /**
     * Set the user id related to this request.
     * @param user The user to set
     */
    public void setUser(final String user) {
        this.user = user;
    }
    /**
     * @param value the value to set
     */
    public void setValue(final T value) {
        // The generic type is fixed when the object is built, so a different payload type needs a
        // new RestRequest.
        this.value = value;
    }
}
