// Stand-in for the Salto JustIN Mobile SDK (a device SDK for BLE/NFC door locks, not served by a registry): the members the lock module calls.
package com.saltosystems.justinmobile.sdk.model;

/** Outcome of an operation with a lock: its result code (see OpResult) and the audit trail the lock gave. */
public class Result {
    private final int opResult;
    private final String auditTrailEvents;

    public Result(int opResult, String auditTrailEvents) {
        this.opResult = opResult;
        this.auditTrailEvents = auditTrailEvents;
    }

    public int getOpResult() {
        return opResult;
    }

    public String getAuditTrailEvents() {
        return auditTrailEvents;
    }
}
