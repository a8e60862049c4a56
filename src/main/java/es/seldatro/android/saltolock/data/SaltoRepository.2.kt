package es.seldatro.android.saltolock.data

import es.seldatro.android.saltolock.data.network.objects.AuditTrailDTO

/**
 * Wraps a raw audit string for upload; showDoor and showUser are always sent as 0, never left
 * null.
 */
fun String.convertToAuditTrail(): AuditTrailDTO {
    val auditTrail = AuditTrailDTO().apply {
        this.auditData = this@convertToAuditTrail
        this.showDoor = 0
        this.showUser = 0
    }
    return auditTrail
}
