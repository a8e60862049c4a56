package es.seldatro.android.saltolock.domain.lock.hce

import android.content.Context
import android.util.Log
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.hce.IJustinHceMobileKeyRetriever
import com.saltosystems.justinmobile.sdk.hce.IJustinHceResultCallbacks
import com.saltosystems.justinmobile.sdk.hce.JustinHce
import com.saltosystems.justinmobile.sdk.model.MobileKey
import com.saltosystems.justinmobile.sdk.model.Result
import es.seldatro.android.saltolock.domain.lock.ILockSalto
import es.seldatro.android.saltolock.domain.lock.ILockSaltoKeyProvider
import es.seldatro.android.saltolock.domain.lock.ILockSaltoResultCallback
import es.seldatro.android.saltolock.domain.lock.LockSaltoException
import es.seldatro.android.saltolock.domain.lock.LockSaltoResult
import es.seldatro.android.saltolock.domain.lock.LockSaltoResultException

/**
 * Clase de provisión del módulo de acceso HCE con Salto.
 *
 * @param keyProvider [ILockSaltoKeyProvider] Interfaz de provisión del tipo de clave para el acceso con Salto.
 * @param resultListener [ILockSaltoResultCallback] Interfaz de notificación de los resultados de las operaciones de acceso.
 */

class LockHceSalto(
    override val keyProvider: ILockSaltoKeyProvider,
    override val resultListener: ILockSaltoResultCallback) :
        IJustinHceMobileKeyRetriever,
        IJustinHceResultCallbacks,
        ILockSalto {

    /**
     * Stored by init. Reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Método usado para la inicialización del módulo de acceso HCE de Salto.
     *
     * @param context [Context] Contexto de la aplicación.
     *
     */
    override fun init(context: Context) {

        Log.i(TAG, "Inicio del módulo de acceso HCE con Salto. Versión 2.4.0")

        // Stored before the SDK call, so it is kept even if initialize then throws.
        this.context = context

        try{
            // The same object acts as both key retriever and result callback, so the SDK calls
            // back into this class.
            JustinHce.initialize(
                context,
                this, // IJustinHceMobileKeyRetriever
                this, // IJustinHceResultCallbacks
                true
            )
        } catch (e: JustinException) {
            // Wraps the SDK error in an unchecked exception and keeps the original as the cause.
            throw LockSaltoException(
                    "Se ha producido un error al iniciar el servicio de apertura de puertas",
                    e
            )
        }
    }

    /**
     * Método usado para la clave de autenticación para la comunicación con HCE
     *
     * @param instalacionId Instalación para la que se requiere las claves de comunicación.
     *
     */
    override fun retrieve(instalacionId: String): MobileKey {
        // Returns the provider's current key for any installation, so updateKey takes effect on
        // the next retrieve.
        return try{
            keyProvider.key

        } catch (e: JustinException) {
            // Converts a JustinException raised by the provider into a LockSaltoException.
            throw LockSaltoException("Se ha producido un error al proporcionar las credenciales de acceso a la cerradura",e)
        }
    }

    /**
     * Método usado para la notificación del resultado del acceso con éxito.
     *
     * @param result [Result] Resultado del acceso a la cerradura.
     * @param installationId Instalación que proporciona el resultado.
     *
     */
    override fun onSuccess(result: Result, installationId: String) {
        // installationId is not passed on, so the listener cannot tell which installation sent
        // this result.
        val lockSaltoResult = LockSaltoResult(
            code = result.opResult,
            extraParams = result.auditTrailEvents)
        resultListener.onSuccess(lockSaltoResult)
    }

    /**
     * Método usado para la notificación del resultado del acceso con fallo.
     *
     * @param errorSalto [JustinException] Objeto con la información del error de acceso.
     * @param installationId Instalación que proporciona el resultado.
     *
     */
    override fun onFailure(errorSalto: JustinException, installationId: String?) {
        // installationId is dropped here; the SDK errorCode and cause are kept.
        val error = LockSaltoResultException(errorSalto.errorCode, errorSalto)
        resultListener.onFailure(error)
    }

    companion object{
        const private val TAG = "LockHceSalto"
    }
}
