/*
 * Converts byte arrays to upper-case hexadecimal text through a fixed table of sixteen digits.
 */
package es.seldatro.android.commons.utils.encoding;

/**
 * Hexadecimal text of byte arrays.
 */
public final class HexUtil {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexUtil() {
    }

    /**
     * Two upper-case hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF".
     */
    public static String bytesToHex(byte[] bytes) {
        // Two characters per byte. An empty array gives "" and a null array throws
        // NullPointerException.
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The 0x0F mask drops sign extension: (byte) 0xFF >> 4 is -1, and -1 & 0x0F is 15,
            // which gives 'F'.
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
