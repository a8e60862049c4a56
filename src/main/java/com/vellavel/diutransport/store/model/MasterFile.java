/*
 * Root object of the stored data: auth, a version number, trip history and recharge history,
 * serialized with Gson under short keys. Pending items are not stored in separate lists; they are
 * the entries of tripList and rechargeList whose pending flag is set. The helper methods find,
 * add, clear or remove those entries, and each one tolerates a null list left by deserialization.
 */
package com.vellavel.diutransport.store.model;

import com.vellavel.diucard.util.ByteArray;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class MasterFile {

    @SerializedName("a")
    public Auth auth;

    @SerializedName("v")
    public long version;

    /**
     * Starts as an empty list, but Gson may replace it with null when the key is missing, hence
     * the null checks below.
     */
    @SerializedName("tl")
    public List<Trip> tripList = new LinkedList<>();

    @SerializedName("rl")
    public List<Recharge> rechargeList = new LinkedList<>();

    public MasterFile () {
        /** CONSTRUCTOR **/
    }

    /**
     * Removes only the first pending recharge, the same one getPendingRecharge returns. The break
     * ends the index loop straight after remove(i) has shifted the remaining elements.
     */
    public void deletePendingRecharge() {
        if (rechargeList == null) {
            return;
        }
        int recharges_length = rechargeList.size();
        for (int i = 0; i < recharges_length; i++) {
            Recharge recharge = rechargeList.get(i);
            if (recharge.isPending()) {
                rechargeList.remove(i);
                break;
            }
        }
    }

    public Auth getAuth() {
        return auth;
    }

    public Recharge getPendingRecharge() {
        if (rechargeList == null) {
            return null;
        }
        Recharge pendingRecharge = null;
        for (Recharge recharge : rechargeList) {
            if (recharge.isPending()) {
                pendingRecharge = recharge;
                break;
            }
        }
        return pendingRecharge;
    }

    /**
     * Always returns a new list, empty when nothing is pending, so callers may change it without
     * affecting tripList; the Trip objects in it are shared with tripList.
     */
    public List<Trip> getPendingTrips() {
        List<Trip> tripList = new ArrayList<>();
        if (this.tripList == null) {
            return tripList;
        }
        for (Trip trip : this.tripList) {
            if (trip.isPending()) {
                tripList.add(trip);
            }
        }
        return tripList;
    }

    public List<Recharge> getRechargeList() {
        return rechargeList;
    }

    public List<Trip> getTripList() {
        return tripList;
    }

    public long getVersion() {
        return version;
    }

    public void setAuth(Auth auth) {
        this.auth = auth;
    }

    /**
     * Adds to the list rather than replacing anything, so a second call with another pending
     * recharge leaves two pending entries.
     */
    public void setPendingRecharge(Recharge pendingRecharge) {
        if (pendingRecharge == null) {
            return;
        }
        if (rechargeList == null) {
            rechargeList = new LinkedList<>();
        }
        rechargeList.add(pendingRecharge);
    }

    /**
     * Replaces null with an empty list, keeping the field non-null after this setter.
     */
    public void setRechargeList(List<Recharge> rechargeList) {
        if (rechargeList == null) {
            rechargeList = new LinkedList<>();
        }
        this.rechargeList = rechargeList;
    }

    public void setTripList(List<Trip> tripList) {
        if (tripList == null) {
            tripList = new LinkedList<>();
        }
        this.tripList = tripList;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Does not stop at the first match, so one call can clear several pending trips.
     */
    public void updateSentPendingTrip(byte[] nt) {
        if (this.tripList == null) {
            return;
        }
        for (Trip trip : this.tripList) {
            if (trip.isPending()) {
                // compares the first 12 bytes of the NT
                int result = ByteArray.compare(ByteArray.getBytes(trip.getNt(), 0, 12), ByteArray.getBytes(nt, 0, 12));
                // A compare result of zero or less marks the trip as sent; a positive result
                // leaves it pending.
                if (result <= 0) {
                    trip.setPending(false);
                }
            }
        }
    }

}
