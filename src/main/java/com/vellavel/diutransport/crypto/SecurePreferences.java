/*
 * Keeps a store key, a set of IV strings and a refresh flag in a private SharedPreferences file,
 * reached through a lazily created shared instance. Each method fetches the preferences from the
 * Context it is given, so the object holds no other state. Writes use apply, which updates memory
 * at once and persists in the background.
 */
package com.vellavel.diutransport.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SecurePreferences {

    public static SecurePreferences instance;

    public static SecurePreferences getInstance() {
        if (instance == null) {
            instance = new SecurePreferences();
        }
        return instance;
    }

    private static String PREFERENCES = "DiuTransportSecurePreferences";

    public final SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getStoreKey(Context context) {
        return getPreferences(context).getString("STORE_KEY", null);
    }

    public List<String> getIvs(Context context) {
        // The empty default covers a missing key, and the null check means the method never
        // returns null; the result is a new list in no fixed order.
        Set<String> ivsSet = getPreferences(context).getStringSet("IV", new HashSet<>());
        if (ivsSet == null) {
            return new ArrayList<>();
        }

        return new ArrayList<>(ivsSet);
    }

    public void saveStoreKeyAndIv(Context context, String storeKey, String iv) {
        // the set returned by SharedPreferences must not be modified in place
        Set<String> ivsSet = new HashSet<>(getPreferences(context).getStringSet("IV", new HashSet<>()));
        // Being a set, saving an IV that is already present leaves the set unchanged, while the
        // store key is overwritten on every call.
        ivsSet.add(iv);
        final SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("STORE_KEY", storeKey);
        editor.putStringSet("IV", ivsSet);
        editor.apply();
    }

    public void setNeedRefreshKeys(Context context, boolean value) {
        final SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("NEED_REFRESH_KEYS", value);
        editor.apply();
    }
}
