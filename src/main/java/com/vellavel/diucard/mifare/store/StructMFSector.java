/*
 * Holds one sector's blocks, each made of 16 data bytes plus an 8-byte signature, and gates reads
 * and writes using the access bits stored in the sector's last block, the trailer.
 * getAccessConditions decodes those bits into a 0–7 code for a given block. checkAccessMask and
 * checkValueAccess use that code to index rwMasks or valueMasks and test a key-specific bit.
 * getBlock, setBlock and checkValueBlock are the entry points; the static helpers map absolute
 * block numbers to a sector and an in-sector index.
 */
package com.vellavel.diucard.mifare.store;

import com.vellavel.diucard.util.ByteArray;
import com.vellavel.diucard.util.Logger;
import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class StructMFSector {

	public static final transient byte DEFAULT_BLOCKS_NO = 4;
	public static final transient byte EXTENDED_BLOCK_NO = 16;
	
	public static final transient byte MFC_KEY_A = 0xa;
	public static final transient byte MFC_KEY_B = 0xb;
	
	@SerializedName("mfsector_no")
	public byte sectorNo;
	@SerializedName("mfsector_signature")
	public byte signature[][];
	@SerializedName("mfsector_data")
	public byte data[][];

	public static final transient byte MCAB_R = 0x08;
	public static final transient byte MCAB_W = 0x04;
	public static final transient byte MCAB_D = 0x02;
	public static final transient byte MCAB_I = 0x01;
	
	public static final transient byte rwMasks[] = {
		(byte) 0xff, (byte) 0x8c, (byte) 0x88, (byte) 0xaf, (byte) 0xaa, 0x8, 0xc, 0
	};
	
	public static final transient short valueMasks[] = {
		(short) 0x28a, (short) 0x1c1, (short) 0x88, (short) 0xc0, (short) 0x2aa, (short) 0xd0, (short) 0x1d1, (short) 0xc0
	};
	
	/**
	 * Blocks below 128 sit in 4-block sectors, and higher blocks in 16-block sectors starting at
	 * sector 32. For example, block 130 maps to sector 32, index 2.
	 */
	public static short mifare_classic_block_in_sector(short block) {
			return (short) (block < 128 ? block % 4 : block % 16);
	}
	
	public static short mifare_classic_block_sector(short block) {
			return (short) (block < 128 ? block / 4 : (block - 128) / 16 + 32);
	}
	
	/**
	 * An unsupported block count leaves data and signature null and sectorNo 0. Otherwise the
	 * trailer is filled with key A, the access bytes and key B, and every signature starts as
	 * zeros.
	 */
	public StructMFSector(byte sector_no, byte number_of_blocks) {
		signature = null;
		data = null;
		sectorNo = 0;
		
		if (number_of_blocks != EXTENDED_BLOCK_NO && number_of_blocks != DEFAULT_BLOCKS_NO)
			return ;
		
		sectorNo = sector_no;
	
		data = new byte[number_of_blocks][16];
		
		// ключ A
		ByteArray.fillBytes(data[data.length - 1], 0, new byte[] {
		    				(byte)0xff,
		    				(byte)0xff,
		    				(byte)0xff,
		    				(byte)0xff,
		    				(byte)0xff,
		    				(byte)0xff
		    			});
		
		ByteArray.fillBytes(data[data.length - 1], 6, new byte[] {
			    			(byte)0xff,	// биты доступа
			    			0x07,	// биты доступа
			    			(byte)0x80,	// биты доступа
			    			0x69	// USER DATA byte
			    		});
		
		// ключ B
		ByteArray.fillBytes(data[data.length - 1], 10, new byte[] {
			    			(byte)0xff,
			    			(byte)0xff,
			    			(byte)0xff,
			    			(byte)0xff,
			    			(byte)0xff,
			    			(byte)0xff
			    		});

		signature = new byte[number_of_blocks][8];
	}
	
	/**
	 * Returns 1 if access is allowed and 0 if not. A negative code means either the manufacturer
	 * block, which is allowed only in sector 0, or corrupt access bits, which deny access. Key A
	 * tests the high nibble of the rwMasks entry by shifting the mask left 4, so a read mask of 8
	 * becomes 0x80; key B tests the low nibble.
	 */
	public final short checkAccessMask(short block, short mask, byte tag) {
		
		byte ac = getAccessConditions(block);
		
		if (ac < 0) {
			return (short) (sectorNo == 0 && block == 0 ? 1 : 0);
		}
		
		short trailer = (short) (rwMasks[ac] & 0xff);
		if (tag == MFC_KEY_A)
			mask <<= 4;

		return (short) ((trailer & mask) == 0 ? 0 : 1) ;
	}
	
	/**
	 * Checks the access bytes first: byte 6 plus the low nibble of byte 7 must be the bitwise
	 * inverse of byte 8 plus the high nibble of byte 7. For example, with bytes ff 07 80, check
	 * becomes 0xf7ff and its inverse is 0x0800, while ac_s is 0x800, so they match.
	 */
	public final byte getAccessConditions (short block) {
		
		if (sectorNo == 0 && block == 0)
			return -1;
		
		short ac_c, ac_s, check;
		
		ac_c = (short) (data[data.length - 1][6] & 0xff);
		ac_s = (short) (data[data.length - 1][7] & 0x00ff);
		
		check = (short) ((ac_s & 0x000f) << 8);
		check |= ac_c;
		check |= 0xf000;
		
		// биты доступа: байт 8 и старшая тетрада байта 7
		ac_s = (short) ((data[data.length - 1][8] & 0xff) << 4 | (ac_s & 0x00f0) >> 4);
		
		check = (short) ((short)~check);
		
		// должны совпадать с инверсией байта 6 и младшей тетрады байта 7
		if (ac_s != check) {
			return -1;
		}
		
		// The trailer is treated as slot 3. In a 16-block sector the data blocks share slots in
		// groups of five: blocks 0–4 use slot 0, 5–9 use slot 1 and 10–14 use slot 2.
		if (block == data.length - 1)
			block = 3;
		 else {
			 if (data.length != DEFAULT_BLOCKS_NO)
				 block /= 5;
		 }
			 
		// Shifting 0x111 picks the block's bit from each of the three nibbles of ac_s. Those
		// nibbles become MCAB_I, MCAB_D and MCAB_W, giving a code from 0 to 7 that indexes the
		// eight-entry mask tables. For the trailer with ac_s 0x800, check is 0x888 & 0x800, so the
		// code is MCAB_W, which is 4.
		check = 0x111;
		check = (short) (check << block);
		
		check = (short) (check & ac_s);
		
		ac_c = 0;
		
		if ((check & 0xf) != 0)
			ac_c = MCAB_I;
		
		if ((check & 0xf0) != 0)
			ac_c |= MCAB_D;
		
		if ((check & 0xf00) != 0)
			ac_c |= MCAB_W;
		
		return (byte) ac_c;
	}
	
	/**
	 * Accepts only a data block whose contents form a value block: bytes 0–3 repeated at 8–11 and
	 * inverted at 4–7, byte 12 equal to byte 14, byte 13 equal to byte 15, and byte 12 the inverse
	 * of byte 13. The single operation bit in mask must then be granted to the key by
	 * checkAccessMask.
	 */
	public boolean checkValueBlock(byte block, byte keytype, byte mask) {
			
		if (block < 0 || block >= data.length ||
				(keytype != MFC_KEY_A && keytype != MFC_KEY_B)) {	
			return false;
		}
			
		if ((short) (data.length - 1) == (short) block)
			return false;
		
		if (data[block][0] != data[block][8] ||
				data[block][1] != data[block][9] ||
				data[block][2] != data[block][10] ||
				data[block][3] != data[block][11] ||
				data[block][4] != (byte)~data[block][0] ||
				data[block][5] != (byte)~data[block][1] ||
				data[block][6] != (byte)~data[block][2] ||
				data[block][7] != (byte)~data[block][3] ||
				data[block][12] != data[block][14] ||
				data[block][13] != data[block][15] ||
				data[block][12] != (byte)~data[block][13])
			return false;
		
		if (mask != MCAB_D && mask != MCAB_I && mask != MCAB_R && mask != MCAB_W) {
			return false;
		}
			
		if (checkAccessMask((short) block, (short) mask, keytype) == 0)
			return false;
		
		return true;
	}
	
	/**
	 * Returns 24 bytes, the 16 data bytes then the 8 signature bytes. It returns null for a bad
	 * index, an unknown key type or denied access. The trailer is checked against valueMasks with
	 * mask 64, and other blocks against rwMasks with read mask 8.
	 */
	public byte[]  getBlock(byte block, byte keytype) {
			
		if (block < 0 || block >= data.length ||
				(keytype != MFC_KEY_A && keytype != MFC_KEY_B)) {	
			return null;
		}
			
		if ((short) (data.length - 1) == (short) block) {
			if (checkValueAccess((short) block, (short) 64, keytype) == 0) {
				return null;
			}
		} else {
			if (checkAccessMask((short) block, (short) 8, keytype) == 0)
				return null;
		}
			
		ByteArrayOutputStream res = new ByteArrayOutputStream();
		
		try {
			res.write(data[block]);
			res.write(signature[block]);
	    }
	    catch(Throwable ex) {
	    	Logger.DEFAULT.logError("Packing response error", ex);
	    	return null;
	    }
		
		return res.toByteArray();
	}
	
	/**
	 * bloc must hold at least 24 bytes, data first and then the signature. An index outside the
	 * sector returns true without writing. Any unknown key type also returns true, and the only
	 * write it allows is key 0 writing block 0.
	 */
	public boolean setBlock(byte block, byte[] bloc, byte keytype) {
			
		if (block < 0 || block >= data.length)
			return true;
		
		if (keytype != MFC_KEY_A && keytype != MFC_KEY_B) {
			/*
			 * Блок 0 записывается без проверки доступа при keytype 0:
			 * так сохраняются данные блока и его подпись.
			 */
			if (keytype == 0 && block == 0) {
					ByteArray.fillBytes(bloc, 0, data[block], 0, 16);
					ByteArray.fillBytes(bloc, 16, signature[block], 0, 8);
				}
			
			return true;
		}
		
		// Trailer writes need bit 16 in valueMasks, or 32 for key A. Bytes 0–4 and 10–14 of the
		// caller's array are set to 0xFF before the copy, so the array passed in is changed.
		if ((short) (data.length - 1) == (short) block) {
			if (checkValueAccess((short) block, (short) 16, keytype) == 0) {
				return false;
			}
			
			Arrays.fill(bloc, 0, 5, (byte)(0xFF));
			Arrays.fill(bloc, 10, 15, (byte)(0xFF));
			
		} else {
			// Other blocks need write mask 4, which becomes 0x40 for key A.
			if (checkAccessMask((short) block, (short) 4, keytype) == 0)
					return false;
		}
			
		ByteArray.fillBytes(bloc, 0, data[block], 0, 16);
		ByteArray.fillBytes(bloc, 16, signature[block], 0, 8);
		
		return true;
	}
	
	/**
	 * Returns 0 when the access bits are corrupt or the block is sector 0's block 0. Key A shifts
	 * the mask left by one, so mask 64 tests bit 128 for key A. Only the low 12 bits of the
	 * valueMasks entry count.
	 */
	public final short checkValueAccess(short block, short mask, byte tag) {
		
		
		byte ac = getAccessConditions(block);
		
		if (ac < 0) {
			return 0;
		}
		
		int trailer = valueMasks[ac];
		trailer = (short) (trailer & 0xfff);
		
		if (tag == MFC_KEY_A)
			mask <<= 1;
		
		return (short) ((trailer & mask) == 0 ? 0 : 1);
	}
}
