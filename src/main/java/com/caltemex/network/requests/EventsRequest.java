/*
 * Request body for events. The constructor sets only the access token; filterBy, showCategories,
 * destinyType and the fromDate–toDate range are optional fields set afterwards. Fields left unset
 * stay null and are omitted under Gson's defaults.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

public class EventsRequest extends BaseRequest {

    @SerializedName("filterBy")
    private String filterBy;

    /**
     * A boxed Boolean, so "not set" (null) stays distinct from false.
     */
    @SerializedName("showCategories")
    private Boolean showCategories;

    @SerializedName("destinyType")
    private String destinyType;

    /**
     * The dates are plain strings passed through as given; no format is checked here.
     */
    @SerializedName("fromDate")
    private String fromDate;

    @SerializedName("toDate")
    private String toDate;

    public EventsRequest(String aToken)
    {
        super(aToken);
    }

    public String getFilterBy() {
        return filterBy;
    }

    public void setFilterBy(String filterBy) {
        this.filterBy = filterBy;
    }

    public Boolean getShowCategories() {
        return showCategories;
    }

    public void setShowCategories(Boolean showCategories) {
        this.showCategories = showCategories;
    }

    public String getDestinyType() {
        return destinyType;
    }

    public void setDestinyType(String destinyType) {
        this.destinyType = destinyType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
