/*
 * Login reply with an int user id, an auth token and the inherited error string.
 */
package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SymLoginResponse extends SymBaseResponse implements Serializable {

    @SerializedName("user_id")
    public int userId;

    @SerializedName("authtoken")
    public String authtoken;

}
