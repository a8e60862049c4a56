/*
 * Immutable bundle of the user id, password, phone and email. ClienteBackend sends only the user
 * id.
 */
package es.seldatro.android.didtransporte.modelo;

/**
 * Datos del usuario con los que se opera en el sistema de transporte.
 */
public class TransporteDatosUsuario {

    private final String mUserId;
    private final String mPassword;
    private final String mPhone;
    private final String mEmail;

    /**
     * Values are stored as given, and nulls are not checked.
     */
    public TransporteDatosUsuario(String userId, String password, String phone, String email) {
        mUserId = userId;
        mPassword = password;
        mPhone = phone;
        mEmail = email;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getEmail() {
        return mEmail;
    }
}
