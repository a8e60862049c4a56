/*
 * Defines the storage contract for the enrolled user's data: auth details and token, trip and
 * recharge history, pending trips waiting to be sent, and at most one pending recharge. Most
 * operations report through a Callback, while exists, canAddPendingTransaction and
 * hasPendingRechargeConfirmRequest return synchronously. Callers are expected to initialize the
 * store with an Auth before the other reads and updates.
 */
package com.vellavel.diutransport.store;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.store.model.Recharge;
import com.vellavel.diutransport.store.model.Trip;

import java.util.List;

public interface StoreManager {

    void initialize(Auth auth, Callback<Void> callback);

    boolean exists();
    void delete(Callback<Void> callback);

    void isEnrolled(Callback<Boolean> callback);

    void updateToken(String newToken, Callback<Void> callback);

    void deleteToken(String oldToken, Callback<Void> callback);

    boolean canAddPendingTransaction();
    void getAuth(Callback<Auth> callback);

    void getTrips(Callback<List<Trip>> callback);

    void getRecharges(Callback<List<Recharge>> callback);

    void getPendingTrips(Callback<List<Trip>> callback);

    void addPendingTrip(Trip trip, Callback<Void> callback);

    /**
     * The NT bytes identify the sent trip; pending trips are matched against them.
     */
    void updateSentPendingTrip(byte[] nt, Callback<Void> callback);

    void countPendingTransactions(Callback<Integer> callback);

    boolean hasPendingRechargeConfirmRequest();

    void getPendingRecharge(Callback<Recharge> callback);

    void setPendingRecharge(Recharge recharge, Callback<Void> callback);

    void updateStatusPendingRecharge(String refStatus, Callback<Void> callback);

    void updateDonePendingRecharge(Callback<Void> callback);

    void deletePendingRecharge(Callback<Void> callback);
}
