package com.vellavel.diutransport.rest.model.response;

import com.vellavel.diucard.mifare.store.MFFileMaster;
import com.google.gson.annotations.SerializedName;

/**
 * A perso file json object.
 */
public final class PersoFileRest {

    /** File infos. */
    @SerializedName("memory_ga")
    public MFFileMaster file;
    /**
     * @return the file
     */
    public MFFileMaster getFile() {
        // Gson builds the MFFileMaster from the JSON object under "memory_ga".
        return file;
    }
    /**
     * @param file the file to set
     */
    public void setFile(final MFFileMaster file) {
        this.file = file;
    }   
}
