/*
 * The root object, gathering the data, info and key records under the JSON names ef_mfdata,
 * ef_info and ef_key. Info and key start as empty objects, while the data record stays null until
 * setEfMf or setEfMfSize supplies it.
 */
package com.vellavel.diucard.mifare.store;

import com.google.gson.annotations.SerializedName;

final public class MFFileMaster {
	
	@SerializedName("ef_mfdata")
	public MFDataEFile efMf;
	@SerializedName("ef_info")
	public InfoEFile efInfo = new InfoEFile();
	@SerializedName("ef_key")
	public KeyEFile efKey = new KeyEFile();
	
	public MFFileMaster() {
	}
	
	public InfoEFile getEfInfo() {
		return efInfo;
	}
	
	public KeyEFile getEfKey() {
		return efKey;
	}
	
	public MFDataEFile getEfMf() {
		return efMf;
	}
	
	public void setEfInfo(InfoEFile info) {
		efInfo = info;
	}
	
	public void setEfKey(KeyEFile key) {
		this.efKey = key;
	}
	
	public void setEfMf(MFDataEFile mf) {
		this.efMf = mf;
	}
	
	public void setEfMfSize(short size) {
		this.efMf = new MFDataEFile(size);
	}
	
	/**
	 * Copies the three references from the source, so both masters share the same record objects.
	 * A null source keeps the defaults.
	 */
	public MFFileMaster(MFFileMaster from) {
		
		if (null == from)
			return ;
		
		this.efMf = from.efMf;	
		this.efInfo = from.efInfo;
		this.efKey = from.efKey;
		
	}

}
