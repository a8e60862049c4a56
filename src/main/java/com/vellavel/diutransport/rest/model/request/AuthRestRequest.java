package com.vellavel.diutransport.rest.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Json request to authenticate with the back end.
 */
public final class AuthRestRequest {

    /** User name */
    @SerializedName("username")
    public String user;
    /** Password */
    @SerializedName("password")
    public String pwd;
    /**
     * @return the pwd
     */
    public String getPwd() {
        // Gson reads and writes the public field directly under the key "password", so this getter
        // is not what serialization uses.
        return pwd;
    }
    /**
     * @return the user
     */
    public String getUser() {
        // The value goes out under the JSON key "username", not "user".
        return user;
    }
    /**
     * @param pwd the pwd to set
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
    /**
     * @param user the user to set
     */
    public void setUser(String user) {
        this.user = user;
    }    
}
