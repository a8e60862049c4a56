/*
 * Finds the session user's stored key, requests a new one from the repository when none is usable,
 * and publishes the result as events on two LiveData streams. Both public suspend methods switch
 * to Dispatchers.IO. The sync path resolves the key first and then tries to send pending audit
 * trails. A failure to get the key posts to errorBackend, while audit-trail failures are only
 * logged.
 */
package es.seldatro.android.saltolock.domain.usecase

import android.util.Log

import androidx.lifecycle.MutableLiveData

import es.seldatro.android.commons.utils.livedata.Evento
import es.seldatro.android.saltolock.data.SaltoRepository
import es.seldatro.android.saltolock.domain.Result
import es.seldatro.android.saltolock.domain.model.SaltoBinaryData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsultarClaveUseCase(private val repository: SaltoRepository) {

    companion object {
        private const val TAG = "ConsultarClaveUseCase"
    }

    /**
     * Last key read or requested. It is shared by the lookup and request paths, and null means no
     * usable key.
     */
    private var saltoBinaryData: SaltoBinaryData? = null

    val binaryDataObservable = MutableLiveData<Evento<Result.Success<SaltoBinaryData>>>()

    val errorBackend = MutableLiveData<Evento<Result.Error>>()

    suspend fun consultarClaveAlmacenadaYSincronizar() {
        withContext(Dispatchers.IO) {
            consultarClaveAlmacenada()
            // This runs whatever the key step produced, because consultarClaveAlmacenada catches
            // its own exceptions.
            enviarAuditTrailsPendientes()
        }
    }

    private suspend fun consultarClaveAlmacenada() {
        Log.d("SaltoRepository", "Consultando si hay alguna clave almacenada")
        try {
            val llaveAlmacenada = repository.leerLlaveAlmacenada()
            borrarLlaveSiHayCambioUsuario(llaveAlmacenada)
            // Null here covers both no stored key and a key that was just deleted for another
            // user, and either case goes to the backend.
            if (saltoBinaryData == null) {
                Log.d(TAG, "No hay una llave almacenada. Se solicita al backend")
                solicitarNuevaLlaveSaltoInterna()
            } else {
                Log.i(TAG, "Se recupera la llave almacenada")
                binaryDataObservable.postValue(Evento(Result.Success(saltoBinaryData!!)))
            }
        } catch (e: Exception) {
            // This catches failures from reading or the user check, while request failures are
            // posted inside solicitarNuevaLlaveSaltoInterna.
            errorBackend.postValue(Evento(Result.Error(e)))
        }
    }

    // Descarta la llave almacenada si pertenece a un usuario distinto del que tiene sesión
    private suspend fun borrarLlaveSiHayCambioUsuario(llaveAlmacenada: SaltoBinaryData?) {
        if (llaveAlmacenada == null || llaveAlmacenada.userId == repository.obtenerUsuarioEnSesionBackend()) {
            saltoBinaryData = llaveAlmacenada
        } else {
            Log.i(TAG, "La llave almacenada pertenece a otro usuario. Se borra la llave")
            repository.borrarLlaveAlmacenada()
            saltoBinaryData = null
        }
    }

    private suspend fun enviarAuditTrailsPendientes() {
        try {
            val auditTrailsPendientes = repository.leerAuditTrailsPendientesEnvio()
            // An empty list skips the network call.
            if (auditTrailsPendientes.isEmpty()) return
            repository.enviarAuditTrailsPendientes(auditTrailsPendientes)
            Log.i(TAG, "Audit trails enviados correctamente al servidor")
            // Trails are deleted only after the send returns without throwing, so a failed send
            // keeps them for the next sync.
            repository.borrarAuditTrailsPendientes()
        } catch (e: Exception) {
            Log.e(TAG, "No ha sido posible enviar los audit trails pendientes: ${e.message}")
        }
    }

    suspend fun solicitarNuevaLlaveSalto() {
        withContext(Dispatchers.IO) {
            solicitarNuevaLlaveSaltoInterna()
        }
    }

    private suspend fun solicitarNuevaLlaveSaltoInterna() {
        Log.d(TAG, "Se solicita la clave de Salto del usuario")
        try {
            saltoBinaryData = repository.solicitarLlaveSalto()
            // If storing throws, an error event is posted instead, even though saltoBinaryData
            // already holds the new key.
            repository.almacenarLlaveSalto(saltoBinaryData!!)
            binaryDataObservable.postValue(Evento(Result.Success(saltoBinaryData!!)))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Se ha producido un error al solicitar la llave del usuario. ${e.message}")
            errorBackend.postValue(Evento(Result.Error(e)))
        }
    }

}
