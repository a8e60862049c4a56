/*
 * Base for request bodies serialized with Gson: every request carries an app identifier and
 * optional pagination parameters under the JSON names in the annotations.
 */
package net.cyritro.dyndirectory;

import com.google.gson.annotations.SerializedName;

import net.cyritro.libuniversiacore.PaginationParams;

public abstract class DirBaseRequest {

    @SerializedName("appIdentifier")
    private String appIdentifier;
    @SerializedName("paginationParams")
    private PaginationParams paginationParams = null;

    public DirBaseRequest(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public PaginationParams getPaginationParams() {
        return paginationParams;
    }

    public void setPaginationParams(PaginationParams paginationParams) {
        this.paginationParams = paginationParams;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }
}
