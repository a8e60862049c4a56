/*
 * Keeps two boolean flags, card locked and has-to-sync, in a private SharedPreferences file
 * reached through a lazily created shared instance. Both read false when never set, and reset
 * writes false to both.
 */
package com.vellavel.diutransport.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class Preferences {

	public static Preferences instance;

	public static Preferences getInstance() {
		if (instance == null) {
			instance = new Preferences();
		}
		return instance;
	}

	public final SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("DiuTransportPreferences", Context.MODE_PRIVATE);
	}

	public boolean isLockedCard(Context context) {
		return getPrefs(context).getBoolean("LOCK_CARD", false);
	}

	public void setLockedCard(Context context, boolean isLocked) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putBoolean("LOCK_CARD", isLocked);
		// apply() saves asynchronously, so reads see the new value at once but it may not yet be
		// on disk.
		editor.apply();
	}

	public boolean hasToSync(Context context) {
		return getPrefs(context).getBoolean("HAS_TO_SYNC", false);
	}

	public void setHasToSync(Context context, boolean hasToSync) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putBoolean("HAS_TO_SYNC", hasToSync);
		editor.apply();
	}

	public void reset(Context context) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putBoolean("LOCK_CARD", false);
		editor.putBoolean("HAS_TO_SYNC", false);
		editor.apply();
	}

}
