/*
 * Creates a new MasterFileStoreManager for each call; nothing is cached between callers.
 */
package com.vellavel.diutransport.store;

import android.content.Context;

import com.vellavel.diutransport.store.file.MasterFileStoreManager;

public final class DiuStoreProvider {

    public static StoreManager getFileStoreManager(Context context) {
        return new MasterFileStoreManager(context);
    }

}
