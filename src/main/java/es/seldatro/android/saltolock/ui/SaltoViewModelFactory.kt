/*
 * Builds SaltoViewModel with its full dependency chain. That chain is a repository that combines a
 * backend data source with a LocalDataSource on the given context, plus a CerraduraSalto lock on
 * the same context. The backend client takes its server URL, session helper, logging level and
 * untrusted-server flag from shared library settings, and it also uses the shared auth task. Each
 * create call builds fresh instances of all of these.
 */
package es.seldatro.android.saltolock.ui

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.auth.CommonsAuth
import es.seldatro.android.saltolock.SaltoCommons
import es.seldatro.android.saltolock.data.LocalDataSource
import es.seldatro.android.saltolock.data.SaltoBackendDataSource
import es.seldatro.android.saltolock.data.SaltoRepository
import es.seldatro.android.saltolock.data.network.ApiClientSalto
import es.seldatro.android.saltolock.domain.CerraduraSalto

class SaltoViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom accepts SaltoViewModel or a supertype of it; any other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(SaltoViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return SaltoViewModel(crearSaltoRespositorySeldatroSSO(), crearClienteSalto()) as T
    }

    // Local data source + remote data source
    private fun crearSaltoRespositorySeldatroSSO(): SaltoRepository {
        return SaltoRepository(crearClienteBackend(), LocalDataSource(context))
    }

    // Remote data source
    private fun crearClienteBackend(): SaltoBackendDataSource {
        // The built client is cast to ApiClientSalto, and CommonsAuth.authTask must already be set
        // before a model is created, since the !! throws on null.
        return SaltoBackendDataSource(
            ApiClientSalto.Builder()
                .serviceUrl(SaltoCommons.extenalServerUrl)
                .sessionHelper(CommonsAuth.authSessionHelper)
                .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .build() as ApiClientSalto,
            CommonsAuth.authTask!!
        )
    }

    // Local resource
    private fun crearClienteSalto(): CerraduraSalto {
        return CerraduraSalto(context)
    }

}
