/*
 * Defines the instruction and parameter bytes of the command set. It builds one CommandApdu
 * template per command kind, each tagged with a short id that MFApplet.handleCommand switches on.
 * MFApplet itself checks P1 and P2 for requests matched by templates that do not set them, such as
 * auth1Apdu. buildResponse joins reply data and a status word into a ResponseApdu.
 */
package com.vellavel.diucard.mifare;

import com.vellavel.diucard.iso7816.CommandApdu;
import com.vellavel.diucard.iso7816.ResponseApdu;
import com.vellavel.diucard.util.Logger;

import java.io.ByteArrayOutputStream;

public final class MFCommandHelper {
    public static final byte INS_SELECT = (byte) 0xA4;
    public static final byte INS_AUTH1 = (byte) 0x40;
    public static final byte INS_AUTH2 = (byte) 0x41;
    public static final byte INS_AUTH3 = (byte) 0x42;
    public static final byte INS_READ_BLOCK = (byte) 0xCA;
    public static final byte INS_WRITE_BLOCK = (byte) 0xDA;
    public static final byte INS_VALUE_BLOCK = (byte) 0xBA;
    public static final byte INS_GET_RESPONSE = (byte) 0xC0;

    public static final byte P1_AUTH1_RO = (byte) 0x02;
    public static final byte P1_AUTH1_RW = (byte) 0x01;
    public static final byte P2_AUTH1_A = (byte) 0x0A;
    public static final byte P2_AUTH1_B = (byte) 0x0B;

    public static final byte P1_AUTH2 = (byte) 0x00;
    public static final byte P2_AUTH2 = (byte) 0x00;
    public static final byte P1_AUTH3 = (byte) 0x00;
    public static final byte P2_AUTH3 = (byte) 0x00;
    public static final byte P1_VALUE_INC = (byte) 0x01;
    public static final byte P1_VALUE_DEC = (byte) 0x02;
    public static final byte P1_VALUE_RES = (byte) 0x03;

    /**
     * Set by getInstance on its first call; later calls return the same object.
     */
    public static MFCommandHelper instance;

    /**
     * Ids stored in each template and returned by getId. They are the case labels in
     * MFApplet.handleCommand and must stay distinct.
     */
    public static final short SELECT_AID = 0;
    public static final short AUTHENTICATION1 = 1;
    public static final short AUTHENTICATION2 = 2;
    public static final short AUTHENTICATION3 = 3;
    public static final short READ_BLOCK = 4;
    public static final short WRITE_BLOCK = 5;
    public static final short VALUE_BLOCK = 6;
    public static final short GET_RESPONSE = 7;

    public static final byte CLA = 0x00;

    public static final CommandApdu selectAppApdu = new CommandApdu.Builder()
            .cla(CLA)
            .id(SELECT_AID)
            .ins(INS_SELECT)
            .p1((byte) 0x04)
            .p2((byte) 0x00)
            .notLc()
            .notLe()
            .build();

    /**
     * Leaves P1 and P2 unset; MFApplet accepts only P1 0x01 or 0x02 with P2 0x0A or 0x0B.
     */
    public static final CommandApdu auth1Apdu = new CommandApdu.Builder()
            .cla(CLA)
            .id(AUTHENTICATION1)
            .ins(INS_AUTH1)
            .lc((byte) 0x00)
            .notLe()
            .build();

    /**
     * Carries the reader's 8-byte block; auth3Apdu below has the same shape with INS 0x42.
     */
    public static final CommandApdu auth2Apdu = new CommandApdu.Builder()
            .cla(CLA)
            .id(AUTHENTICATION2)
            .ins(INS_AUTH2)
            .p1(P1_AUTH2)
            .p2(P2_AUTH2)
            .lc((byte) 0x08)
            .notLe()
            .build();

    public static final CommandApdu auth3Apdu = new CommandApdu.Builder()
            .cla(CLA)
            .id(AUTHENTICATION3)
            .ins(INS_AUTH3)
            .p1(P1_AUTH3)
            .p2(P2_AUTH3)
            .lc((byte) 0x08)
            .notLe()
            .build();

    /**
     * Carries no command data; Le 0x10 asks for 16 bytes.
     */
    public static final CommandApdu readBlockApdu = new CommandApdu.Builder()
            .cla(CLA)
            .id(READ_BLOCK)
            .ins(INS_READ_BLOCK)
            .notLc()
            .notData()
            .le((byte) 0x10)
            .build();

    /**
     * Lc 24 matches the 24-byte data length MFApplet requires for writes.
     */
    public static final CommandApdu writeBlockApdu = new CommandApdu.Builder()
            .cla(CLA)
            .id(WRITE_BLOCK)
            .ins(INS_WRITE_BLOCK)
            .lc((byte) 24)
            .notLe()
            .build();

    /**
     * Two data bytes, sector then block; P1 carries the operation and P2 must be 0.
     */
    public static final CommandApdu valueBlockApdu = new CommandApdu.Builder()
            .cla(CLA)
            .id(VALUE_BLOCK)
            .ins(INS_VALUE_BLOCK)
            .p2((byte) 0x00)
            .lc((byte) 2)
            .notLe()
            .build();

    /**
     * Matched so that it is recognized, but MFApplet has no branch for it.
     */
    public static final CommandApdu getResponseApdu = new CommandApdu.Builder()
            .cla(CLA)
            .id(GET_RESPONSE)
            .ins(INS_GET_RESPONSE)
            .p1((byte) 0x00)
            .p2((byte) 0x00)
            .notLc()
            .notData()
            .build();

    /**
     * Returns defaultResponse when data is given but its length differs from size, or the status
     * word is not two bytes. Otherwise it returns the data (none if first is null) followed by
     * second. Example: 16 data bytes, size 16 and successSw give a 16-byte payload with successSw,
     * while size 8 gives defaultResponse. With first null, second is passed through unchecked.
     */
    public ResponseApdu buildResponse(
            byte[] first,
            int size,
            byte[] second,
            byte[] defaultResponse
    ) {
        if (first != null
                && (first.length != size || second == null || second.length != 2)) {
            return new ResponseApdu(defaultResponse);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // write(byte[]) is declared to throw IOException, hence the catch, though a
        // ByteArrayOutputStream does not throw it in practice.
        try {
            if (first != null) {
                stream.write(first);
            }
        } catch (Throwable e) {
            Logger.DEFAULT.logError("buildResponseReadContact()", e);
        }

        return new ResponseApdu(
                stream.toByteArray(),
                second
        );
    }

    /**
     * Method to get instance of Helper
     *
     * @return instance
     */
    public static MFCommandHelper getInstance() {
        if (instance == null) {
            instance = new MFCommandHelper();
        }
        return instance;
    }
}
