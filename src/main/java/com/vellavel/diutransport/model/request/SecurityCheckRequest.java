/*
 * Carries a list of app signature strings. The list is stored and returned as given, and the
 * no-arg constructor leaves it null.
 */
package com.vellavel.diutransport.model.request;

import java.util.List;

public final class SecurityCheckRequest {

    public List<String> appSignatureList;

    public SecurityCheckRequest() {
    }

    public SecurityCheckRequest(List<String> appSignatureList) {
        this.appSignatureList = appSignatureList;
    }

    public List<String> getAppSignatureList() {
        return appSignatureList;
    }

    public void setAppSignatureList(List<String> appSignatureList) {
        this.appSignatureList = appSignatureList;
    }
}
