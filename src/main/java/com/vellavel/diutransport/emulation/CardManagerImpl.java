/*
 * Keeps the emulated MIFARE card image in a LockedStore, lets the applet load and save it, and
 * turns balance writes made by readers into pending trips. The store is created lazily, and every
 * access to it is synchronized on this instance. When the applet selects the card, onSelected
 * records the current balance as a baseline. When a reader writes the balance block,
 * onCommandProcessed compares the new balance against that baseline, stores a trip, notifies the
 * listener and schedules a sync. setBalance and initializeCardData write data supplied by the
 * server back into the image.
 */
package com.vellavel.diutransport.emulation;

import android.content.Context;

import com.vellavel.diucard.AppletFileLoader;
import com.vellavel.diucard.mifare.MFApplet;
import com.vellavel.diucard.mifare.MFCommandHelper;
import com.vellavel.diucard.mifare.store.MFFileMaster;
import com.vellavel.diucard.mifare.store.StructMFSector;
import com.vellavel.diucard.util.ByteArray;
import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.card.BalanceSignature;
import com.vellavel.diutransport.card.CardManager;
import com.vellavel.diutransport.mapper.TripMapper;
import com.vellavel.diutransport.rest.model.response.BalanceRestResponse;
import com.vellavel.diutransport.security.LockedStore;
import com.vellavel.diutransport.store.DiuStoreProvider;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.store.model.Trip;
import com.vellavel.diutransport.sync.SyncController;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;
import com.vellavel.diutransport.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class CardManagerImpl implements CardManager, MFApplet.MFAppletListener, AppletFileLoader {

    public Context context;
    public StoreManager storeManager;
    public CardEventListener listener;
    /**
     * Balance bytes captured at selection and again after each balance write; this is the baseline
     * for the value of the next trip.
     */
    public byte[] lastBalance;
    /**
     * Created on first use inside a synchronized block and shared by read, write and delete.
     */
    public LockedStore lockedStore;

    public CardManagerImpl(Context context, CardEventListener listener) {
        this.context = context;
        this.listener = listener;
        this.storeManager = DiuStoreProvider.getFileStoreManager(context);
    }

    @Override
    public boolean exists() {
        return readMasterFile(null) != null;
    }

    @Override
    public void getBalanceAsLong(Callback<Long> callback) {
        MFFileMaster master = readMasterFile(null);
        if (master == null) {
            callback.onFailure(ErrorFactory.getFatalError(context, DiuError.STORE_CANNOT_OPEN,
                    new IllegalStateException("Card file not available.")));
            return;
        }
        // The balance is the first four bytes of sector 2 block 0, reversed before they are
        // converted to a number.
        callback.onSuccess(ByteArray.arrayToLong(readBalanceValue(master)));
    }

    @Override
    public void getBalanceAndSignature(Callback<BalanceSignature> callback) {
        MFFileMaster master = readMasterFile(null);
        if (master == null) {
            callback.onFailure(ErrorFactory.getFatalError(context, DiuError.STORE_CANNOT_OPEN,
                    new IllegalStateException("Card file not available.")));
            return;
        }
        byte[] balance = readBalanceBlock(master);
        // Each stored block is 16 data bytes followed by its signature, so everything past byte 16
        // is the signature; for example, a 32-byte stored block yields 16 signature bytes.
        byte[] block = master.getEfMf().getStructMFBlock((byte) 2, (byte) 0, StructMFSector.MFC_KEY_A);
        byte[] signature = ByteArray.getBytes(block, 16, block.length - 16);
        byte[] nt = readNtBlock(master);
        // The NT block in sector 9 block 2 uses the same layout of data followed by signature.
        byte[] ntBlock = master.getEfMf().getStructMFBlock((byte) 9, (byte) 2, StructMFSector.MFC_KEY_A);
        byte[] nSignature = ByteArray.getBytes(ntBlock, 16, ntBlock.length - 16);
        callback.onSuccess(new BalanceSignature(balance, signature, nt, nSignature));
    }

    @Override
    public void initializeCardData(JsonElement data, Callback<Void> callback) {
        MFFileMaster fileMaster = null;
        try {
            // Only a JSON object is accepted; arrays, primitives and JSON null go to the failure
            // callback without touching storage.
            if (data instanceof JsonObject) {
                Gson gson = new Gson();
                fileMaster = gson.fromJson(data, MFFileMaster.class);
                if (fileMaster == null) {
                    throw new IllegalArgumentException("Invalid class data. NOT NULL");
                }
            } else {
                throw new IllegalArgumentException("Invalid class data.");
            }
        } catch (Exception e) {
            callback.onFailure(ErrorFactory.getFatalError(context, DiuError.STORE_ERROR_WRITING, e));
            return;
        }
        // The parsed image replaces the stored one as a whole.
        writeMasterFile(fileMaster, callback);
    }

    @Override
    public Object read() {
        MFFileMaster fileMaster = readMasterFile(null);
        return fileMaster == null ? null : fileMaster;
    }

    @Override
    public void write(Object data) {
        // Called by the applet to persist its image; because no callback is passed, failures here
        // are only logged.
        writeMasterFile((MFFileMaster) data, null);
    }

    @Override
    public void onCommandProcessed(MFApplet.MFCommand command) {
        if (command == null) {
            return;
        }
        // A command on the balance block (sector 2, block 0) records a pending trip.
        if (command.getCommand() == MFCommandHelper.INS_WRITE_BLOCK
                && command.getSector() == 2
                && command.getBlock() == 0) {
            MFFileMaster fileMaster = readMasterFile(null);
            if (fileMaster == null) {
                return;
            }
            byte[] balance = readBalanceValue(fileMaster);
            // The value is positive when the balance fell. With a baseline of 500 and a new
            // balance of 350, the value is 150 and the type is C; a rise to 700 gives -200 and
            // type A.
            long value = ByteArray.arrayToLong(lastBalance) - ByteArray.arrayToLong(balance);
            MFFileMaster masterFileNow = readMasterFile(null);
            // Moving the baseline makes a second write in the same selection record only its own
            // change: a drop from 350 to 200 gives 150, not 300.
            lastBalance = masterFileNow == null ? null : readBalanceValue(masterFileNow);
            // The trip keeps the raw NT and balance blocks as they stand after the write.
            byte[] nt = readNtBlock(fileMaster);
            byte[] newBalance = readBalanceBlock(fileMaster);
            final Trip trip = new Trip();
            trip.setValue(value);
            trip.setNt(nt);
            trip.setBalance(newBalance);
            trip.setDate(System.currentTimeMillis());
            trip.setType(value >= 0 ? "C" : "A");
            trip.setPending(true);
            storeManager.addPendingTrip(trip, new Callback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    if (listener != null) {
                        // The stored trip is converted to the UI model before it leaves the card
                        // layer, and a sync is scheduled only after it has been saved.
                        listener.onTrip(TripMapper.getInstance().storeToUi(trip));
                    }
                    SyncController.scheduleJob(context, false);
                }

                @Override
                public void onFailure(DiuError error) {
                    if (listener != null) {
                        // A storage failure reaches the service as an error event, and no trip
                        // event is sent.
                        listener.onFailure(error);
                    }
                }
            });
        }
    }

    @Override
    public void onSelected() {
        // The listener hears of the selection before the baseline is read; if there is no image,
        // the baseline is left null.
        if (listener != null) {
            listener.onSelected();
        }
        MFFileMaster fileMaster = readMasterFile(null);
        lastBalance = fileMaster == null ? null : readBalanceValue(fileMaster);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setBalance(BalanceRestResponse response, Callback<Void> callback) {
        MFFileMaster master = readMasterFile(null);
        if (master == null) {
            if (callback != null) {
                callback.onFailure(ErrorFactory.getFatalError(context, DiuError.STORE_CANNOT_OPEN,
                        new IllegalStateException("Card file not available.")));
            }
            return;
        }
        /** Value. **/
        byte[] value = ByteArray.merge(response.getBalanceBlock(), response.getBalanceSignature());
        // The balance and its backup share the same data block but carry different signatures.
        master.getEfMf().setStructMFBlock((byte) 2, (byte) 0, value, StructMFSector.MFC_KEY_A);
        /** Backup value. **/
        value = ByteArray.merge(response.getBalanceBlock(), response.getBalanceBackupSignature());
        master.getEfMf().setStructMFBlock((byte) 2, (byte) 1, value, StructMFSector.MFC_KEY_A);
        /** NT. **/
        value = ByteArray.merge(response.getNtBlock(), response.getNtSignature());
        master.getEfMf().setStructMFBlock((byte) 9, (byte) 2, value, StructMFSector.MFC_KEY_A);
        /** RL. **/
        value = ByteArray.merge(response.getRefLogBlock(), response.getRefLogSignature());
        // Byte 15 of the merged value, which lies inside the ref-log block when that block has at
        // least 16 bytes, decides the target: zero selects sector 8 block 2, anything else selects
        // sector 9 block 0.
        if (value[15] == 0) {
            master.getEfMf().setStructMFBlock((byte) 8, (byte) 2, value, StructMFSector.MFC_KEY_A);
        } else {
            master.getEfMf().setStructMFBlock((byte) 9, (byte) 0, value, StructMFSector.MFC_KEY_A);
        }
        // The four blocks above change only the in-memory image; this single write persists them.
        writeMasterFile(master, callback);
    }

    @Override
    public void delete(Callback<Void> callback) {
        synchronized (this) {
            if (lockedStore == null) {
                // The store name is fixed, so every instance of this class opens the same card
                // image.
                lockedStore = new LockedStore(context, "mfdata_646975734d6966617265456d753130");
            }
            try {
                lockedStore.reset();
            } catch (Exception e) {
                DiuError error = ErrorFactory.getFatalError(context, DiuError.STORE_ERROR_WRITING, e);
                if (callback != null) {
                    callback.onFailure(ErrorFactory.getFatalError(context, DiuError.STORE_ERROR_WRITING, e));
                }
                Logger.DEFAULT.logError("Cannot delete card.", error);
                return;
            }
            lockedStore.updateHash();
            // The hash and lock are refreshed only after a successful reset, and the callback is
            // handed to changeLock to report the outcome.
            lockedStore.changeLock(callback);
        }
    }

    public void writeMasterFile(MFFileMaster master, Callback<Void> callback) {
        synchronized (this) {
            if (lockedStore == null) {
                lockedStore = new LockedStore(context, "mfdata_646975734d6966617265456d753130");
            }
            try {
                lockedStore.getStore().write(master);
            } catch (Exception e) {
                DiuError error = ErrorFactory.getFatalError(context, DiuError.STORE_ERROR_WRITING, e);
                if (callback != null) {
                    callback.onFailure(error);
                }
                Logger.DEFAULT.logError("Cannot save card.", error);
                return;
            }
            lockedStore.updateHash();
            // The hash update and lock change follow only a successful write. Success is reported
            // by changeLock, which receives the callback, not by this method.
            lockedStore.changeLock(callback);
        }
    }

    public MFFileMaster readMasterFile(Callback<MFFileMaster> callback) {
        MFFileMaster master = null;
        // Shares its monitor with writes and deletes, so a read made through this instance never
        // overlaps one of their updates.
        synchronized (this) {
            if (lockedStore == null) {
                lockedStore = new LockedStore(context, "mfdata_646975734d6966617265456d753130");
            }
            try {
                master = lockedStore.getStore().read(MFFileMaster.class);
            } catch (Exception e) {
                // Read errors are logged and turned into null, the same result callers get when
                // the store returns nothing.
                DiuError error = ErrorFactory.getFatalError(context, DiuError.STORE_CANNOT_OPEN, e);
                Logger.DEFAULT.logError("Cannot read card.", error);
                return null;
            }
        }
        return master == null ? null : master;

    }

    public byte[] readBalanceValue(MFFileMaster master) {
        return ByteArray.reverseByteOrder(ByteArray.getBytes(master.getEfMf()
                .getStructMFBlock((byte) 2, (byte) 0, StructMFSector.MFC_KEY_A), 0, 4));
    }

    public byte[] readBalanceBlock(MFFileMaster master) {
        // Only the 16 data bytes are returned; the signature stored after them is left out.
        return ByteArray.getBytes(master.getEfMf()
                .getStructMFBlock((byte) 2, (byte) 0, StructMFSector.MFC_KEY_A), 0, 16);
    }

    public byte[] readNtBlock(MFFileMaster master) {
        // The same 16-byte data slice, taken from sector 9 block 2.
        return ByteArray.getBytes(master.getEfMf()
                .getStructMFBlock((byte) 9, (byte) 2, StructMFSector.MFC_KEY_A), 0, 16);
    }

}
