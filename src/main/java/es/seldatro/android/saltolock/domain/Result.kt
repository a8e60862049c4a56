/*
 * Sealed, so a when over Success and Error is exhaustive; Error extends Result<Nothing>, which
 * covariance lets it stand for any Result<T>.
 */
package es.seldatro.android.saltolock.domain

/**
 * Outcome of a use case: the data it produced or the error that stopped it.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: Exception) : Result<Nothing>()
}
