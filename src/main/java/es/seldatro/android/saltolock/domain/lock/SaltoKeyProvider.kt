package es.seldatro.android.saltolock.domain.lock

import com.saltosystems.justinmobile.sdk.model.MobileKey

/**
 * Clase se provisión de clave de autenticación para el acceso a la cerradura.
 *
 * @param key [MobileKey] Clave de autenticación para la cerradura.
 */
class SaltoKeyProvider(private var key: MobileKey) : ILockSaltoKeyProvider {
    /**
     * Mutable: updateKey replaces it, and later reads see the new key.
     */
    override fun getKey(): MobileKey = key

    /**
     * Método utilizado para la actualización de la clave de autenticación para la cerradura.
     *
     * @param key [MobileKey] Clave de autenticación para la cerradura.
     *
     */
    override fun updateKey(key: MobileKey) {
        // Takes effect on the next read of key. A BLE opening that has already started keeps the
        // key it was given.
        this.key = key
    }

}
