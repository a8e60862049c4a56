/*
 * Pairs a numeric security check result with a readable description. The constants list the codes,
 * with OK as zero and each other code naming a distinct condition.
 */
package com.vellavel.diutransport.model;

public final class SecurityCheck {

    public static final int OK = 0;
    public static final int IS_ROOT = 1;
    public static final int NO_SYSTEM_ENCRYPT = 2;
    public static final int NO_LOCK = 3;
    public static final int SIGN_NOT_VALID = 4;

    public int code;
    public String description;

    public SecurityCheck(int code, String description){
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
