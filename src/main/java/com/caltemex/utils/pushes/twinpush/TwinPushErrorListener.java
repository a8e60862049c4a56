/*
 * Callbacks through which TwinPushUtils.checkError tells apart the unlinked-alias error and all
 * other TwinPush errors.
 */
package com.caltemex.utils.pushes.twinpush;

public interface TwinPushErrorListener {

    String UNLINKED_ALIAS = "Device is not linked to any alias";

    void onUnhauthorized();
    void onDefaultError();
}
