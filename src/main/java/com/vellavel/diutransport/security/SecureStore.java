/*
 * Persists one object as Gson JSON, UTF-8 encoded, inside an encrypted SecureFile named after the
 * store with ".dat" appended. Delete, hash and corruption checks pass straight to that file.
 * LockedStore also builds instances only to test whether a candidate key opens the file.
 */
package com.vellavel.diutransport.security;

import android.content.Context;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public class SecureStore {
    // Thread safe GSON constant
    public static final Gson gson = new Gson();
    public final SecureFile file;

    public SecureStore(Context context, String name, byte[] key) {
        this.file = new SecureFile(context, name + ".dat", key);
    }

    public synchronized void delete() {
        this.file.delete();
    }

    public synchronized String getHash() throws Exception {
        return this.file.getHash();
    }

    public synchronized boolean isCorrupted() {
        return this.file.isCorrupted();
    }

    /**
     * A missing file reads as an empty string before Gson parses it.
     */
    public synchronized <T> T read(Class<? extends T> clazz) throws Exception {
        return gson.fromJson(
            new String(this.file.read(), StandardCharsets.UTF_8),
            clazz
        );
    }

    /**
     * Each write replaces the whole file with a newly encrypted copy of the object's JSON.
     */
    public synchronized <T> void write(T secureObject) throws Exception {
        this.file.write(gson.toJson(secureObject).getBytes(StandardCharsets.UTF_8));
    }
}
