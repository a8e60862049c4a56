/*
 * Unchecked exception for a failed access operation, carrying a numeric error code alongside its
 * message or cause.
 */
package es.seldatro.android.saltolock.domain.lock

class LockSaltoResultException: RuntimeException {
    /**
     * Stays at 0 when built from a message and cause alone, because only the constructors can set
     * it.
     */
    var errorCode :Int = 0
        private set

    constructor(errorCode: Int, errorMsg: String): super(errorMsg){
        this.errorCode = errorCode
    }
    constructor(errorCode: Int, err: Throwable): super(err){
        this.errorCode = errorCode
    }
    constructor(errorMsg: String, err: Throwable):super(errorMsg, err)
    constructor(errorCode: Int, errorMsg: String, err: Throwable):super(errorMsg, err){
        this.errorCode = errorCode
    }

    companion object {
        private const val serialVersionUID = 4878144287069990808L
    }
}
