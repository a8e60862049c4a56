package es.seldatro.android.saltolock.ui.ble

import android.content.Context
import android.content.SharedPreferences

/**
 * Lee y escribe en las preferencias, para saber si el usuario ha denegado los permisos de
 * ubicación para utilizar el Bluetooth
 */
class EstadoBLESettings(private val context: Context) {

    private val PREFERENCES_NAME = "EstadoPermisosBLESettings"

    private val LOCATION_PERMISSION_REFUSED_ID = "location_permission_refused_id"

    private fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun readLocationPermissionRefused(): Boolean {
        // Defaults to false, so a fresh install or cleared app data reads as "not refused".
        return getPreferences().getBoolean(LOCATION_PERMISSION_REFUSED_ID, false)
    }

    fun writeLocationPermissionRefused(value: Boolean) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so a
        // read right after in the same process already sees it.
        getPreferences().edit().putBoolean(LOCATION_PERMISSION_REFUSED_ID, value).apply()
    }
}
