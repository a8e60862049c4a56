package es.seldatro.android.didtransporte.store;

import java.util.Date;

/**
 * Información de los datos de una tarjeta pendiente de enviar al backend
 */
public class RegistroTarjeta {

    /**
     * A plain holder with no validation; every field can be null except the pending flag.
     */
    private String mCardData;
    private Date mFechaCreacion;
    private boolean mEsPendiente;

    /**
     * @param cardData      Información de la tarjeta. Credenciales que se podrán consultar posteriormente
     * @param fechaCreacion Fecha en la que se recibió la información y creó este objeto.
     * @param esPendiente   Si está pendiente de enviar
     */
    public RegistroTarjeta(String cardData, Date fechaCreacion, boolean esPendiente) {
        // The date is held by reference, not copied, so later changes to the caller's Date show up
        // here.
        mCardData = cardData;
        mFechaCreacion = fechaCreacion;
        mEsPendiente = esPendiente;
    }

    /**
     * @return Información de los datos recibidos
     */
    public String getCardData() {
        return mCardData;
    }

    /**
     * @return Información de la fecha en que se recibió la tarjeta
     */
    public Date getFechaCreacion() {
        return mFechaCreacion;
    }

    /**
     * @return Información sobre si la tarjeta está pendiente de enviar al backend
     */
    public boolean esPendiente() {
        return mEsPendiente;
    }

    /**
     * Se marca la tarjeta como pendiente de enviar al backend o no
     *
     * @param pEsPendiente Si está pendiente de enviar al backend la tarjeta
     */
    public void setEsPendiente(boolean pEsPendiente) {
        // Only the in-memory copy changes; it must be saved again through the store to persist.
        mEsPendiente = pEsPendiente;
    }
}
