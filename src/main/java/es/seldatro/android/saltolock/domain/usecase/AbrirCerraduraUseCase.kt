/*
 * Opens a Salto lock with the JustIN Mobile key held by the repository and reports the outcome
 * through two LiveData streams. abrirCerradura loads the key into cerraduraSalto and starts the
 * opening with this object as the callback, so the result arrives later in onSuccess or onFailure.
 * onSuccess turns the SDK result group into a numeric code and publishes it. When the opening is
 * accepted and carries audit data, it sends that audit trail together with previously pending ones
 * in a background coroutine, and stores it as pending if sending fails.
 */
package es.seldatro.android.saltolock.domain.usecase

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.saltosystems.justinmobile.sdk.common.OpResult
import com.saltosystems.justinmobile.sdk.model.MobileKey

import es.seldatro.android.commons.utils.livedata.Evento
import es.seldatro.android.saltolock.data.SaltoRepository
import es.seldatro.android.saltolock.domain.CerraduraSalto
import es.seldatro.android.saltolock.domain.Result
import es.seldatro.android.saltolock.domain.lock.ILockSaltoResult
import es.seldatro.android.saltolock.domain.lock.ILockSaltoResultCallback
import es.seldatro.android.saltolock.domain.lock.LockSaltoResultException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Abre la cerradura utilizando la clave de JustIN Mobile
 *
 * @property repository repositorio de datos de Salto
 * @property cerraduraSalto cerradura con la que se realiza la apertura
 */
class AbrirCerraduraUseCase(
    private val repository: SaltoRepository,
    private val cerraduraSalto: CerraduraSalto
) : ILockSaltoResultCallback {

    /**
     * Carries the outcome code (0, 1 or 2) wrapped in Evento.
     */
    val eventoAperturaObservable = MutableLiveData<Evento<Result.Success<Int>>>()
    val errorCerradura = MutableLiveData<Evento<Result.Error>>()

    fun abrirCerradura() {
        val TAG = "SaltoRepository"
        Log.i(TAG, "Se procede a conectar y abrir la cerradura")
        // The apply block runs only when both saltoBinaryData and its binaryData are non-null;
        // otherwise the run branch publishes an error and no lock call is made.
        repository.saltoBinaryData?.binaryData?.apply {
            val mobileKey = MobileKey(this)
            // The key is loaded before the opening is started so the lock operation uses the
            // current key.
            cerraduraSalto.updateKey(mobileKey)
            cerraduraSalto.abrirCerradura(this@AbrirCerraduraUseCase)
        } ?: run {
            Log.e(TAG, "La clave de Salto no ha sido obtenida")
            // setValue must run on the main thread, unlike the postValue used in onSuccess.
            errorCerradura.setValue(
                Evento(Result.Error(RuntimeException("La clave no tiene un valor válido")))
            )
        }
    }

    override fun onSuccess(lockSaltoResult: ILockSaltoResult) {
        val TAG = "SaltoRepository"
        val group = OpResult.getGroup(lockSaltoResult.code)
        val extraParams = lockSaltoResult.extraParams
        Log.i(TAG, "Salto onSuccess ${lockSaltoResult.code} - $group")
        Log.i(TAG, "Audit trail: $extraParams")
        // 0: abierta, 2: rechazada, 1: cualquier otro resultado
        val aperturaConExito = when (group) {
            OpResult.Group.ACCEPTED -> {
                0
            }

            OpResult.Group.REJECTED -> {
                2
            }

            else -> {
                1
            }
        }
        eventoAperturaObservable.postValue(Evento(Result.Success(aperturaConExito)))
        // The audit trail is sent only for a successful opening that returned audit data.
        if (aperturaConExito == 0 && extraParams != null) {
            Log.d("SaltoRepository", "Se envía el audit trail al backend")
            // GlobalScope is not tied to any lifecycle, so the sending can outlive the caller.
            GlobalScope.launch { enviarAuditTrail(extraParams) }
        }
    }

    override fun onFailure(error: LockSaltoResultException) {
        val TAG = "SaltoRepository"
        Log.e(TAG, "Salto onFailure. Codigo error: ${error.errorCode} ${error.message}")
        errorCerradura.setValue(Evento(Result.Error(error)))
    }

    /**
     * Envía el audit trail junto con los pendientes; si falla, lo almacena como pendiente
     * */
    private suspend fun enviarAuditTrail(auditTrail: String) {
        val TAG = "SaltoRepository"
        try {
            // If reading, adding or sending throws, only the new audit trail is stored as pending.
            val auditTrails = repository.leerAuditTrailsPendientesEnvio().toMutableList()
            auditTrails.add(auditTrail)
            repository.enviarAuditTrailsPendientes(auditTrails)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "No se ha podido enviar el audit trail al servidor")
            /**
             * Guarda el audit trail como pendiente de envío
             */
            repository.almacenarAudiTrailPendiente(auditTrail)
        }
    }

}
