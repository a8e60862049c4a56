package com.vellavel.diutransport.rest.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response to a recharge request.
 */
public final class RechargeRestResponse extends RestResponse {

    /** The form. */
    @SerializedName("Form")
    public String form;
    /**
     * @return the fee
     */
    public String getFee() {
        // The fields are declared in a scattered order, but Gson maps them by their annotations,
        // so the order has no effect.
        return fee;
    }
    /** The fee. */
    @SerializedName("Fee")
    public String fee;
    /** Refund identifier. */
    @SerializedName("Refund_id")
    public String refundId;
    




    /**
     * @return the form
     */
    public String getForm() {
        return form;
    }
    /**
     * @return the refundId
     */
    public String getRefundId() {
        return refundId;
    }
    /**
     * The three url fields map the keys "url_form", "url_ok" and "url_nok".
     */
    @SerializedName("url_form")
    public String urlForm;




    /**
     * @return the urlForm
     */
    public String getUrlForm() {
        return urlForm;
    }
    /**
     * @return the urlKO
     */
    public String getUrlKO() {
        return urlKO;
    }
    /**
     * @return the urlOk
     */
    public String getUrlOk() {
        return urlOk;
    }
    /**
     * The field is named urlKO but maps "url_nok".
     */
    @SerializedName("url_nok")
    public String urlKO;
    @SerializedName("url_ok")
    public String urlOk;




    /**
     * @param fee the fee to set
     */
    public void setFee(String fee) {
        this.fee = fee;
    }
    /**
     * @param form the form to set
     */
    public void setForm(String form) {
        this.form = form;
    }
    /**
     * @param refundId the refundId to set
     */
    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }
    /**
     * @param urlForm the urlForm to set
     */
    public void setUrlForm(String urlForm) {
        this.urlForm = urlForm;
    }
    /**
     * @param urlKO the urlKO to set
     */
    public void setUrlKO(String urlKO) {
        this.urlKO = urlKO;
    }
    /**
     * @param urlOk the urlOk to set
     */
    public void setUrlOk(String urlOk) {
        this.urlOk = urlOk;
    }
    /**
     * @return all json keys of this response
     */
    public static String[] getKeys() {
        // This hides RestResponse.getKeys; a static method is chosen by the declared class, not by
        // the object.
        final String[] restKeys = RestResponse.getKeys();
        final String[] keys = {"Refund_id", "Form", "Fee", "url_form", "url_ok", "url_nok"};
        // The base keys come first, so the result is {"Status", "Error", "Refund_id", "Form",
        // "Fee", "url_form", "url_ok", "url_nok"}, 8 entries in all.
        final String[] result = new String[restKeys.length + keys.length];
        System.arraycopy(restKeys, 0, result, 0, restKeys.length);
        System.arraycopy(keys, 0, result, restKeys.length, keys.length);
        return result;
    }
}
