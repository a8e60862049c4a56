package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Salto door key server (the "serviceUrl" of the access tile; paths salto/v1/...): it issues
 * each user of the card service one mobile key for the installation, valid for a week, and keeps the audit
 * trails of the openings that the app uploads. Users sign in with their card service session.
 */
public class SaltoServer extends StubServer {

    public final String installationId = "UNIV-CAMPUS-1";
    /** Mobile key issued to each user (user id -> key data). */
    public final Map<String, Map<String, Object>> keys = new ConcurrentHashMap<>();
    /** Audit trails received, per user id. */
    public final Map<String, List<Map<?, ?>>> auditTrails = new ConcurrentHashMap<>();

    private final CardServer cards;

    public SaltoServer(CardServer cards) {
        this.cards = cards;
        route("GET", "/salto/v1/getBinaryData/", this::binaryData);
        route("POST", "/salto/v1/auditLock/", this::auditLock);
    }

    private Response binaryData(Request r) {
        CardServer.User user = cards.userOfSession(r.bearer());
        if (user == null) {
            return Response.json(401, CardServer.map("type", "JwtExpirationException", "message", "Sesión caducada"));
        }
        Map<String, Object> key = keys.get(user.id);
        if (key == null || ((Date) key.get("end")).before(new Date())) {
            Date end = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7));
            String data = Base64.getEncoder().encodeToString((installationId + ":" + user.id + ":" + UUID.randomUUID())
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            key = CardServer.map("binaryData", data, "dataType", "NORMAL", "endDate", format(end),
                    "extUserId", "SALTO-" + user.id, "installationID", installationId, "end", end);
            keys.put(user.id, key);
        }
        Map<String, Object> answer = new java.util.LinkedHashMap<>(key);
        answer.remove("end");
        return Response.json(answer);
    }

    private Response auditLock(Request r) {
        CardServer.User user = cards.userOfSession(r.bearer());
        if (user == null) {
            return Response.json(401, CardServer.map("type", "JwtExpirationException", "message", "Sesión caducada"));
        }
        List<?> trails = r.json(List.class);
        for (Object trail : trails) {
            Object data = trail instanceof Map ? ((Map<?, ?>) trail).get("auditData") : null;
            if (data == null || data.toString().isEmpty()) {
                return Response.json(400, CardServer.map("type", "AuditException", "message", "Audit trail vacío"));
            }
        }
        List<Map<?, ?>> stored = auditTrails.computeIfAbsent(user.id, k -> new ArrayList<>());
        for (Object trail : trails) {
            stored.add((Map<?, ?>) trail);
        }
        return new Response(200, "application/json", new byte[0]);
    }

    static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }
}
