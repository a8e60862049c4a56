/*
 * Gson-mapped attendee entry with an attending id and a display name.
 */
package net.cyritro.dynsymposium.global.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SymAttendee implements Serializable {

    @SerializedName("attending_id")
    public int attendingId;

    @SerializedName("name")
    public String name;
}
