/*
 * Compile-time constant, so the audit_trail name can appear in annotation arguments and query
 * strings.
 */
package es.seldatro.android.saltolock.data.db.dto

/**
 * Table name of the audit trails waiting to be sent.
 */
object AuditTrailDTO {
    const val TABLE_NAME = "audit_trail"
}
