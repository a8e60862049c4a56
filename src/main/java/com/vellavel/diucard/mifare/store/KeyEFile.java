/*
 * A Gson-mapped pair of byte-array keys, serialized as rokey and rwkey, with plain getters,
 * setters and a copy constructor.
 */
package com.vellavel.diucard.mifare.store;

import com.vellavel.diucard.util.ByteArray;
import com.google.gson.annotations.SerializedName;

final public class KeyEFile {
	
	@SerializedName("rokey")
	public byte[] roKey;
	@SerializedName("rwkey")
	public byte[] rwKey;
	
	public KeyEFile() {
		
	}
	
	public byte[] getRoKey() {
		return roKey;
	}
	
	public byte[] getRwKey() {
		return rwKey;
	}
	
	public void setRoKey(byte[] key) {
		this.roKey = key;
	}
	
	public void setRwKey(byte[] key) {
		this.rwKey = key;
	}
	
	/**
	 * A null source leaves both keys null. Otherwise each key is taken through ByteArray.copyOf.
	 */
	public KeyEFile(KeyEFile from) {
		
		if (null == from)
			return ;
		
		this.roKey = ByteArray.copyOf(from.roKey);
		this.rwKey = ByteArray.copyOf(from.rwKey);
		
	}

}
