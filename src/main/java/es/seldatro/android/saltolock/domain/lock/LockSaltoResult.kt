/*
 * Plain data-class holder for an access result's code and optional extra parameters.
 */
package es.seldatro.android.saltolock.domain.lock

data class LockSaltoResult(override val code :Int, override val extraParams :String?):ILockSaltoResult
