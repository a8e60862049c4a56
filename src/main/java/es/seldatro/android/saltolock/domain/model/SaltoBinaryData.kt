package es.seldatro.android.saltolock.domain.model

import java.util.Date

/**
 * Esta clase contiene los datos binarios de la clave de Salto
 *
 * @property userId Id de usuario
 * @property saltoExtUserId SaltoExtUserId
 * @property binaryData Datos binarios de la clave de Salto
 * @property dataType Tipo de datos
 * @property installationID Id de instalación de Salto
 * @property endDate Fecha de caducidad de la clave
 */
data class SaltoBinaryData(

    val userId: String?,
    val saltoExtUserId: String?,
    val binaryData: String?,
    val dataType: String?,
    val installationID: String?,
    val endDate: Date?
)
