/*
 * Promotions request body. It has a groupBy that by default names four groups, plus optional
 * filterBy and showCategories fields set after construction.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

public class PromotionsRequest extends BaseRequest {

    /**
     * Field initializers run right after super(aToken), so groupBy already holds its default when
     * construction ends, even though it is declared below.
     */
    public PromotionsRequest(String aToken) {
        super(aToken);
    }

    /**
     * Groups of promotions to request, separated by the pipe character (|).
     */
    @SerializedName("groupBy")
    private String groupBy = "all|highlighted|superpromotion|widget";

    @SerializedName("filterBy")
    private String filterBy;

    /**
     * Boxed, so an unset value (null, omitted under Gson's defaults) stays distinct from false.
     */
    @SerializedName("showCategories")
    private Boolean showCategories;

    public String getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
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
}
