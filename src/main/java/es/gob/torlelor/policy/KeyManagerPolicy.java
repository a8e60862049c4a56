/*
 * Default certificate filter: doFilter ignores both arguments and returns true, so every entry
 * passes unless a subclass overrides it.
 */
package es.gob.torlelor.policy;

import java.security.cert.X509Certificate;

/**
 * Which certificates of the key store may authenticate a connection. This policy lets every certificate through;
 * a subclass keeps only some (e.g. by alias).
 */
public class KeyManagerPolicy {

    /**
     * @param certificate the certificate of the entry
     * @param alias its alias in the key store
     * @return true if the entry may be used
     */
    public boolean doFilter(final X509Certificate certificate, final String alias) {
        return true;
    }
}
