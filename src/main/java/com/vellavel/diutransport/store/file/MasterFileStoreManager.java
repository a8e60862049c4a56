/*
 * Stores the app's auth data, trips and recharges in one MasterFile object kept in a LockedStore
 * named mfdata. Each operation reads the whole file, changes it in memory, writes it back and
 * reports through the caller's callback. A failed read reports the error itself and returns null,
 * so callers simply stop. The store is created lazily by whichever synchronized method runs first.
 * Adding a trip, or setting a pending recharge, first trims a list that has reached 20 entries by
 * removing its oldest entry.
 */
package com.vellavel.diutransport.store.file;

import android.content.Context;

import com.vellavel.diucard.util.ByteArray;
import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.security.LockedStore;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.store.model.MasterFile;
import com.vellavel.diutransport.store.model.Recharge;
import com.vellavel.diutransport.store.model.Trip;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MasterFileStoreManager implements StoreManager {

    public Context context;
    /**
     * Created on first use by the synchronized methods, so construction does no I/O.
     */
    public LockedStore store;

    public MasterFileStoreManager(Context context) {
        this.context = context;
    }

    /**
     * Returns a fresh, unsaved MasterFile when the store holds none, so first-time callers see
     * empty data; returns null only after a read failure, which goes to the callback if one is
     * given.
     */
    public final synchronized MasterFile readMasterFile(Callback<?> callback) {
        if (store == null) {
            store = new LockedStore(context, "mfdata");
        }

        MasterFile masterFile;
        try {
            masterFile = store.getStore().read(MasterFile.class);
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(ErrorFactory.getFatalError(context, DiuError.STORE_CANNOT_OPEN, ex));
            }
            return null;
        }

        if (masterFile == null) {
            masterFile = new MasterFile();
        }
        return masterFile;
    }

    /**
     * Reports success with a null result itself, so callers that end with this call leave all
     * reporting to it.
     */
    public final synchronized void writeMasterFile(MasterFile file,
                                                    Callback<?> callback) {
        if (store == null) {
            store = new LockedStore(context, "mfdata");
        }

        try {
            store.getStore().write(file);
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(ErrorFactory.getFatalError(context, DiuError.STORE_ERROR_WRITING, ex));
            }
            return;
        }

        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void addPendingTrip(Trip pendingTrip, Callback<Void> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }

        // At 20 or more trips the list is sorted newest first and its last, oldest, trip removed
        // before the new one is added; for example 20 stored trips become 19, then 20 again.
        final int maxSize = 20;
        if (file.getTripList().size() >= maxSize) {
            Collections.sort(file.getTripList(), tripByDateDesc);
            file.getTripList().remove(file.getTripList().size() - 1);
        }
        pendingTrip.setPending(true);
        file.getTripList().add(pendingTrip);
        writeMasterFile(file, callback);
    }

    @Override
    public boolean canAddPendingTransaction() {
        // With a null callback a read failure is silent and gives false.
        final MasterFile file = readMasterFile(null);
        if (file == null) {
            return false;
        }
        // Allows at most five pending trips: with four stored this returns true, with five it
        // returns false.
        return file.getPendingTrips().size() < 5;
    }

    @Override
    public void countPendingTransactions(Callback<Integer> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }
        if (callback != null) {
            callback.onSuccess(file.getPendingTrips().size());
        }
    }

    @Override
    public synchronized void delete(Callback<Void> callback) {
        if (store == null) {
            store = new LockedStore(context, "mfdata");
        }

        try {
            // Resets the LockedStore itself rather than writing an empty MasterFile.
            store.reset();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(ErrorFactory.getFatalError(context, DiuError.STORE_ERROR_WRITING, ex));
            }
            return;
        }

        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void deletePendingRecharge(Callback<Void> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }
        // A missing pending recharge is reported as a write error rather than treated as nothing
        // to do.
        if (file.getPendingRecharge() == null) {
            callback.onFailure(ErrorFactory.getFatalError(context, DiuError.STORE_ERROR_WRITING, new IllegalStateException("Not exits")));
            return;
        }
        file.deletePendingRecharge();
        writeMasterFile(file, callback);
    }

    @Override
    public void deleteToken(String userId,
                            Callback<Void> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }

        // Precondition: the file holds an Auth, as written by initialize; its token is cleared and
        // the whole file rewritten.
        file.getAuth().setToken(null);
        writeMasterFile(file, callback);
    }

    @Override
    public synchronized boolean exists() {
        if (store == null) {
            store = new LockedStore(context, "mfdata");
        }

        // Read directly, as readMasterFile turns a missing store into a fresh MasterFile.
        try {
            return store.getStore().read(MasterFile.class) != null;
        } catch (Exception ex) {
            // Any read failure counts as no stored file.
            return false;
        }
    }

    @Override
    public void getAuth(Callback<Auth> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }
        callback.onSuccess(file.getAuth());
    }

    @Override
    public void getPendingRecharge(Callback<Recharge> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }
        callback.onSuccess(file.getPendingRecharge());
    }

    @Override
    public void getPendingTrips(Callback<List<Trip>> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }
        // Copies the pending trips before sorting, so the order of MasterFile's own list is
        // untouched.
        final List<Trip> tripList = new ArrayList<>(file.getPendingTrips());
        Collections.sort(tripList, tripByNt);
        callback.onSuccess(tripList);
    }

    @Override
    public void getRecharges(Callback<List<Recharge>> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }
        // Sorted copy, newest first; the stored recharge list keeps its order.
        final List<Recharge> rechargeList = new ArrayList<>(file.getRechargeList());
        Collections.sort(rechargeList, rechargeByDateDesc);
        callback.onSuccess(rechargeList);
    }

    @Override
    public void getTrips(Callback<List<Trip>> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }
        final List<Trip> tripList = file.getTripList();
        // Unlike the pending-trip query, this sorts the stored list itself, newest first, and
        // hands that same list to the callback; the new order is saved only if a later write
        // happens.
        Collections.sort(tripList, tripByDateDesc);
        callback.onSuccess(tripList);
    }

    @Override
    public boolean hasPendingRechargeConfirmRequest() {
        final MasterFile file = readMasterFile(null);
        if (file == null) {
            return false;
        }
        // Any stored pending recharge counts, whether or not its pending flag is still set.
        return file.getPendingRecharge() != null;
    }

    @Override
    public synchronized void initialize(Auth auth, Callback<Void> callback) {
        // Starts from a new MasterFile, so trips and recharges already stored are replaced and
        // only the given auth is kept.
        final MasterFile file = new MasterFile();
        file.setAuth(auth);
        writeMasterFile(file, callback);
    }

    @Override
    public void isEnrolled(Callback<Boolean> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }
        if (callback != null) {
            // Enrollment is judged only by whether the file holds an Auth.
            callback.onSuccess(file.getAuth() != null);
        }
    }

    @Override
    public void setPendingRecharge(Recharge pendingRecharge,
                                   Callback<Void> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }

        // This reads the store a second time; an existing pending recharge, flagged pending or
        // not, blocks setting a new one.
        if (hasPendingRechargeConfirmRequest()) {
            callback.onFailure(ErrorFactory.getFatalError(context, DiuError.STORE_ERROR_WRITING, new IllegalStateException("Already exits.")));
            return;
        }

        final int rechargeMaxSize = 20;
        // When the recharge history has 20 or more entries it is sorted newest first and its
        // oldest entry dropped before the pending recharge is set.
        if (file.getRechargeList().size() >= rechargeMaxSize) {
            Collections.sort(file.getRechargeList(), rechargeByDateDesc);
            file.getRechargeList().remove(file.getRechargeList().size() - 1);
        }

        pendingRecharge.setPending(true);
        file.setPendingRecharge(pendingRecharge);
        writeMasterFile(file, callback);
    }

    @Override
    public void updateDonePendingRecharge(Callback<Void> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }
        if (file.getPendingRecharge() == null) {
            callback.onFailure(ErrorFactory.getFatalError(context, DiuError.STORE_ERROR_WRITING, new IllegalStateException("Not exits")));
            return;
        }
        // The recharge stays stored as the pending recharge with its flag cleared, so
        // hasPendingRechargeConfirmRequest still returns true.
        file.getPendingRecharge().setPending(false);
        writeMasterFile(file, callback);
    }

    @Override
    public void updateSentPendingTrip(byte[] nt, Callback<Void> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }

        // The whole file is written back after MasterFile applies the update, whatever that update
        // changed.
        file.updateSentPendingTrip(nt);
        writeMasterFile(file, callback);
    }

    @Override
    public void updateStatusPendingRecharge(String refStatus,
                                            Callback<Void> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }

        final Recharge pendingRecharge = file.getPendingRecharge();
        // With no pending recharge there is nothing to update, and the call still reports success.
        if (pendingRecharge != null) {
            pendingRecharge.setRefStatus(refStatus);
            writeMasterFile(file, callback);
        } else {
            callback.onSuccess(null);
        }
    }

    @Override
    public void updateToken(String token,
                            Callback<Void> callback) {
        final MasterFile file = readMasterFile(callback);
        if (file == null) {
            return;
        }
        // Same precondition as deleteToken: the stored Auth must exist for its token to be
        // replaced.
        file.getAuth().setToken(token);
        writeMasterFile(file, callback);
    }

    /**
     * Descending by date: trips dated 100 and 200 come out with 200 first.
     */
    public final static Comparator<Trip> tripByDateDesc = (t1, t2) -> Long.compare(t2.getDate(), t1.getDate());
    /**
     * Orders trips by the first 12 bytes of each nt as ByteArray.compare ranks them, so bytes
     * after the twelfth do not affect the order.
     */
    public final static Comparator<Trip> tripByNt = (t1, t2) -> ByteArray.compare(
            ByteArray.getBytes(t1.getNt(), 0, 12),
            ByteArray.getBytes(t2.getNt(), 0, 12));
    /**
     * Descending by date, the same as tripByDateDesc but for recharges.
     */
    public final static Comparator<Recharge> rechargeByDateDesc = (t1, t2) -> Long.compare(t2.getDate(), t1.getDate());
}
