/*
 * Page of attendances returned by getAttendances. total is mapped independently of the list's
 * size, and error is inherited from SymBaseResponse.
 */
package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.cyritro.dynsymposium.global.models.SymAttendance;

public class SymAttendancesResponse extends SymBaseResponse implements Serializable {

    @SerializedName("total")
    public int total;

    @SerializedName("attendances")
    public ArrayList<SymAttendance> attendances;
}
