/*
 * Receives access outcomes, either as a coded failure exception or as a result.
 */
package es.seldatro.android.saltolock.domain.lock

interface ILockSaltoResultCallback {
    fun onFailure(error: LockSaltoResultException)
    fun onSuccess(lockSaltoResult: ILockSaltoResult)
}
