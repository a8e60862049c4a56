/*
 * A Gson-mapped record of a card's serial and UID, stored under the JSON names serial and uid,
 * with plain getters and setters.
 */
package com.vellavel.diucard.mifare.store;

import com.vellavel.diucard.util.ByteArray;
import com.google.gson.annotations.SerializedName;

final public class InfoEFile {

	@SerializedName("serial")
	public byte[] serial;
	@SerializedName("uid")
	public byte[] uid;
	
	public InfoEFile() {
		
	}
	
	public byte[] getSerialApp() {
		return serial;
	}
	
	public byte[] getUId() {
		return uid;
	}
		
	public void setSerialApp(byte[] serial) {
		this.serial = serial;
	}
	
	public void setUId(byte[] uid) {
		this.uid = uid;
	}

	/**
	 * A null source leaves both fields null. uid reuses the source's array reference, while serial
	 * goes through ByteArray.copyOf.
	 */
	public InfoEFile(InfoEFile from) {
		
		if (null == from)
			return ;
		
		this.uid = from.uid;
		this.serial = ByteArray.copyOf(from.serial);
		
	}

}
