/*
 * Holds the signed balance block and NT block that getBalanceAndSignature reads from the card
 * image, each paired with the signature bytes stored after its 16 data bytes. The arrays are kept
 * as given, so any later change a caller makes to them shows through the getters.
 */
package com.vellavel.diutransport.card;

public final class BalanceSignature {

    public byte[] balanceBlock;
    public byte[] balanceSignature;
    public byte[] ntBlock;
    public byte[] ntSignature;

    public BalanceSignature(byte[] balanceBlock, byte[] balanceSignature, byte[] ntBlock, byte[] ntSignature) {
        this.balanceBlock = balanceBlock;
        this.balanceSignature = balanceSignature;
        this.ntBlock = ntBlock;
        this.ntSignature = ntSignature;
    }

    public byte[] getBalanceBlock() {
        return balanceBlock;
    }

    public byte[] getBalanceSignature() {
        return balanceSignature;
    }

    public byte[] getNtBlock() {
        return ntBlock;
    }

    public byte[] getNtSignature() {
        return ntSignature;
    }
}
