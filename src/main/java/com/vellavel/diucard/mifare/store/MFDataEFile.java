/*
 * Models a whole card's memory as an array of StructMFSector objects and routes block reads,
 * writes and value-operation checks to the right sector. The size constructor builds 16 or 64
 * sectors; Gson fills the same fields from mfcard_size and struct_mfcard when loading. Every entry
 * point first checks the sector index through isSectorIndex. The chosen sector then enforces its
 * own access conditions for the given key number, and any refusal comes back as null or false.
 */
package com.vellavel.diucard.mifare.store;

import com.google.gson.annotations.SerializedName;

public final class MFDataEFile {

	public static final transient short CARD_1K  = 16;
	public static final transient short CARD_4K  = 64;
	
	@SerializedName("mfcard_size")
	public short size;

	@SerializedName("struct_mfcard")
	public StructMFSector sectors[];
	
	public MFDataEFile() { }
	
	public short getEfMFSize() {
		return size;
	}
	
	/**
	 * Splits the absolute block numbers into sector and in-sector index; for example, block 9
	 * gives sector 2, index 1. Both blocks must then be well-formed value blocks that the key may
	 * use: atype 1 needs MCAB_I on both, atype 2 needs MCAB_D on both, and atype 3 needs MCAB_R on
	 * the source and MCAB_W on the destination. On success it returns the source block's 16 data
	 * bytes followed by its 8 signature bytes.
	 */
	public byte[] getMfValueBlock(byte source, byte dest, byte atype, byte keyno) {

		short source_sector = StructMFSector.mifare_classic_block_sector((short) source);
		short dest_sector = StructMFSector.mifare_classic_block_sector((short) dest);
		short source_index = StructMFSector.mifare_classic_block_in_sector((short) source);
		short dest_index = StructMFSector.mifare_classic_block_in_sector((short) dest);
				
		if (source == 0 && source_index == 0)	//Исходный блок не должен быть блоком производителя
			return null;

		if (dest_sector == 0 && dest_index == 0)
			return null;
		
		if (!isSectorIndex(source_sector) || !isSectorIndex(dest_sector))
			return null;
		
		switch (atype) {
		case 1:	// инкремент
			
			if (sectors[source_sector].checkValueBlock((byte) source_index, keyno, (byte) StructMFSector.MCAB_I) == false)
				return null;
			if (sectors[dest_sector].checkValueBlock((byte) dest_index, keyno, (byte) StructMFSector.MCAB_I) == false)
				return null;
			break;
			
		case 2:	// декремент
			
			if (sectors[source_sector].checkValueBlock((byte) source_index, keyno, (byte) StructMFSector.MCAB_D) == false)
				return null;
			if (sectors[dest_sector].checkValueBlock((byte) dest_index, keyno, (byte) StructMFSector.MCAB_D) == false)
				return null;
			break;
			
		case 3:	// перенос
			
			if (sectors[source_sector].checkValueBlock((byte) source_index, keyno, StructMFSector.MCAB_R) == false)
				return null;
			if (sectors[dest_sector].checkValueBlock((byte) dest_index, keyno, StructMFSector.MCAB_W) == false)
				return null;
			break;
			
		default:
			return null;
		}
		
		return sectors[source_sector].getBlock((byte) source_index, keyno);
	}
	
	/**
	 * keyfile is used as the sector index and block as the index inside that sector.
	 */
	public byte[] getStructMFBlock(byte keyfile, byte block, byte keyno) {
		
		if (!isSectorIndex(keyfile))
			return null;
		
		return sectors[keyfile].getBlock(block, keyno);
		
	}
	
	/**
	 * Sector 0 block 0 is passed key number 0, which makes setBlock write it without an access
	 * check. Every other block goes through the sector's check for keyno.
	 */
	public boolean setStructMFBlock(byte keyfile, byte block, byte[] data, byte keyno) {

		if (!isSectorIndex(keyfile))
			return false;

		// блок 0 сектора 0 записывается без ключа
		if (block == 0 && keyfile == 0)
			return sectors[0].setBlock(block, data, (byte) 0);
		
		return sectors[keyfile].setBlock(block, data, keyno);
		
	}
	
	/**
	 * Guards every lookup by rejecting a missing array, an index outside it, or an empty slot.
	 */
	private boolean isSectorIndex(int sector) {
		return sectors != null && sector >= 0 && sector < sectors.length && sectors[sector] != null;
	}
	
	/**
	 * Any size other than CARD_1K or CARD_4K leaves sectors null and size 0, so every later lookup
	 * fails. Sectors 0–15 get 4 blocks each, and on a 4K card sectors 16–63 get 16 blocks each.
	 */
	public MFDataEFile(short size) {	
		sectors = null;
		this.size = 0;
		
		if (size != CARD_1K && size != CARD_4K)
			return;
		
		sectors = new StructMFSector[size];
		this.size = size;
		
		for (int i = 0; i < 16; i++) {
			sectors[i] = new StructMFSector((byte) i, StructMFSector.DEFAULT_BLOCKS_NO);
		}
		
		if (size == CARD_4K) {
			for (int i = 16; i < 64; i++) {
				sectors[i] = new StructMFSector((byte) i, StructMFSector.EXTENDED_BLOCK_NO);
			}
		}
	}
}
