/*
 * Holds one application identifier string, which Gson maps to the key "aid" and which is empty by
 * default; the copy constructor copies that one field.
 */
package com.vellavel.diucard.iso7816.files;

import com.google.gson.annotations.SerializedName;

public class AppFile {
    @SerializedName("aid")
    public String aid = "";

    public AppFile() {}

    /**
     * Getters and setters
     */
    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public AppFile(AppFile appFile){
        this.aid = appFile.aid;
    }
}
