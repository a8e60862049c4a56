/*
 * Reply of getEvents with a status, a total, one page of SymEvent summaries, and the event types
 * and categories found. total is mapped separately from the page list, and error comes from
 * SymBaseResponse.
 */
package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.cyritro.dynsymposium.global.models.SymEvent;
import net.cyritro.dynsymposium.global.models.SymEventCategory;
import net.cyritro.dynsymposium.global.models.SymEventType;

public class SymEventsResponse extends SymBaseResponse implements Serializable {

    @SerializedName("status")
    public int status;

    @SerializedName("total")
    public int total;

    @SerializedName("events")
    public ArrayList<SymEvent> events;

    @SerializedName("event_types_found")
    public ArrayList<SymEventType> eventTypes;

    @SerializedName("event_categories_found")
    public ArrayList<SymEventCategory> eventCategories;

}
