/*
 * Starts a ClaveServer seeded with the card's issuer certificate, points the uja.clave.url
 * property at it, and trusts the server's certificate through an in-memory PKCS12 trust store.
 * Each test reads the card, builds a DNIeSSLSocketFactory over the card's key store and that trust
 * store, fetches the login page and hands it to ClaveAuthentication.doClave. With a policy that
 * keeps only the authentication alias, the login walk completes on the test thread. With a plain
 * policy a certificate choice dialog appears, and cancelling it ends in a 401.
 */
package es.gob.torlelor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.gob.ralmetro.card.dnie.Dnie;
import es.gob.torlelor.EidTestSupport;
import es.gob.torlelor.net.http.HTTPClient;
import es.gob.torlelor.net.http.clave.ClaveAuthentication;
import es.gob.torlelor.net.ssl.DNIeSSLSocketFactory;
import es.gob.torlelor.policy.KeyManagerPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.Future;

import javax.net.ssl.SSLSocketFactory;

import stubs.device.DnieCard;
import stubs.server.ClaveServer;

/** Job 3: TLS with the card's authentication certificate and the Cl@ve login walk, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClaveAuthenticationTest extends EidTestSupport {

    private DnieCard card;
    private ClaveServer server;
    private KeyStore trustStore;

    @Before
    public void setUp() throws Exception {
        card = new DnieCard("012345", "1234", 3, HOLDER, NIF);
        server = new ClaveServer(card.getIssuerCertificate());
        server.start();
        // url() ends in a slash, as the paths appended to it below show; the property gets the
        // same URL without that final character.
        System.setProperty("uja.clave.url", server.url().substring(0, server.url().length() - 1));
        // load(null, null) creates an empty store, which then holds the server's certificate as
        // its only trusted entry.
        trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("clave", server.certificate());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logsInThroughClaveWithTheCardCertificate() throws Exception {
        KeyStore keyStore = readCard(card, "012345", "1234");
        // Only the card's authentication alias passes this filter, so the key manager has a single
        // candidate and no choice dialog is awaited. That lets this test call doClave directly on
        // the test thread.
        KeyManagerPolicy authenticationOnly = new KeyManagerPolicy() {
            @Override
            public boolean doFilter(X509Certificate certificate, String alias) {
                return Dnie.AUTH_ALIAS.equals(alias);
            }
        };
        SSLSocketFactory tls = DNIeSSLSocketFactory.getInstance(keyStore, trustStore, authenticationOnly, "TLSv1.2", host);

        String loginPage = new HTTPClient(server.url() + "carpeta/login").getStringResponse(tls);
        ClaveAuthentication.ClaveBean bean = ClaveAuthentication.doClave(loginPage, "name", "loginForm", tls, host);

        assertEquals(200, bean.getResponseCode());
        assertTrue(bean.getStringResponse().contains("Bienvenido/a, " + HOLDER));
        // server.loggedIn is keyed by NIF and must hold the holder's name after the login.
        assertEquals(HOLDER, server.loggedIn.get(NIF));
        // The server log must show exactly these six requests in this order; a skipped or an extra
        // redirect fails the test.
        assertEquals(Arrays.asList("GET /carpeta/login", "POST /Proxy2/ServiceProvider", "POST /Proxy2/nationalRedirect",
                "POST /IdP/AuthenticateCitizen", "POST /IdP/prepareResponse", "POST /carpeta/acs"), server.log());
    }

    @Test
    public void cancellingTheCertificateChoiceSendsNone() throws Exception {
        KeyStore keyStore = readCard(card, "012345", "1234");
        SSLSocketFactory tls = DNIeSSLSocketFactory.getInstance(keyStore, trustStore, new KeyManagerPolicy(), "TLSv1.2", host);

        // The whole fetch runs in the background because the TLS handshake waits for the
        // certificate choice dialog, which the test thread has to answer.
        Future<ClaveAuthentication.ClaveBean> login = inBackground(() -> {
            String loginPage = new HTTPClient(server.url() + "carpeta/login").getStringResponse(tls);
            return ClaveAuthentication.doClave(loginPage, "name", "loginForm", tls, host);
        });
        // both certificates of the card fit: the user is asked, and cancels
        nextDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();

        // Without a client certificate the server answers 401 and records no login.
        assertEquals(401, result(login).getResponseCode());
        assertTrue(server.loggedIn.isEmpty());
    }
}
