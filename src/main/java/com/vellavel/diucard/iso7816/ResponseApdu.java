/*
 * A response APDU made of optional data followed by a two-byte status word, together with common
 * status words as constants and static helpers that build status words or split a raw response. A
 * new instance starts with the SW_UNK status until one is given.
 */
package com.vellavel.diucard.iso7816;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class ResponseApdu {
    public byte[] data;
    public byte[] state;
    
    /**
     * Used as the starting array that buildStatusWordXXXX clones and fills.
     */
    public static final byte[] SW_0000 = { (byte) 0x00, (byte) 0x00 };
    public static final byte[] SW_UNK  = { (byte) 0x6F, (byte) 0x00 };
    public static final byte[] SW_610A = {0x61, 0x0A};
    public static final byte[] SW_613A = {0x61, 0x3A};
    public static final byte[] SW_6104 = {0x61, 0x04};
    public static final byte[] SW_6400 = {0x64, 0x00};
    public static final byte[] SW_6581 = {0x65, (byte) 0x81};
    public static final byte[] SW_6700 = {0x67, 0x00};
    public static final byte[] SW_6982 = {0x69, (byte) 0x82};
    public static final byte[] SW_6983 = {0x69, (byte) 0x83};
    public static final byte[] SW_6985 = {0x69, (byte) 0x85};
    public static final byte[] SW_6A82 = { (byte) 0x6A, (byte) 0x82 };
    public static final byte[] SW_6A83 = {0x6A, (byte) 0x83};
    public static final byte[] SW_6A86 = {0x6A, (byte) 0x86};
    public static final byte[] SW_6C00 = { (byte) 0x6C, (byte) 0x00 };
    public static final byte[] SW_6D00 = {0x6D, 0x00};
    public static final byte[] SW_6E00 = {0x6E, 0x00};
    public static final byte[] SW_9000 = { (byte) 0x90, (byte) 0x00 };
    public static final byte[] SW_9102 = {(byte) 0x91, (byte) 0x02};
    public static final byte[] SW_9302 = {(byte) 0x93, (byte) 0x02};
    public static final byte[] SW_9403 = {(byte) 0x94, (byte) 0x03};
    public static final byte[] SW_9505 = {(byte) 0x95, (byte) 0x05};

    public ResponseApdu() {
        state = SW_UNK;
    }
    
    public ResponseApdu(byte[] data) {
        this(null, data);
    }
    
    public ResponseApdu(byte[] data, byte[] state) {
        this();
        this.data = data;
        this.state = state;
    }
    
    /**
     * Data is left out when null; for example, data {0x01} with SW_9000 gives 01 90 00.
     */
    public final byte[] getBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            if (data != null)
                baos.write(data);
            baos.write(state);
        } catch (Throwable t) {
        
        }
        return baos.toByteArray();
    }
    
    public final byte[] getData() { return data; }
    
    /**
     * getSW1 and getSW2 need a state of at least two bytes.
     */
    public final byte getSW1() { return state[0]; }
    
    public final byte getSW2() { return state[1]; }
    
    public final byte[] getState() { return state; }
    
    /**
     * Works on a clone so the shared SW_6C00 constant is left unchanged; for example, 0x10 gives
     * 6C 10.
     */
    public static byte[] buildStatusWord6CXX(byte expectedLength) {
        byte[] sw = SW_6C00.clone();
        sw[1] = expectedLength;
        return sw;
    }
    
    public static byte[] buildStatusWordXXXX(byte sw1, byte sw2) {
        byte[] sw = SW_0000.clone();
        sw[0] = sw1;
        sw[1] = sw2;
        return sw;
    }
    
    /**
     * Takes the last two bytes, so the response must hold at least two bytes.
     */
    public static byte[] getStatusWord(byte[] responseApdu) {
        return new byte[] { responseApdu[responseApdu.length - 2], responseApdu[responseApdu.length - 1] };
    }
    
    /**
     * Returns everything before the status word; for example, a 5-byte response gives its first 3
     * bytes.
     */
    public static byte[] getPayload(byte[] responseApdu) {
        return Arrays.copyOf(responseApdu, responseApdu.length - 2);
    }
    
}
