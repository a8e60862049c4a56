/*
 * Gson-mapped event category with a String id, unlike the int id of SymEventType, plus a name and
 * a partner id.
 */
package net.cyritro.dynsymposium.global.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SymEventCategory implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("partner_id")
    public int partnerId;

}
