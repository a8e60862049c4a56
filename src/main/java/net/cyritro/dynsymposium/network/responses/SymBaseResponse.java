/*
 * Supplies the "error" string shared by the response models that extend it; it is null when the
 * key is absent.
 */
package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SymBaseResponse implements Serializable {

    @SerializedName("error")
    public String error;
}
