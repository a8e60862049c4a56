/*
 * Owns the card data model and the loader that reads and writes it. The constructor loads at once,
 * so construction fails with AppletException when no data is available.
 */
package com.vellavel.diucard.mifare;

import com.vellavel.diucard.AppletException;
import com.vellavel.diucard.AppletFileLoader;
import com.vellavel.diucard.mifare.store.MFFileMaster;

public final class MFFileManager {
    public MFFileMaster fileMaster;
    public AppletFileLoader<MFFileMaster> loader;

    public MFFileManager(AppletFileLoader<MFFileMaster> loader) throws AppletException {
        this.loader = loader;
        load();
    }

    /**
     * Used by MFApplet.isBlockInRange as the upper bound on sector numbers.
     */
    public short getSize() {
        return fileMaster.getEfMf().getEfMFSize();
    }

    public final void load() throws AppletException {
        fileMaster = loader != null ? loader.read() : null;
        if (fileMaster == null)
            throw new AppletException("No card file.");
    }
}
