/*
 * Carries an otp string and a forceDelete flag. The flag stays false unless setForceDelete is
 * called, because neither constructor sets it.
 */
package com.vellavel.diutransport.model.request;

public final class FinishEnrollRequest {

    public String otp;
    public boolean forceDelete;

    public FinishEnrollRequest() {
    }

    public FinishEnrollRequest(String otp) {
        this.otp = otp;
    }

    public String getOtp() {
        return otp;
    }

    public boolean isForceDelete() {
        return forceDelete;
    }

    public void setForceDelete(boolean forceDelete) {
        this.forceDelete = forceDelete;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
