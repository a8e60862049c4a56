package es.seldatro.android.saltolock.domain.lock.ble

import android.content.Context
import android.util.Log
import com.saltosystems.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks
import com.saltosystems.justinmobile.sdk.ble.JustinBle
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.Result
import es.seldatro.android.saltolock.domain.lock.ILockSalto
import es.seldatro.android.saltolock.domain.lock.ILockSaltoKeyProvider
import es.seldatro.android.saltolock.domain.lock.ILockSaltoResultCallback
import es.seldatro.android.saltolock.domain.lock.LockSaltoException
import es.seldatro.android.saltolock.domain.lock.LockSaltoResult
import es.seldatro.android.saltolock.domain.lock.LockSaltoResultException

/**
 * Clase de provisión del módulo de acceso BLE con Salto.
 *
 * @property keyProvider [ILockSaltoKeyProvider] Interfaz de provisión del tipo de clave para el acceso con Salto.
 * @property resultListener [ILockSaltoResultCallback] Interfaz de notificación de los resultados de las operaciones de acceso.
 */
class LockBLESalto(
    override val keyProvider: ILockSaltoKeyProvider,
    override val resultListener: ILockSaltoResultCallback
) :
        IJustinBleResultAndDiscoverCallbacks,
        ILockSalto {

    /**
     * Stored by init. Reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Método usado para la inicialización del módulo de acceso BLE de Salto.
     *
     * @param context [Context] Contexto de la aplicación.
     *
     */
    override fun init(context: Context) {

        Log.i(TAG, "Inicio del módulo de acceso BLE con Salto. Versión 2.4.0")
        this.context = context

        JustinBle.getInstance(context).run {
            try {

                // The key is read here once. A later updateKey does not change this opening, so
                // init must run again to use a new key.
                startOpening(keyProvider.key, this@LockBLESalto)

            } catch (e: JustinException) {
                // Wraps the SDK error in an unchecked exception and keeps the original as the
                // cause.
                throw LockSaltoException(
                    "Se ha producido un error al iniciar el servicio de apertura de puertas",
                    e
                )
            }
        }
    }

    /**
     * Método usado para la notificación del resultado del acceso con éxito.
     *
     * @param result [Result] Resultado del acceso a la cerradura.
     *
     */
    override fun onSuccess(result: Result) {
        // The SDK's opResult and auditTrailEvents are copied as they are, with no translation of
        // codes.
        val lockSaltoResult = LockSaltoResult(

            code = result.opResult,
            extraParams = result.auditTrailEvents
        )
        resultListener.onSuccess(lockSaltoResult)
    }

    /**
     * Método usado para la notificación del resultado del acceso con fallo.
     *
     * @param errorSalto [JustinException] Objeto con la información del error de acceso.
     *
     */
    override fun onFailure(errorSalto: com.saltosystems.justinmobile.sdk.exceptions.JustinException) {
        // Keeps the SDK's errorCode and the original exception as the cause, so the caller can
        // inspect both.
        val error = LockSaltoResultException(errorSalto.errorCode, errorSalto)
        resultListener.onFailure(error)
    }

    /**
     * Método usado para implementar el listener del descubrimiento de los disposivivos BLE.
     *
     */
    override fun onPeripheralFound() {
    }

    companion object{
        const private val TAG = "LockBLESalto"
    }
}
