/*
 * Keeps one byte blob in a file under the no-backup directory, encrypted with AES-GCM using the
 * caller's key. write stores a one-byte IV length, the IV and then the ciphertext. read parses
 * that layout back and decrypts, and isCorrupted reports whether read throws. getHash digests the
 * raw encrypted file rather than the plaintext. Every method is synchronized on the instance.
 */
package com.vellavel.diutransport.security;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.vellavel.diutransport.crypto.Sha256Util;
import com.vellavel.diutransport.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecureFile {

    public Context context;
    public String  name;
    public byte[]  key;

    public SecureFile(Context context, String name, byte[] key) {
        this.context = context;
        this.name    = name;
        this.key     = key;
    }

    public final File getFile() {
        // The file lives at the sfiles subfolder of the no-backup directory, named exactly as
        // given.
        String name = File.separator + "sfiles" + File.separator + this.name;
        return new File(
                ContextCompat.getNoBackupFilesDir(this.context),
                name
        );
    }

    public synchronized boolean delete() {
        return this.getFile().delete();
    }

    public synchronized boolean exists() {
        return this.getFile().exists();
    }

    public synchronized String getHash() throws Exception {
        File              file  = this.getFile();
        // Keeps reading until the buffer is full or the stream ends. Each extra chunk lands at
        // offset len - total, right after the bytes already read.
        int               len   = (int) file.length();
        byte[]            bytes = new byte[len];
        byte[]            temp  = new byte[len];
        FileInputStream   in    = new FileInputStream(file);
        int               read  = in.read(bytes, 0, len);
        int               total = len - read;

        // Completing object
        while (read >= 0 && total > 0) {
            // Reading more data if needed
            read = in.read(temp, 0, total);
            System.arraycopy(temp, 0, bytes, len - total, read);
            total -= read;
        }

        // Closing & return
        in.close();
        return Sha256Util.sha256Hex(bytes);
    }

    /**
     * A missing file counts as intact. Any failure while decrypting an existing file, such as a
     * wrong key, counts as corrupted.
     */
    public synchronized boolean isCorrupted() {
        if (this.exists()) {
            try {
                this.read();
            } catch (Exception e) {
                Logger.DEFAULT.logSecure("Cannot read file.", e);
                return true;
            }
        }
        return false;
    }

    public synchronized long length() {
        // Returns -1 for a missing file, distinct from 0 for an empty one.
        if (!this.exists()) return -1;
        return this.getFile().length();
    }

    public synchronized byte[] read() throws Exception {
        // A missing file reads as an empty array rather than an error.
        if (!this.exists()) return new byte[0];

        // Setup
        SecretKeySpec key = new SecretKeySpec(this.key, "AES");
        Cipher cipher     = Cipher.getInstance("AES/GCM/NoPadding");
        File file         = this.getFile();
        FileInputStream fi = new FileInputStream(file);

        // Walking fin
            // Getting iv length
        int length = fi.read();
            // Getting iv
        byte[] b   = new byte[length];
        fi.read(b);

            // Initializing
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, b));
        CipherInputStream in = new CipherInputStream(fi, cipher);

        // Walking cin to read all data
        List<Byte> l = new ArrayList<>();
        int o = -1;
        while ((o = in.read()) != -1) {
            l.add((byte) o);
        }

        // Closing cin
        in.close();

        // Copying data
        int len       = l.size();
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = l.get(i);
        }

        // Closing file & returning
        fi.close();
        return result;
    }

    /**
     * Creates the parent folder and the file on first use. Initializing the cipher without
     * parameters lets the provider pick a fresh IV, which is read back with getIV, so each write
     * produces different file bytes and a different hash.
     */
    public synchronized void write(byte[] data) throws Exception {
        // checking for file.
        if (!this.exists()) {
            File f = this.getFile();

            if (!f.exists()) {
                f.getParentFile().mkdir();
                f.createNewFile();
            }
        }

        SecretKeySpec key = new SecretKeySpec(this.key, "AES");
        Cipher        c   = Cipher.getInstance("AES/GCM/NoPadding");

        c.init(Cipher.ENCRYPT_MODE, key);

        FileOutputStream   f  = new FileOutputStream(this.getFile());
        CipherOutputStream co = new CipherOutputStream(f, c);

        // Writing IV length
        int len = c.getIV().length;
        // write(int) keeps only the low 8 bits, which is why the IV length must fit in one byte
        // for read to parse it.
        f.write(len);

        // Writing IV and encrypted data.
        f.write(c.getIV());
        // The header goes straight to the file stream before any plaintext passes through the
        // cipher stream, so the length and IV stay unencrypted at the front.
        co.write(data);

        // Closing streams
        co.close();
        f.close();
    }
}
