/*
 * Reply of getEvent. Its events list holds SymEventDetails rather than plain SymEvent. It also has
 * status, total and the type and category lists under the same _found keys as SymEventsResponse.
 */
package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.cyritro.dynsymposium.global.models.SymEventCategory;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.global.models.SymEventType;

public class SymEventDetailsResponse extends SymBaseResponse implements Serializable {

    @SerializedName("status")
    public int status;

    @SerializedName("total")
    public int total;

    @SerializedName("events")
    public ArrayList<SymEventDetails> events;

    @SerializedName("event_types_found")
    public ArrayList<SymEventType> eventTypes;

    @SerializedName("event_categories_found")
    public ArrayList<SymEventCategory> eventCategories;
}
