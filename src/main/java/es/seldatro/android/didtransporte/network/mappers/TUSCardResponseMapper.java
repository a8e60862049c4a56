package es.seldatro.android.didtransporte.network.mappers;

import es.seldatro.android.didtransporte.modelo.RemoteCardState;
import es.seldatro.android.didtransporte.modelo.TUSCardResponse;
import es.seldatro.android.didtransporte.network.dto.TUSCardResponseDTO;

/**
 * Mapper from {@link es.seldatro.android.didtransporte.network.dto.TUSCardResponseDTO} to internal model
 */
public class TUSCardResponseMapper {
    /**
     * Calling super before throwing is required by Java; the throw stops reflective instantiation
     * of this static helper.
     */
    private TUSCardResponseMapper() {
        super();
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * Obtiene la representación interna de la respuesta del backend al envío de los datos de la tarjeta
     *
     * @param response Respuesta del backend
     * @return Representación interna de la respuesta del backend
     */
    public static TUSCardResponse convertirDeBackend(TUSCardResponseDTO response) {

        RemoteCardState estadoBackend;

        // A null response code throws NullPointerException here, because a switch on a String
        // dereferences it.
        switch (response.getResponseCardEnum()) {
            case "CARD_CREATED":
                estadoBackend = RemoteCardState.CARD_CREATED;
                break;
            case "CARD_EXIST":
                estadoBackend = RemoteCardState.CARD_EXIST;
                break;
            case "CARD_NOT_CREATED":
                estadoBackend = RemoteCardState.CARD_NOT_CREATED;
                break;
            case "USER_HAS_OTHER_CARD":
                estadoBackend = RemoteCardState.USER_HAS_OTHER_CARD;
                break;
            // Any unrecognised code is treated as CARD_NOT_CREATED, so new backend values degrade
            // to failure rather than an exception.
            default:
                estadoBackend = RemoteCardState.CARD_NOT_CREATED;
                break;
        }

        // The token is passed through unchanged, null included.
        return new TUSCardResponse(estadoBackend, response.getCyritroToken());
    }
}
