/*
 * Immutable pair of the card state and a token that the backend returned after it received the
 * card data.
 */
package es.seldatro.android.didtransporte.modelo;

/**
 * Respuesta del backend al envío de los datos de la tarjeta.
 */
public class TUSCardResponse {

    private final RemoteCardState mCardState;
    private final String mToken;

    public TUSCardResponse(RemoteCardState cardState, String token) {
        mCardState = cardState;
        mToken = token;
    }

    public RemoteCardState getCardState() {
        return mCardState;
    }
}
