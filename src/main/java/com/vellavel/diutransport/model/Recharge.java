/*
 * UI record of one recharge: when it happened, how much it was, its type and whether it is still
 * pending.
 */
package com.vellavel.diutransport.model;

public final class Recharge {

    /**
     * Codes for the type field. The mapper copies type from the store without checking it against
     * these values.
     */
    public static final int TYPE_CARD = 0;
    public static final int TYPE_TOKEN_CARD = 1;

    public long date;
    public int amount;
    public int type;
    public boolean pending;

    public Recharge(long date, int amount, int type, boolean pending) {
        this.date = date;
        this.amount = amount;
        this.type = type;
        this.pending = pending;
    }

    public int getAmount() {
        return amount;
    }

    public long getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public boolean isPending() {
        return pending;
    }
}
