/*
 * Page of attendees returned by getAttendees. total is mapped independently of the list's size,
 * and error is inherited from SymBaseResponse.
 */
package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.cyritro.dynsymposium.global.models.SymAttendee;

public class SymAttendeesResponse extends SymBaseResponse implements Serializable {

    @SerializedName("total")
    public int total;

    @SerializedName("attendees")
    public ArrayList<SymAttendee> attendees;
}
