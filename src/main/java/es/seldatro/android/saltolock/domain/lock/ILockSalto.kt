package es.seldatro.android.saltolock.domain.lock

import android.content.Context
import com.saltosystems.justinmobile.sdk.exceptions.JustinException

/**
 * Interfaz básica de definición del módulo de acceso con Salto.
 *
 * @property keyProvider Interfaz de provisión de la clave de acceso a la cerradura.
 * @property resultListener Interfaz de notificación de los resultados de las operaciones de acceso.
 */
interface ILockSalto {
    /**
     * The BLE and HCE modules both pass this provider's current key to the SDK: BLE reads it once
     * when init starts opening, and HCE reads it on every retrieve.
     */
    val keyProvider: ILockSaltoKeyProvider
    /**
     * Receives each access result or failure from the SDK, already wrapped in this module's own
     * types.
     */
    val resultListener: ILockSaltoResultCallback

    /**
     * Método usado para la inicialización del SDK de Salto.
     *
     * @param context [Context] Contexto de la aplicación.
     *
     */
    @Throws(JustinException::class)
    fun init(context: Context)
}
