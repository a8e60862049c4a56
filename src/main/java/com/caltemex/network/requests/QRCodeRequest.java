/*
 * Request body that pairs a scanned QR code and a widget id with the user's identity data.
 * FullFillRequest copies the first name, last name, dni and email from a UserInfoResponse and sets
 * the code and widget in one step. The setters change single fields afterwards.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

import net.cyritro.libuniversiaconnect.UserInfoResponse;

public class QRCodeRequest extends BaseRequest {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("dni")
    private String dni;

    @SerializedName("email")
    private String email;

    @SerializedName("qrCode")
    private String qrCode;

    /**
     * A primitive int, so it is serialized as 0 when never set, unlike the String fields.
     */
    @SerializedName("widgetId")
    private int widgetId;

    public QRCodeRequest(String aToken)
    {
        super(aToken);
    }

    /**
     * Reads the response's fields directly, so rsp must not be null. It overwrites all six fields,
     * including any values set earlier through the setters.
     */
    public void FullFillRequest(UserInfoResponse rsp, String qr, int widget) {
        this.firstName = rsp.firstName;
        this.lastName = rsp.lastName;
        this.dni = rsp.dni;
        this.email = rsp.email;
        this.qrCode = qr;
        this.widgetId = widget;
    }

    public String getQRCode() {
        return qrCode;
    }

    public void setQRCode(String qrCode1) {
        this.qrCode = qrCode1;
    }

    /**
     * getName and setName map to firstName, and getSurname and setSurname map to lastName, so the
     * accessor names differ from the JSON keys.
     */
    public String getName() {
        return firstName;
    }

    public void setName(String Name) {
        this.firstName = Name;
    }

    public String getSurname() {
        return lastName;
    }

    public void setSurname(String lastName) {
        this.lastName = lastName;
    }

    public String getDNI() {
        return dni;
    }

    public void setDNI(String dni) {
        this.dni = dni;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getWidgetId() { return widgetId; }

    public void setWidgetId(int widgetId) { this.widgetId = widgetId; }
}
