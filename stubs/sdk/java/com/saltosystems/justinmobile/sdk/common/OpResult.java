// Stand-in for the Salto JustIN Mobile SDK (a device SDK for BLE/NFC door locks, not served by a registry): the members the lock module calls.
package com.saltosystems.justinmobile.sdk.common;

/** Result codes of a lock operation and the group each belongs to. */
public final class OpResult {
    public static final int AUTHORIZED_OPENING = 0x00;
    public static final int REJECTED_OPENING = 0x10;
    public static final int UNKNOWN = 0xFF;

    public enum Group {
        ACCEPTED,
        REJECTED,
        UNKNOWN
    }

    private OpResult() {
    }

    public static Group getGroup(int opResult) {
        if (opResult == AUTHORIZED_OPENING) {
            return Group.ACCEPTED;
        }
        return opResult >= REJECTED_OPENING && opResult < UNKNOWN ? Group.REJECTED : Group.UNKNOWN;
    }
}
