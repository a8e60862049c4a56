/*
 * Record of one file entry mapped by Gson. It holds a numeric id, a name, and single-byte options,
 * read and write access values and a length. It offers plain accessors and a copy constructor.
 */
package com.vellavel.diucard.iso7816.files;

import com.google.gson.annotations.SerializedName;

public class EFile {
    @SerializedName("id")
    public Integer id = -1;
    @SerializedName("name")
    public String fileName = "";
    @SerializedName("options")
    public byte options;
    @SerializedName("acr")
    public byte acr;
    @SerializedName("acw")
    public byte acw;
    @SerializedName("length")
    public byte fileLength;

    public EFile() {}

    public byte getAcr() {
        return acr;
    }

    public byte getAcw() {
        return acw;
    }

    public byte getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public Integer getId() {
        return id;
    }

    public byte getOptions() {
        return options;
    }

    public void setAcr(byte acr) {
        this.acr = acr;
    }

    public void setAcw(byte acw) {
        this.acw = acw;
    }

    public void setFileLength(byte fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOptions(byte options) {
        this.options = options;
    }

    public EFile(EFile copy) {
        // A null source leaves the field defaults in place instead of throwing.
        if (copy == null)
            return;

        this.id         = copy.id;
        this.fileName   = copy.fileName;
        this.options    = copy.options;
        this.acr        = copy.acr;
        this.acw        = copy.acw;
        this.fileLength = copy.fileLength;
    }
}
