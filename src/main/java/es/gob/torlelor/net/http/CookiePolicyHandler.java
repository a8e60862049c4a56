package es.gob.torlelor.net.http;

import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Manejador de pol&iacute;tica de cookies en peticiones HTTP.</p>
 * <p>La clase <code>CookiePolicyHandler</code> implemente un mecanismo propio para el almacenamiento de
 * las cookies de sesi&oacute;n obtenidas a trav&eacute;s de las conexiones SSL. Este mecanismo permite
 * una granularidad superior a la que ofrece directamente la clase {@link CookieStore}, lo
 * que facilita el borrado selectivo de cookies.</p>
 * <p>Una vez construida y configurada la instancia, debe usarse en la creaci&oacute;n del {@link CookieHandler} que se
 * utilizar&aacute; para gestionar las conexiones mediante el m&eacute;todo {@link CookieHandler#setDefault(CookieHandler)}.
 * <pre>{@code
 *         CookiePolicyHandler handler = new CookiePolicyHandler();
 *         CookieManager cookiesHandler = new CookieManager(null, handler);
 *         CookieHandler.setDefault(cookiesHandler);
 * }</pre>
 * </p>
 */
public class CookiePolicyHandler implements CookiePolicy {

	/**
     *  Estructura en la que se almacenan las cookies por identificador de sitio.
     */
    private HashMap<String, List<CookieRecord>> cookiesBySite = new HashMap<>();

    /**
     * Identificador de sitio para el que hay que almacenar la cookie que se recibe.
     */
    private String siteHandling = null;

    /**
     * Establece el identificador del sitio manejado, de forma que las cookies que se
     * obtengan a continuaci&oacute;n (hasta que se reciba una nueva invocaci&oacute;n a
     * este m&eacute;todo) se asocien a este identificador.
     * @param handlingSite Identificador de sitio con el que se deben asociar las cookies.
     */
    public void setSiteHandling(String handlingSite) {
        // Every cookie accepted from now on is filed under this identifier until the next call.
        // Passing null stops cookies from being recorded, although they are still accepted.
        siteHandling = handlingSite;
    }

    /**
     * Borra las cookies del sitio concreto al que se refiere este objeto.
     * @param cookieStore Referencia al almac&eacute;n de cookies.
     */
    public void deleteCookies(final CookieStore cookieStore) {
        // Only the cookies recorded for the current site identifier are removed. Cookies of other
        // sites stay in the store.
        if (cookiesBySite.containsKey(siteHandling)) {
            List<CookieRecord> records = cookiesBySite.get(siteHandling);
            for (CookieRecord record : records) {
                // Each cookie is removed from the store under the same URI it was recorded with.
                cookieStore.remove(record.uri, record.cookie);
            }
            // The list is emptied but its key is kept, so later cookies for this site are added to
            // the same list.
            records.clear();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldAccept(URI uri, HttpCookie cookie) {
        // A cookie is accepted only when its domain matches the request host. Rejected cookies are
        // never recorded.
        if (HttpCookie.domainMatches(cookie.getDomain(), uri.getHost())) {
            if (siteHandling != null) {
                CookieRecord cookieRecord = new CookieRecord(uri, cookie);
                // The first cookie for a site creates its list. Later cookies are appended, so the
                // same cookie received twice is recorded twice.
                if (cookiesBySite.containsKey(siteHandling)) {
                    cookiesBySite.get(siteHandling).add(cookieRecord);
                }
                else {
                    List<CookieRecord> records = new ArrayList<>();
                    records.add(cookieRecord);
                    cookiesBySite.put(siteHandling, records);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * <p>Contenedor para almacenar la asociaci&oacute;n de la URI con la cookie de sesi&oacute;n.</p>
     */
    final class CookieRecord {

        /**
         * Explicit reference to the enclosing handler that created this record.
         */
        private CookiePolicyHandler instance = CookiePolicyHandler.this;

        /**
         * Identificador &uacute;nico del recurso al que hace referencia la cookie.
         */
        private URI uri;

        /**
         * Cookie de sesi&oacute;n obtenida de la conexi&oacute;n.
         */
        private HttpCookie cookie;

        /**
         * Constructor del contenedor del identificador &uacute;nico y la cookie asociada.
         * @param id Identificador &uacute;nico del recurso al que hace referencia la cookie.
         * @param c Cookie de sesi&oacute;n obtenida de la conexi&oacute;n.
         */
        CookieRecord(final URI id, final HttpCookie c) {
            uri = id;
            cookie = c;
        }
    }
}
