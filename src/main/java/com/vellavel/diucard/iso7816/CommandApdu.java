/*
 * Models an ISO 7816 command APDU that can both turn itself into bytes (getBytes) and act as a
 * pattern that incoming commands are matched against (digest). The Builder sets the fields
 * together with the flags that drive both: hasLc, hasData and hasLe decide which optional parts
 * are written and parsed, and the check flags decide whether P1, P2 and Le must match or are just
 * copied from the incoming command. digest writes the matched values back into this object, so
 * after a match p1, p2, data and le hold the last command's values.
 */
package com.vellavel.diucard.iso7816;

import com.vellavel.diucard.util.ByteArray;
import com.vellavel.diucard.util.Logger;

import java.io.ByteArrayOutputStream;

public class CommandApdu {
    /**
     * Only stored and returned by getId; matching never looks at it.
     */
    public short id = -1;
    public byte cla = 0x00;
    public static final int OFFSET_CLA = 0;
    public byte ins = 0x00;
    public static final int OFFSET_INS = 1;
    public byte p1 = 0x00;
    public static final int OFFSET_P1 = 2;
    public byte p2 = 0x00;
    public static final int OFFSET_P2 = 3;
    public byte lc = 0x00;
    public static final int OFFSET_LC = 4;
    public byte[] data = new byte[0];
    public static final int OFFSET_DATA = 5;
    public byte le = 0x00;
    
    /**
     * When a check flag is false the incoming byte must equal the stored one; when it is true the
     * byte is not compared. The Builder setters for p1, p2 and le set the matching flag to false.
     */
    public boolean checkP1 = true;
    public boolean checkP2 = true;
    public boolean checkLe = true;
    public boolean hasLc = false;
    public boolean hasData = false;
    public boolean hasLe = false;
    
    public static final byte ISO_SELECT     = (byte) 0xA4;
    public static final byte ISO_CLA        = (byte) 0x00;
    
    public static final byte ISO_INTERNAL_AUTH = (byte) 0x88;
    public static final byte ISO_EXTERNAL_AUTH = (byte) 0x82;
    public static final byte ISO_GET_DATA = (byte) 0xCA;
    public static final byte ISO_READ_RECORD = (byte) 0xB2;
    public static final byte ISO_GET_RESPONSE = (byte) 0xC0;
    
    /**
     * The has-flags keep their false defaults here, so getBytes writes only the four header bytes
     * unless the flags are set afterwards.
     */
    public CommandApdu(byte cla, byte ins, byte p1, byte p2, byte lc, byte le) {
        this.cla = cla;
        this.ins = ins;
        this.p1 = p1;
        this.p2 = p2;
        this.lc = lc;
        this.le = le;
    }
    
    public CommandApdu(short id, byte cla, byte ins, byte p1, byte p2, byte lc, byte le) {
        this(cla, ins, p1, p2, lc, le);
        this.id = id;
    }
    
    public CommandApdu(byte cla, byte ins, byte p1, byte p2, byte[] data, byte le) {
        // Lc is the data length cast to a byte, so 300 bytes give an lc of 44; hasData stays
        // false.
        this(cla, ins, p1, p2, data != null ? (byte) data.length : 0, le);
        this.data = data;
    }
    
    public CommandApdu(short id, byte cla, byte ins, byte p1, byte p2, byte[] data, byte le) {
        this(cla, ins, p1, p2, data, le);
        this.id = id;
    }
    
    /**
     * Bytes are written in the order CLA, INS, P1, P2, then Lc, data and Le only when their flags
     * allow; ByteArrayOutputStream.write(byte[]) declares IOException, which is caught and logged.
     */
    public final byte[] getBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(cla);
            baos.write(ins);
            baos.write(p1);
            baos.write(p2);
            if (hasLc) baos.write(lc);
            if (hasData && data != null) baos.write(data);
            if (hasLe) baos.write(le);
        } catch (Throwable t) {
            Logger.DEFAULT.logError("Throwable", t);
        }
        return baos.toByteArray();
    }
    
    public final byte getCla() { return cla; }
    
    public final byte[] getData() { return data; }
    
    public final short getId() { return id; }
    
    public final byte getIns() { return ins; }
    
    public final byte getLc() { return lc; }
    
    /**
     * Same as getBytes without the four header bytes.
     */
    public final byte[] getLcDataLe() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            if (hasLc) baos.write(lc);
            if (hasData && data != null) baos.write(data);
            if (hasLe) baos.write(le);
        } catch (Throwable t) {
            Logger.DEFAULT.logError("Throwable", t);
        }
        return baos.toByteArray();
    }
    
    public final byte getLe() { return le; }
    
    public final byte getP1() { return p1; }
    
    public final byte[] getP1P2() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(p1);
            baos.write(p2);
        } catch (Throwable t) {
            Logger.DEFAULT.logError("Throwable", t);
        }
        return baos.toByteArray();
    }
    
    public final byte getP2() { return p2; }
    
    /**
     * Needs at least five bytes, so a four-byte command made only of a header never matches.
     */
    public final boolean checkInstruction(byte[] commandApdu) {
        return commandApdu != null &&
                commandApdu.length >= OFFSET_DATA &&
                commandApdu[OFFSET_CLA] == cla &&
                commandApdu[OFFSET_INS] == ins;
    }
    
    /**
     * For example, a pattern built with cla 0x00, ins 0xA4 and lc 0x07 matches 00 A4 04 00 07
     * followed by seven bytes: P1 0x04 and P2 0x00 are copied, the seven bytes become data, and
     * the result is true.
     */
    public final boolean digest(byte[] commandApdu) {
        if (!checkInstruction(commandApdu)) return false;
        // P1 is copied even after a successful compare, when it already equals the stored value.
        if (!checkP1 && commandApdu[OFFSET_P1] != p1) return false; p1 = commandApdu[OFFSET_P1];
        if (!checkP2 && commandApdu[OFFSET_P2] != p2) return false; p2 = commandApdu[OFFSET_P2];
        // Lc must equal the pattern's lc exactly, not just fit the data.
        if (hasLc && commandApdu[OFFSET_LC] != lc) return false;
        if (hasLc && hasData) {
            int realLc = lc & 0xFF;
            // For example, lc 3 with Le needs 5 + 3 + 1 = 9 bytes. Lc is read as an unsigned byte.
            if (commandApdu.length < OFFSET_DATA + realLc + (hasLe ? 1 : 0)) return false;
            data = new byte[realLc];
            for (int i = 0; i < data.length; i++)
                data[i] = commandApdu[OFFSET_DATA + i];
        }
        // Le is taken to be the last byte of the command, whatever parts come before it.
        if (!checkLe && commandApdu[commandApdu.length-1] != le) return false;
        if (hasLe) le = commandApdu[commandApdu.length-1];
        return true;
    }
    
    @Override
    public final String toString() {
        return ByteArray.byteArrayToHexString(getBytes());
    }
    
    /**
     * Mirrors the fields of CommandApdu; p1, p2, le and lc also set their flags, and the not
     * methods clear them again.
     */
    public static final class Builder {
        public short id = -1;
        public byte cla = 0x00;
        public byte ins = 0x00;
        public byte p1 = 0x00;
        public byte p2 = 0x00;
        public byte lc = 0x00;
        public byte[] data = new byte[0];
        public byte le = 0x00;
    
        public boolean checkP1 = true;
        public boolean checkP2 = true;
        public boolean checkLe = true;
        public boolean hasLc = false;
        public boolean hasData = false;
        public boolean hasLe = false;
        
        public Builder() {
        
        }
        
        public final Builder cla(byte cla) {
            this.cla = cla;
            return this;
        }
        
        public final Builder ins(byte ins) {
            this.ins = ins;
            return this;
        }
        
        public final Builder p1(byte p1) {
            this.p1 = p1;
            this.checkP1 = false;
            return this;
        }
        
        public final Builder p2(byte p2) {
            this.p2 = p2;
            this.checkP2 = false;
            return this;
        }
        
        /**
         * Sets hasData only for a non-empty array and leaves lc unchanged, so lc must be set
         * separately to get an Lc byte.
         */
        public final Builder data(byte[] data) {
            this.data = data;
            if (data != null && data.length > 0) {
                this.hasData = true;
            }
            return this;
        }
        
        /**
         * Also sets hasData, so getBytes writes the data array, which is empty by default, after
         * Lc.
         */
        public final Builder lc(byte lc) {
            this.lc = lc;
            this.hasLc = true;
            this.hasData = true;
            return this;
        }
        
        public final Builder le(byte le) {
            this.le = le;
            this.checkLe = false;
            this.hasLe = true;
            return this;
        }
    
        public final Builder notLe() {
            this.hasLe = false;
            this.checkLe = true;
            return this;
        }
        
        public final Builder notLc() {
            this.hasLc = false;
            this.hasData = false;
            return this;
        }
    
        public final Builder notData() {
            this.hasData = false;
            return this;
        }
        
        public final Builder id(short id) {
            this.id = id;
            return this;
        }
    
        public final CommandApdu build() {
            return new CommandApdu(this);
        }
        
        
        
    }
    /**
     * The data array is assigned, not copied, so the CommandApdu and the builder share the same
     * array.
     */
    public CommandApdu(Builder builder) {
        id = builder.id;
        cla = builder.cla;
        ins = builder.ins;
        p1 = builder.p1;
        p2 = builder.p2;
        lc = builder.lc;
        data = builder.data;
        le = builder.le;
        checkP1 = builder.checkP1;
        checkP2 = builder.checkP2;
        checkLe = builder.checkLe;
        hasLc = builder.hasLc;
        hasData = builder.hasData;
        hasLe = builder.hasLe;
    }
    
}
