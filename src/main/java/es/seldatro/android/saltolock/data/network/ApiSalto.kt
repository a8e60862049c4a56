/*
 * Retrofit endpoints that download the key data and upload the collected audit records as one JSON
 * list.
 */
package es.seldatro.android.saltolock.data.network

import es.seldatro.android.saltolock.data.network.objects.AuditTrailDTO
import es.seldatro.android.saltolock.data.network.objects.SaltoBinaryDataDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiSalto {

    @GET("salto/v1/getBinaryData/")
    suspend fun doGetBinaryData(): Response<SaltoBinaryDataDTO>

    /**
     * Both the Response and its body are nullable, so callers can only check for null and read the
     * status.
     */
    @POST("salto/v1/auditLock/")
    suspend fun doSendAuditTrail(
        @Body data: List<AuditTrailDTO>
    ): Response<Void?>?

}
