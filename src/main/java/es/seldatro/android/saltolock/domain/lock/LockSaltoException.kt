/*
 * Unchecked exception for lock module errors, built from a message, a cause, or both.
 */
package es.seldatro.android.saltolock.domain.lock

class LockSaltoException: RuntimeException {
    constructor(errorMsg: String): super(errorMsg)
    constructor(err: Throwable): super(err)
    constructor(errorMsg: String, err: Throwable):super(errorMsg, err)

    companion object {
        private const val serialVersionUID = -8276036571013224859L
    }
}
