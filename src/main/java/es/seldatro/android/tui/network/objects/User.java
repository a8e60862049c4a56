/*
 * Plain mutable holder for the user's identifiers and contact fields, with no annotations and no
 * checks. Every field starts null and changes only through its setter, and each getter returns
 * exactly what was last set, so callers must handle null for any field never filled.
 */
package es.seldatro.android.tui.network.objects;

/**
 * The host app's user as the module keeps it.
 */
public class User {
    private String userid;
    private String email;
    private String document;
    private String nia;
    private String username;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getNia() {
        return nia;
    }

    public void setNia(String nia) {
        this.nia = nia;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
