/*
 * Result of a lock access operation: a numeric code plus optional extra parameters.
 */
package es.seldatro.android.saltolock.domain.lock

interface ILockSaltoResult {
    val code: Int
    val extraParams: String?
}
