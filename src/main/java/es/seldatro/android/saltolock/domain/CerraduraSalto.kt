package es.seldatro.android.saltolock.domain

import android.content.Context
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.MobileKey
import es.seldatro.android.saltolock.domain.lock.ILockSalto
import es.seldatro.android.saltolock.domain.lock.ILockSaltoKeyProvider
import es.seldatro.android.saltolock.domain.lock.ILockSaltoResultCallback
import es.seldatro.android.saltolock.domain.lock.ble.LockBLESalto

/**
 * Cerradura de Salto.
 */
class CerraduraSalto(val context: Context) : ILockSaltoKeyProvider {

    /**
     * Set only by abrirCerradura, so it stays null until the first opening.
     */
    private var cerradura: ILockSalto? = null
    private var binaryData: MobileKey? = null

    /**
     * Abre la cerradura
     *
     * @param cbResultado: ejecutado cuando se obtiene el resultado de abrir la cerradura.
     */
    @Throws(JustinException::class)
    fun abrirCerradura(cbResultado: ILockSaltoResultCallback) {
        // Each call replaces the previous lock with a new LockBLESalto bound to this key provider
        // and the new callback.
        cerradura = LockBLESalto(this, cbResultado)
        (cerradura as LockBLESalto).init(context)
    }

    /**
     * Guarda el binary data como clave del key provider.
     */
    override fun updateKey(key: MobileKey) {
        // This must run before getKey, which throws NullPointerException while no key has been
        // stored.
        this.binaryData = key
    }

    /**
     * Obtiene el binary data (clave del key provider).
     */
    override fun getKey(): MobileKey = binaryData!!
}
