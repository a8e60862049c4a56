/*
 * Represents a user by username, first name and last name, with no setters after construction.
 * getNombreCompleto picks a display name with fallbacks, and equals and hashCode compare the three
 * fields.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.Objects;

public class Member {
    private String username;
    private String nombre;
    private String apellido;

    public Member(String username, String nombre, String apellido) {
        this.username = username;
        this.nombre = nombre;
        this.apellido = apellido;
    }

    /**
     * Reads the source's fields directly, so a null argument throws a NullPointerException.
     */
    public Member(Member member) {
        this.username = member.username;
        this.nombre = member.nombre;
        this.apellido = member.apellido;
    }

    public String getUsername() {
        return username;
    }

    public String getNombre() {
        return nombre;
    }

    public String getApellido() {
        return apellido;
    }

    /**
     * Prefers "nombre apellido", then the username, then "-". For example, nombre "X" with
     * apellido null makes getNombreApellido return null, so a username "u1" is shown; if the
     * username is also null or empty, the result is "-".
     */
    public String getNombreCompleto() {
        String nombreCompleto;

        if (getNombreApellido() != null && !getNombreApellido().isEmpty()) {
            nombreCompleto = getNombreApellido();
        } else if (getUsername() != null && !getUsername().isEmpty()) {
            nombreCompleto = getUsername();
        } else {
            nombreCompleto = "-";
        }

        return nombreCompleto;
    }

    private String getNombreApellido() {
        String nombreApellido = null;

        // Both parts must be non-null to join; two empty strings still produce " ", which is not
        // empty and so wins over the username.
        if (nombre != null && apellido != null) {
            nombreApellido = nombre + " " + apellido;
        }

        return nombreApellido;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing getClass rather than instanceof means instances of a subclass are never equal
        // to a plain Member.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Member member = (Member) object;
        // Two distinct instances compare equal when they have the same fields.
        return Objects.equals(username, member.username) &&
                Objects.equals(nombre, member.nombre) &&
                Objects.equals(apellido, member.apellido);
    }

    @Override
    public int hashCode() {
        // Built from the field values only, so equal field values give equal hashes.
        return Objects.hash(username, nombre, apellido);
    }
}
