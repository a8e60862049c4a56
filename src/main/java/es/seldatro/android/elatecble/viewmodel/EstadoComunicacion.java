/*
 * Names the states a reader communication passes through: device readiness, server start, reader
 * search and connection, identifier sending, and their error outcomes.
 */
package es.seldatro.android.elatecble.viewmodel;

public enum EstadoComunicacion {
    DISPOSITIVO_NO_LISTO,
    DISPOSITIVO_LISTO,
    ERROR_INICIO,
    ERROR_DATOS_TRANSMITIR,
    INICIO_TRANSMISION,
    SERVIDO_INICIADO,
    BUSCANDO_LECTOR,
    BUSQUEDA_CANCELADA,
    LECTOR_NO_ENCONTRADO,
    LECTOR_ENCONTRADO,
    CONECTANDO_LECTOR,
    ENVIANDO_IDENTIFICADOR,
    IDENTIFICADOR_ENVIADO_OK,
    ERROR_ENVIO_IDENTIFICADOR
}
