/*
 * Exposes a Salto lock key and a lock-opening result to the UI as LiveData, fed by two use cases
 * that init builds over the given repository and lock. Key requests set the key observable to
 * loading and launch the use case in viewModelScope. Results come back through the use cases'
 * event LiveData, which init attaches as mediator sources. Those sources republish the results as
 * Resource success or error. Backend authentication failures are diverted to a separate event
 * observable instead.
 */
package es.seldatro.android.saltolock.ui

import android.util.Log

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import es.seldatro.android.commons.network.interfaces.exception.ErrorAutenticacionException
import es.seldatro.android.commons.utils.livedata.Evento
import es.seldatro.android.commons.utils.livedata.Resource
import es.seldatro.android.saltolock.data.SaltoRepository
import es.seldatro.android.saltolock.domain.CerraduraSalto
import es.seldatro.android.saltolock.domain.Result
import es.seldatro.android.saltolock.domain.model.SaltoBinaryData
import es.seldatro.android.saltolock.domain.usecase.AbrirCerraduraUseCase
import es.seldatro.android.saltolock.domain.usecase.ConsultarClaveUseCase

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

class SaltoViewModel(
    repository: SaltoRepository,
    cerradura: CerraduraSalto
) : ViewModel() {

    /**
     * Goes loading when a key request starts, then success with the key's end date and expiry
     * flag, or error with the backend message; a MediatorLiveData so init can attach the use case
     * sources.
     */
    val saltoClaveObservable = MediatorLiveData<Resource<ClaveSaltoVista>>()
    /**
     * Goes loading on an open request, then success(true) for SUCCESS, or an error carrying
     * "DENIED", "FAILURE" or the lock error message.
     */
    val aperturaObservable = MediatorLiveData<Resource<Boolean>>()

    /**
     * Receives Evento(true) in place of a key error when the backend error is an
     * ErrorAutenticacionException.
     */
    val errorAutenticacionObservable: MutableLiveData<Evento<Boolean>> = MutableLiveData()

    /**
     * Both are assigned only in init, which must run before the addSource calls that read their
     * LiveData.
     */
    private val consultarClaveUseCase: ConsultarClaveUseCase
    private val aperturaCerraduraUseCase: AbrirCerraduraUseCase

    /**
     * Loading is set synchronously before the coroutine starts, so observers see it before any
     * result the use case publishes.
     */
    fun consultarClaveAlmacenadaYSincronizar() {
        saltoClaveObservable.value = Resource.loading(null)
        viewModelScope.launch {
            consultarClaveUseCase.consultarClaveAlmacenadaYSincronizar()
        }
    }

    fun solicitarClaveUsuario() {
        saltoClaveObservable.value = Resource.loading(null)
        viewModelScope.launch {
            consultarClaveUseCase.solicitarNuevaLlaveSalto()
        }
    }

    /**
     * Unlike the key requests this runs without a coroutine; the outcome arrives through
     * eventoAperturaObservable or errorCerradura.
     */
    fun solicitarAperturaCerradura() {
        aperturaObservable.value = Resource.loading(null)
        aperturaCerraduraUseCase.abrirCerradura()
    }

    /**
     * Uses the device's current time and strict before(), so an end date equal to now is not
     * expired; one a minute ago returns true.
     */
    fun esLlaveCaducada(claveDate: Date): Boolean {
        val fechaActual: Date = Calendar.getInstance().time
        return claveDate.before(fechaActual)
    }

    /**
     * Does nothing when false; when true it repeats the new-key request path of
     * solicitarClaveUsuario.
     */
    fun solicitarNuevaLlaveSiCaducada(estaCaducada: Boolean) {
        if (estaCaducada) {
            Log.d(TAG, "La llave consultada ha caducado, se solicita una nueva llave")
            saltoClaveObservable.value = Resource.loading(null)
            viewModelScope.launch {
                consultarClaveUseCase.solicitarNuevaLlaveSalto()
            }
        }
    }

    init {

        consultarClaveUseCase = ConsultarClaveUseCase(repository)
        aperturaCerraduraUseCase = AbrirCerraduraUseCase(repository, cerradura)

        // Esto procesa la respuesta exitosa del servidor (nueva o almacenada)
        saltoClaveObservable.addSource(consultarClaveUseCase.binaryDataObservable,
            object : Observer<Evento<Result.Success<SaltoBinaryData>>> {
                override fun onChanged(evento: Evento<Result.Success<SaltoBinaryData>>) {
                    evento.contenidoSiEventoNoProcesado?.let {
                        Log.d(TAG, "Recibida clave")
                        // Solo se publica la clave si tiene fecha de fin
                        it.data.endDate?.let {
                            // postValue is used here, and inside this let the name it refers to
                            // the end date rather than the event content.
                            saltoClaveObservable.postValue(
                                Resource.success(
                                    ClaveSaltoVista(it, esLlaveCaducada(it))
                                )
                            )
                        }

                    }
                }
            })

        // Esto procesa el error en la comunicación con el backend
        saltoClaveObservable.addSource(consultarClaveUseCase.errorBackend,
            object : Observer<Evento<Result.Error>> {
                override fun onChanged(evento: Evento<Result.Error>) {
                    evento.contenidoSiEventoNoProcesado?.let {
                        val error = it.error
                        // An authentication error posts nothing to saltoClaveObservable, so that
                        // observable stays in its loading state.
                        if (error is ErrorAutenticacionException) {
                            errorAutenticacionObservable.value = Evento(true)
                        } else {
                            saltoClaveObservable.postValue(
                                Resource.error(it.error.message, null)
                            )
                        }
                    }
                }
            })

        // Esto procesa la apertura con la cerradura
        aperturaObservable.addSource(aperturaCerraduraUseCase.eventoAperturaObservable,
            object : Observer<Evento<Result.Success<Int>>> {
                override fun onChanged(evento: Evento<Result.Success<Int>>) {
                    // Codes are matched against the companion constants; any other value sets
                    // nothing, leaving aperturaObservable loading.
                    val action = evento.contenidoSiEventoNoProcesado.data
                    when (action) {
                        SUCCESS -> aperturaObservable.setValue(Resource.success(true))
                        DENIED -> aperturaObservable.setValue(Resource.error("DENIED", null))
                        FAILURE -> aperturaObservable.setValue(Resource.error("FAILURE", null))
                    }
                }
            })
        aperturaObservable.addSource(aperturaCerraduraUseCase.errorCerradura,
            object : Observer<Evento<Result.Error>> {
                override fun onChanged(evento: Evento<Result.Error>) {
                    // The one-shot content is read once and the error published from it.
                    evento.contenidoSiEventoNoProcesado?.let {
                        aperturaObservable.setValue(
                            Resource.error(it.error.message, null)
                        )
                    }
                }
            })
    }

    companion object {
        private const val TAG = "SaltoViewModel"

        /**
         * Codes carried in the Result.Success data of the open-lock event.
         */
        const val SUCCESS = 0
        const val FAILURE = 1
        const val DENIED = 2
    }
}
