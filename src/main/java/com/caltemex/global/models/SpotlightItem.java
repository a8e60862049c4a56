/*
 * Gson-mapped record of whether the spotlight called name was shown.
 */
package com.caltemex.global.models;

import com.google.gson.annotations.SerializedName;

public class SpotlightItem {

    @SerializedName("name")
    public String name;
    @SerializedName("shown")
    public boolean shown;
}
