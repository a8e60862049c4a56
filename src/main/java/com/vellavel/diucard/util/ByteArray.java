/*
 * Static helpers over byte arrays: hex text in and out, copying and slicing, zero-filling,
 * merging, reversing, and reading or comparing bytes as unsigned values. Each method stands alone
 * with no shared state. Only the hex writer, copyOf and arrayToLong accept null; the rest need
 * real arrays.
 */
package com.vellavel.diucard.util;

import java.util.Arrays;

/**
 * Byte array helpers used by the applet, the card store and the transport library.
 */
public final class ByteArray {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteArray() {
    }

    /**
     * Upper case hex text of the bytes ("" for null).
     */
    public static String byteArrayToHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Shifting a negative byte sign-extends it, so the mask keeps only the high nibble:
            // 0xA5 gives 'A' then '5'.
            out[i * 2] = HEX[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[data[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * Bytes of a hex text of either case; an odd last digit is dropped.
     */
    public static byte[] hexStringToByteArray(String hex) {
        // The length is halved and rounded down, so "ABC" gives the single byte 0xAB.
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each pair of digits forms one byte, high digit first: "7f" gives 0x7F.
            out[i] = (byte) ((Character.digit(hex.charAt(i * 2), 16) << 4) | Character.digit(hex.charAt(i * 2 + 1), 16));
        }
        return out;
    }

    /**
     * Copies length bytes of src from srcOffset into dst at dstOffset.
     */
    public static void fillBytes(byte[] src, int srcOffset, byte[] dst, int dstOffset, int length) {
        System.arraycopy(src, srcOffset, dst, dstOffset, length);
    }

    /**
     * Copies all of src into dst at dstOffset.
     */
    public static void fillBytes(byte[] dst, int dstOffset, byte[] src) {
        System.arraycopy(src, 0, dst, dstOffset, src.length);
    }

    public static void fillWithZeros(byte[] data, int length) {
        // Zeroes only the first length bytes; a length beyond data.length throws.
        Arrays.fill(data, 0, length, (byte) 0);
    }

    public static byte[] copyOf(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static byte[] getBytes(byte[] data, int offset, int length) {
        // A range running past the end is padded with zeros: 4 bytes from offset 2 of a 5-byte
        // array give the last 3 bytes, then 0.
        return Arrays.copyOfRange(data, offset, offset + length);
    }

    /**
     * Unsigned big-endian value of the bytes (0 for null).
     */
    public static long arrayToLong(byte[] data) {
        long value = 0;
        if (data != null) {
            for (byte b : data) {
                // The mask keeps each byte unsigned: {0x01, 0xFF} gives 511. For arrays longer
                // than eight bytes only the last eight affect the result.
                value = (value << 8) | (b & 0xFF);
            }
        }
        return value;
    }

    public static byte[] reverseByteOrder(byte[] data) {
        // Returns a new array and leaves the input unchanged.
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = data[data.length - 1 - i];
        }
        return out;
    }

    public static byte[] merge(byte[] first, byte[] second) {
        // Copies first into an array sized for both, then appends second after it.
        byte[] out = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    /**
     * Unsigned lexicographic order: negative, zero or positive as first is below, equal to or above second.
     */
    public static int compare(byte[] first, byte[] second) {
        int length = Math.min(first.length, second.length);
        for (int i = 0; i < length; i++) {
            // Masking makes 0x80 sort above 0x7F; both values lie in 0..255, so the difference
            // cannot overflow.
            int diff = (first[i] & 0xFF) - (second[i] & 0xFF);
            if (diff != 0) {
                return diff;
            }
        }
        // When the common bytes are equal, the shorter array sorts first.
        return first.length - second.length;
    }
}
