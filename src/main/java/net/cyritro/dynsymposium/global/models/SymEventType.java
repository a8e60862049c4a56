/*
 * Gson-mapped event type with an int id and a name.
 */
package net.cyritro.dynsymposium.global.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SymEventType implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

}
