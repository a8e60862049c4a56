/*
 * Holds AES ciphertext together with the IV needed to decrypt it.
 */
package com.vellavel.diutransport.crypto;

public final class CipherResult {
    public byte[] cipherText;
    public byte[] iv;
}
