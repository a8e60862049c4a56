/*
 * Reply of getFilters with a status plus event types and categories. They are read from the same
 * _found keys as the event list responses, so the same model classes parse both.
 */
package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.cyritro.dynsymposium.global.models.SymEventCategory;
import net.cyritro.dynsymposium.global.models.SymEventType;

public class SymFiltersResponse extends SymBaseResponse implements Serializable {

    @SerializedName("status")
    public int status;

    @SerializedName("event_types_found")
    public ArrayList<SymEventType> eventTypes;

    @SerializedName("event_categories_found")
    public ArrayList<SymEventCategory> eventCategories;

}
