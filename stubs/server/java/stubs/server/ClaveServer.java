/*
 * Runs the login walk over HTTPS, asking for but not requiring a client certificate and trusting
 * only the given citizen authority, so a missing certificate surfaces as the 401 page rather than
 * a failed handshake. State passes through two in-memory stores: pendingRequests keeps each SAML
 * request id from carpeta/login until carpeta/acs consumes it, and sessions keeps a gateway login
 * from ServiceProvider until prepareResponse removes it, so each id and session serves a single
 * login. The citizen's name comes from the certificate subject's CN without its " (AUTENTICACION)"
 * suffix, the identity number from its serialNumber.
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;

import stubs.device.Certificates;

/**
 * Stand-in for the Cl@ve gateway (pasarela.clave.gob.es, the setting uja.clave.url) and for a public service that
 * logs its users in through it (carpeta/), over TLS on this machine, asking each client for a certificate of the
 * electronic ID card authority that it is given. The walk: carpeta/login hands out a SAML request
 * (form loginForm) -> Proxy2/ServiceProvider opens a gateway session (form nationalRedirect) -> Proxy2/nationalRedirect
 * offers the identity provider (form AuthenticateCitizen) -> IdP/AuthenticateCitizen identifies the citizen by the
 * connection's client certificate (form prepareResponseAfirma; 401 without one) -> IdP/prepareResponse answers the
 * SAML response (form redirectForm, return address in element redirectTo) -> carpeta/acs checks it against the
 * request it issued and welcomes the citizen.
 */
public class ClaveServer extends StubServer {

    private static final Pattern REQUEST_ID = Pattern.compile("ID=\"([^\"]+)\"");
    private static final Pattern IN_RESPONSE_TO = Pattern.compile("InResponseTo=\"([^\"]+)\"");
    private static final Pattern NAME_ID = Pattern.compile("<NameID>([^<]*)</NameID>");
    private static final Pattern NAME = Pattern.compile("<Name>([^<]*)</Name>");

    /** A login in progress at the gateway. */
    static final class Session {
        final String requestId;
        String citizen;
        String nif;

        Session(String requestId) {
            this.requestId = requestId;
        }
    }

    private final X509Certificate citizenAuthority;
    private final X509Certificate certificate;
    private final KeyPair keyPair;
    private final Set<String> pendingRequests = ConcurrentHashMap.newKeySet();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** citizens logged in to the service: identity number -> name */
    public final Map<String, String> loggedIn = new ConcurrentHashMap<>();

    /** @param citizenAuthority the authority that issues the citizens' certificates (the ID card's issuer) */
    public ClaveServer(X509Certificate citizenAuthority) throws Exception {
        this.citizenAuthority = citizenAuthority;
        keyPair = Certificates.rsaKeyPair();
        String subject = "CN=127.0.0.1, O=PASARELA CLAVE PRUEBAS, C=ES";
        certificate = Certificates.issue(subject, keyPair.getPublic(), subject, keyPair.getPrivate(), false,
                KeyUsage.digitalSignature | KeyUsage.keyEncipherment, KeyPurposeId.id_kp_serverAuth, "127.0.0.1");

        route("GET", "/carpeta/login", request -> {
            String id = "_" + UUID.randomUUID();
            pendingRequests.add(id);
            String samlRequest = base64("<AuthnRequest ID=\"" + id + "\" ProviderName=\"carpeta\"/>");
            return page(200, "<form name=\"loginForm\" action=\"/Proxy2/ServiceProvider\" method=\"post\">"
                    + hidden("SAMLRequest", samlRequest) + hidden("RelayState", "carpeta") + "</form>");
        });
        route("POST", "/Proxy2/ServiceProvider", request -> {
            Matcher id = REQUEST_ID.matcher(unbase64(request.form().get("SAMLRequest")));
            if (!id.find() || !pendingRequests.contains(id.group(1))) {
                return page(400, "<p>Petición SAML no válida</p>");
            }
            String sessionId = UUID.randomUUID().toString();
            sessions.put(sessionId, new Session(id.group(1)));
            return page(200, "<form name=\"nationalRedirect\" action=\"/Proxy2/nationalRedirect\" method=\"post\">"
                    + hidden("sessionId", sessionId) + "</form>");
        });
        route("POST", "/Proxy2/nationalRedirect", request -> {
            Map<String, String> form = request.form();
            if (!sessions.containsKey(form.get("sessionId"))) {
                return page(400, "<p>Sesión no válida</p>");
            }
            return page(200, "<form id=\"AuthenticateCitizen\" action=\"/IdP/AuthenticateCitizen\" method=\"post\">"
                    + hidden("sessionId", form.get("sessionId")) + hidden("idpSelected", "DNIe") + "</form>");
        });
        route("POST", "/IdP/AuthenticateCitizen", request -> {
            Map<String, String> form = request.form();
            Session session = sessions.get(form.get("sessionId"));
            if (session == null) {
                return page(400, "<p>Sesión no válida</p>");
            }
            X509Certificate client = clientCertificate(request);
            if (client == null) {
                return page(401, "<p>Se necesita el certificado de su DNIe</p>");
            }
            X500Name citizen = X500Name.getInstance(client.getSubjectX500Principal().getEncoded());
            session.citizen = value(citizen, BCStyle.CN).replace(" (AUTENTICACION)", "");
            session.nif = value(citizen, BCStyle.SERIALNUMBER);
            return page(200, "<form id=\"prepareResponseAfirma\" action=\"/IdP/prepareResponse\" method=\"post\">"
                    + hidden("sessionId", form.get("sessionId")) + "</form>");
        });
        route("POST", "/IdP/prepareResponse", request -> {
            Session session = sessions.remove(request.form().get("sessionId"));
            if (session == null || session.citizen == null) {
                return page(400, "<p>Sesión no válida</p>");
            }
            // The SAML messages here are bare Base64 XML with no signature, read back by regular
            // expressions, unlike the real gateway's responses, which are signed.
            String samlResponse = base64("<Response InResponseTo=\"" + session.requestId + "\"><NameID>" + session.nif
                    + "</NameID><Name>" + session.citizen + "</Name></Response>");
            return page(200, "<form name=\"redirectForm\" action=\"\" method=\"post\">" + hidden("SAMLResponse", samlResponse)
                    + hidden("RelayState", "carpeta") + "</form><input type=\"hidden\" id=\"redirectTo\" value=\""
                    + url() + "carpeta/acs\"/>");
        });
        route("POST", "/carpeta/acs", request -> {
            String response = unbase64(request.form().get("SAMLResponse"));
            Matcher inResponseTo = IN_RESPONSE_TO.matcher(response);
            Matcher nif = NAME_ID.matcher(response);
            Matcher name = NAME.matcher(response);
            if (!inResponseTo.find() || !pendingRequests.remove(inResponseTo.group(1)) || !nif.find() || !name.find()) {
                return page(403, "<p>Respuesta SAML no válida</p>");
            }
            loggedIn.put(nif.group(1), name.group(1));
            return page(200, "<h1>Carpeta Ciudadana</h1><p>Bienvenido/a, " + name.group(1) + "</p>");
        });
    }

    /** The server's certificate, for the client's trust store. */
    public X509Certificate certificate() {
        return certificate;
    }

    @Override
    protected HttpServer createServer(InetSocketAddress address) throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(null, null);
            keys.setKeyEntry("server", keyPair.getPrivate(), new char[0], new Certificate[] {certificate});
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, new char[0]);
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("citizens", citizenAuthority);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            HttpsServer server = HttpsServer.create(address, 0);
            server.setHttpsConfigurator(new HttpsConfigurator(context) {
                @Override
                public void configure(HttpsParameters params) {
                    params.setWantClientAuth(true);
                }
            });
            return server;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static X509Certificate clientCertificate(Request request) {
        try {
            return (X509Certificate) ((HttpsExchange) request.exchange()).getSSLSession().getPeerCertificates()[0];
        } catch (SSLPeerUnverifiedException e) {
            return null;
        }
    }

    private static String value(X500Name name, ASN1ObjectIdentifier type) {
        RDN[] rdns = name.getRDNs(type);
        return rdns.length == 0 ? "" : IETFUtils.valueToString(rdns[0].getFirst().getValue());
    }

    private static Response page(int code, String body) {
        return new Response(code, "text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + value + "\"/>";
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String unbase64(String text) {
        return text == null ? "" : new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
