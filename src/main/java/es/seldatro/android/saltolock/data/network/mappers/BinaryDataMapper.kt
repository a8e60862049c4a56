/*
 * Builds the domain SaltoBinaryData from a downloaded DTO, taking userId from the caller because
 * the response has no such field, and renaming extUserId to saltoExtUserId.
 */
package es.seldatro.android.saltolock.data.network.mappers

import es.seldatro.android.saltolock.data.network.objects.SaltoBinaryDataDTO
import es.seldatro.android.saltolock.domain.model.SaltoBinaryData

fun convertirABinaryData (
    userId: String,
    dto: SaltoBinaryDataDTO,
) = SaltoBinaryData(
    userId = userId,
    saltoExtUserId = dto.extUserId,
    binaryData = dto.binaryData,
    dataType = dto.dataType,
    installationID = dto.installationID,
    endDate = dto.endDate,
)
