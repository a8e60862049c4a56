/*
 * The four outcomes the backend can report for a card that was sent to it.
 */
package es.seldatro.android.didtransporte.modelo;

/**
 * Estado de la tarjeta de transporte en el backend tras informar de ella.
 */
public enum RemoteCardState {
    CARD_CREATED,
    CARD_EXIST,
    CARD_NOT_CREATED,
    USER_HAS_OTHER_CARD
}
