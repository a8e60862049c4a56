/*
 * Holds two Triple DES keys and decrypts byte arrays with either one, using CBC mode with an
 * all-zero IV and no padding. The constructor stores both keys as given and calls initCiphers,
 * which creates one Cipher and one SecretKeyFactory shared by both decrypt methods. Each decrypt
 * call re-initializes that shared cipher with its own key, so no key state carries over from an
 * earlier call. Every failure ends as a null return rather than an exception.
 */
package com.vellavel.diucard.mifare;

import com.vellavel.diucard.util.ByteArray;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class TripleDesCipher {

	public byte[] firstKey, secondKey;
	public Cipher cipher;
	public SecretKeyFactory keyFactory;

	public TripleDesCipher(byte[] firstKey, byte[] secondKey) {

		this.firstKey = firstKey;
		this.secondKey = secondKey;

		initCiphers();
	}

	/**
	 * If a lookup fails, its field is left null. The decrypt methods then throw a
	 * NullPointerException inside their own try block and return null.
	 */
	public final void initCiphers() {

		try {
			cipher = Cipher.getInstance("DESede/CBC/NoPadding");
		} catch (Exception e) {
			cipher = null;
		}

		try {
			keyFactory = SecretKeyFactory.getInstance("DESede");
		} catch (Exception e) {
			keyFactory = null;
		}
	}

	public byte[] decryptWithSecondKey(byte[] cipherText) {

		try {

			DESedeKeySpec keySpec = null;

			// A 16-byte key becomes 24 bytes by appending its first 8 bytes again. Any other
			// length goes straight to DESedeKeySpec, which throws for fewer than 24 bytes, so the
			// method returns null.
			if (secondKey.length == 16) {
				// two-key 3DES: expand to K1|K2|K1
				byte[] key3 = new byte[24];
				ByteArray.fillBytes(secondKey, 0, key3, 0, 16);
				ByteArray.fillBytes(secondKey, 0, key3, 16, 8);
				keySpec = new DESedeKeySpec(key3);
			} else {
				keySpec = new DESedeKeySpec(secondKey);
			}

			int zeroIvBlockSize = cipher.getBlockSize();
			byte[] zeroIv = new byte[zeroIvBlockSize];
			ByteArray.fillWithZeros(zeroIv, zeroIvBlockSize);
			IvParameterSpec ivSpec = new IvParameterSpec(zeroIv);
			SecretKey secKey = keyFactory.generateSecret(keySpec);
			cipher.init(Cipher.DECRYPT_MODE, secKey, ivSpec);
			// With NoPadding the ciphertext length must be a multiple of the 8-byte block size, or
			// doFinal throws and null is returned. For example, 16 bytes in give 16 bytes out.
			return cipher.doFinal(cipherText);

		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Follows the same steps as decryptWithSecondKey, but keyed with firstKey.
	 */
	public byte[] decryptWithFirstKey(byte[] cipherText) {

		try {

			DESedeKeySpec keySpec = null;

			if (firstKey.length == 16) {
				// two-key 3DES: expand to K1|K2|K1
				byte[] key3 = new byte[24];
				ByteArray.fillBytes(firstKey, 0, key3, 0, 16);
				ByteArray.fillBytes(firstKey, 0, key3, 16, 8);
				keySpec = new DESedeKeySpec(key3);
			} else {
				keySpec = new DESedeKeySpec(firstKey);
			}

			int zeroIvBlockSize = cipher.getBlockSize();
			byte[] zeroIv = new byte[zeroIvBlockSize];
			ByteArray.fillWithZeros(zeroIv, zeroIvBlockSize);
			IvParameterSpec ivSpec = new IvParameterSpec(zeroIv);
			SecretKey secKey = keyFactory.generateSecret(keySpec);
			cipher.init(Cipher.DECRYPT_MODE, secKey, ivSpec);
			return cipher.doFinal(cipherText);

		} catch (Exception ex) {
			return null;
		}
	}
}
