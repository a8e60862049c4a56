/*
 * Turns a string or byte array into its SHA-256 digest written as 64 lowercase hex characters; the
 * string form is first encoded with the platform default charset.
 */
package com.vellavel.diutransport.crypto;

import com.vellavel.diutransport.util.Logger;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Util {

    public static String sha256Hex(String input) {
        return sha256Hex(input.getBytes());
    }

    public static String sha256Hex(byte[] input) {
        MessageDigest sha256 = null;
        try {
            sha256 = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            Logger.DEFAULT.logSecure("Exception while encrypting to md5", e);
        }

        assert sha256 != null;
        sha256.update(input, 0, input.length);
        // Sign argument 1 keeps the number positive, and toString(16) drops leading zeros, so a
        // digest starting with byte 0x0a gives 63 characters until the loop below restores the
        // zero.
        StringBuilder hashText = new StringBuilder(new BigInteger(1, sha256.digest()).toString(16));

        while (hashText.length() < 64) {
            hashText.insert(0, "0");
        }

        return hashText.toString();
    }
}
