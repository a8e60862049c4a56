/*
 * Serves the card endpoints from in-memory users: login swaps a host app token, whose user must
 * match the body's userId, for a session token and a refresh token, and every route but login,
 * refresh and synchronize looks the user up by the bearer session, answering 401 without one. A
 * refresh token works once, since refresh removes it before issuing a new pair. Tests shape the
 * state through addUser, issueCard, startEnrolment and expireSessions; issueCard clears any
 * enrolment, and the enrolment steps answer 400 unless one is in progress. The one-argument
 * addUser needs a campus backend, whose sign-in tokens then count as host tokens ahead of those
 * registered here.
 */
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Stand-in for the campus card ("virtual TUI") backend: the service URL that the app config gives the card
 * modules (ILoginProvider.getExtenalServerUrl(1)); the modules call it under "api/" (NetworkUtils.calculateEndPoint).
 * It keeps users (their cards, enrolment, help messages, activated services), signs them in with the host app's
 * token (one that the campus backend's sign-in issued, or one registered here), and issues session tokens,
 * one-time codes and card renewals.
 */
public class CardServer extends StubServer {

    /** A user of the card service. */
    public static final class User {
        public final String id;
        public final String fullname;
        public final String document;
        public final String email;
        public String phone = "600000000";
        public final List<Map<String, Object>> cards = new ArrayList<>();
        /** Enrolment data; null when the user is enrolled (has a card). */
        public Map<String, Object> enrolment;
        public final List<Map<String, Object>> helpMessages = new ArrayList<>();
        public final List<Map<String, Object>> activations = new ArrayList<>();
        public final List<String> codes = new ArrayList<>();
        public Date validTo = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));

        User(String id, String fullname, String document, String email) {
            this.id = id;
            this.fullname = fullname;
            this.document = document;
            this.email = email;
        }
    }

    /** Host app tokens the service accepts: token -> user id. */
    public final Map<String, String> hostTokens = new ConcurrentHashMap<>();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Service tiles of the app config. */
    public final List<Map<String, Object>> usos = new ArrayList<>();
    public int configVersion = 1;
    /** Elatec reader settings. */
    public final Map<String, Object> elatecConfig = new LinkedHashMap<>();
    /** QR codes of the services that can be activated: code -> service name. */
    public final Map<String, String> qrServices = new ConcurrentHashMap<>();

    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private long nextId = 100;
    /** The campus backend whose sign-in tokens are the host app's tokens, or null. */
    private final CampusServer campus;

    public CardServer() {
        this(null);
    }

    public CardServer(CampusServer campus) {
        this.campus = campus;
        route("POST", "/api/v6/logint/", this::login);
        route("POST", "/api/v6/refreshToken/", this::refresh);
        route("POST", "/api/v6/app/config/", r -> withUser(r, u -> appConfig(r)));
        route("POST", "/api/v6/user/cards/", r -> withUser(r, u -> cards(u)));
        route("POST", "/api/v6/card/renewal/", r -> withUser(r, u -> Response.json(validity(u))));
        route("POST", "/api/v6/card/code/", r -> withUser(r, u -> code(r, u)));
        route("POST", "/api/v6/user/confighelp/{form}", r -> withUser(r, u -> configHelp(u)));
        route("POST", "/api/v6/user/help/{form}", r -> withUser(r, u -> help(r, u)));
        route("POST", "/api/v6/user/ban/", r -> withUser(r, u -> Response.json("")));
        route("POST", "/api/v6/event/add/", r -> withUser(r, u -> Response.json("")));
        route("POST", "/api/v6/elatecBle/config/", r -> withUser(r, u -> elatec(u)));
        route("POST", "/api/v6/qrActivationService/", r -> withUser(r, u -> qrActivation(r, u)));
        route("GET", "/api/v6/enrollment/status/", r -> withUser(r, u -> enrolment(u)));
        route("POST", "/api/v6/enrollment/status/synchronize/", this::synchronize);
        route("POST", "/api/v6/enrollment/{step}/", r -> withUser(r, u -> enrolmentStep(r, u)));
        route("POST", "/api/v6/enrollment/terms/save/", r -> withUser(r, u -> enrolmentStep(r, u)));
        route("GET", "/api/v6/enrollment/modifyContact/", r -> withUser(r, u -> enrolment(u)));
    }

    /** Starts; the campus backend's app config then names this service as the Seldatro URL. */
    @Override
    public StubServer start(int port) throws java.io.IOException {
        super.start(port);
        if (campus != null) {
            campus.core.settings.put("urlSeldatro", url());
        }
        return this;
    }

    /** Registers a user; {@link #issueCard} gives them a card, {@link #startEnrolment} an enrolment instead. */
    public User addUser(String id, String fullname, String document, String email, String hostToken) {
        User user = new User(id, fullname, document, email);
        users.put(id, user);
        hostTokens.put(hostToken, id);
        return user;
    }

    /** Registers a user of the campus backend (by user name), who signs in with the app's token. */
    public User addUser(String username) {
        Map<String, Object> profile = campus.core.users.get(username);
        User user = new User(String.valueOf(profile.get("id")), profile.get("firstName") + " " + profile.get("lastName"),
                (String) profile.get("dni"), (String) profile.get("email"));
        users.put(user.id, user);
        return user;
    }

    /** The user id of a host app token, or null. */
    private String hostUser(Object token) {
        String username = campus == null ? null : campus.core.userOf(String.valueOf(token));
        if (username != null) {
            return String.valueOf(campus.core.users.get(username).get("id"));
        }
        return hostTokens.get(String.valueOf(token));
    }

    public synchronized Map<String, Object> issueCard(User user, String role, String barcode) {
        long id = nextId++;
        Map<String, Object> render = new LinkedHashMap<>();
        render.put("front", image(new Color(0x15, 0x65, 0xC0), user.fullname));
        render.put("back", image(new Color(0x0D, 0x47, 0xA1), role));
        render.put("photo", image(Color.GRAY, user.id));
        render.put("fullname", user.fullname);
        render.put("line1", role);
        render.put("pan", String.format("%016d", id));
        render.put("barcode", map("type", "CODE_128", "value", barcode));
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", id);
        card.put("status", "ENABLED");
        card.put("expiration", isoDate(user.validTo));
        card.put("renewal", isoDate(new Date()));
        card.put("roleDescription", role);
        card.put("facility", "Universidad");
        card.put("codeType", "BARCODE");
        card.put("render", render);
        Map<String, Object> tarjeta = map("id", Long.toString(id), "arbolFicheros",
                map("EF", List.of(map("fid", "0001", "datos", String.format("%016d", id))), "DF", List.of()));
        card.put("iso7816", map("estructuraInternaTarjetas", map("versionEsquema", "1", "tarjeta", List.of(tarjeta))));
        user.cards.add(card);
        user.enrolment = null;
        return card;
    }

    public void startEnrolment(User user, String status) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("status", status);
        e.put("minBirthdate", "01/01/1900");
        e.put("maxBirthdate", "31/12/2010");
        e.put("timeSlotList", List.of("Mañana", "Tarde"));
        e.put("termsAndConditions", "Condiciones de uso de la tarjeta");
        e.put("acceptedTermsAndConditions", false);
        user.enrolment = e;
    }

    private interface UserHandler {
        Response handle(User user) throws Exception;
    }

    private Response withUser(Request r, UserHandler handler) throws Exception {
        String userId = r.bearer() == null ? null : sessions.get(r.bearer());
        if (userId == null) {
            return Response.json(401, map("type", "JwtExpirationException", "message", "Sesión caducada"));
        }
        return handler.handle(users.get(userId));
    }

    private Response login(Request r) {
        Map<?, ?> body = r.json(Map.class);
        String userId = hostUser(body.get("externalToken"));
        if (userId == null || !userId.equals(body.get("userId"))) {
            return Response.json(401, map("type", "LoginException", "message", "Usuario no válido"));
        }
        return Response.json(newSession(userId, String.valueOf(body.get("externalToken"))));
    }

    private Response refresh(Request r) {
        Map<?, ?> body = r.json(Map.class);
        String userId = refreshTokens.remove(String.valueOf(body.get("refreshToken")));
        if (userId == null) {
            return Response.json(401, map("type", "JwtAuthenticationException", "message", "Sesión no válida"));
        }
        return Response.json(newSession(userId, null));
    }

    private Map<String, Object> newSession(String userId, String externalToken) {
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        sessions.put(token, userId);
        refreshTokens.put(refresh, userId);
        return map("token", token, "refreshToken", refresh, "userId", userId, "externalToken", externalToken);
    }

    /** The user signed in with a session token, or null (other services of the campus trust these sessions). */
    public User userOfSession(String token) {
        String userId = token == null ? null : sessions.get(token);
        return userId == null ? null : users.get(userId);
    }

    /** Expires every session token (the app then refreshes them). */
    public void expireSessions() {
        sessions.clear();
    }

    private Response appConfig(Request r) {
        return Response.json(map("settings", map("showPoweredBy", true), "usosTui", usos))
                .header("version", Integer.toString(configVersion));
    }

    private Response cards(User user) {
        return Response.json(map("cards", user.cards, "validity", validity(user)));
    }

    private Map<String, Object> validity(User user) {
        long now = System.currentTimeMillis();
        return map("creation", now, "validFrom", now - TimeUnit.DAYS.toMillis(1), "validTo", user.validTo.getTime(),
                "action", user.cards.isEmpty() ? "DELETE" : "NONE");
    }

    private Response code(Request r, User user) {
        String cardId = r.form().get("cardid");
        boolean own = user.cards.stream().anyMatch(c -> String.valueOf(c.get("id")).equals(cardId));
        if (!own) {
            return Response.json(400, map("type", "CardNotFoundException", "message", "Tarjeta no encontrada"));
        }
        long now = System.currentTimeMillis();
        String code = String.format("%012d", Math.abs(UUID.randomUUID().getMostSignificantBits()) % 1_000_000_000_000L);
        user.codes.add(code);
        return Response.json(map("id", user.codes.size(), "code", code, "validFrom", now,
                "validTo", now + TimeUnit.MINUTES.toMillis(5)));
    }

    private Response configHelp(User user) {
        return Response.json(map("fullname", user.fullname, "document", user.document, "email", user.email,
                "phone", user.phone, "reasons", List.of("No puedo ver mi tarjeta", "Mis datos no son correctos", "Otro")));
    }

    private Response help(Request r, User user) {
        Map<?, ?> body = r.json(Map.class);
        for (String field : new String[]{"email", "comment", "reason"}) {
            Object value = body.get(field);
            if (value == null || value.toString().trim().isEmpty()) {
                return Response.json(400, map("type", "ValidationException", "message", "Falta el campo " + field));
            }
        }
        Map<String, Object> message = new LinkedHashMap<>();
        body.forEach((k, v) -> message.put(String.valueOf(k), v));
        message.put("form", r.pathParams.get("form"));
        user.helpMessages.add(message);
        return Response.json(map("title", "Consulta enviada", "message",
                "Tu consulta nº " + user.helpMessages.size() + " está registrada", "closeForm", true));
    }

    private Response elatec(User user) {
        Map<String, Object> config = new LinkedHashMap<>(elatecConfig);
        if (!user.cards.isEmpty()) {
            config.putIfAbsent("fieldToSend", ((Map<?, ?>) user.cards.get(0).get("render")).get("pan"));
        }
        return Response.json(config);
    }

    private Response qrActivation(Request r, User user) {
        Map<?, ?> body = r.json(Map.class);
        String service = qrServices.get(String.valueOf(body.get("qr")));
        if (service == null) {
            return Response.json(400, map("type", "QrNotValidException", "message", "El código no corresponde a ningún servicio"));
        }
        Map<String, Object> activation = map("service", service, "location", body.get("location"));
        user.activations.add(activation);
        return Response.json(map("responseCode", "QrCode", "title", service, "description",
                "Servicio activado para " + user.fullname, "responseValue", user.id + ":" + service));
    }

    private Response enrolment(User user) {
        return Response.json(user.enrolment == null ? "null" : GSON.toJson(user.enrolment));
    }

    private Response synchronize(Request r) {
        Map<?, ?> body = r.json(Map.class);
        String userId = hostUser(body.get("externalToken"));
        User user = userId == null ? null : users.get(userId);
        if (user == null) {
            return Response.json(401, map("type", "LoginException", "message", "Usuario no válido"));
        }
        return Response.json(map("tuiEnrollment", user.enrolment, "externalToken", body.get("externalToken")));
    }

    /** The enrolment steps: each one stores its data and moves the status on. */
    private Response enrolmentStep(Request r, User user) {
        if (user.enrolment == null) {
            return Response.json(400, map("type", "EnrollmentException", "message", "No hay ningún alta en curso"));
        }
        Map<?, ?> body = r.json(Map.class);
        String step = r.path.replaceFirst(".*/v6/enrollment/", "").replaceAll("/$", "");
        Map<String, Object> e = user.enrolment;
        switch (step) {
            case "phone":
                e.put("phone", body.get("phone"));
                e.put("status", "STATUS_PENDING_BIRTHDATE");
                break;
            case "birthdate":
                e.put("birthdate", body.get("birthdate"));
                e.put("status", "STATUS_INCOMPLETE_DATA");
                break;
            case "data":
                if (body.get("image") == null) {
                    return Response.json(400, map("type", "EnrollmentException", "message", "Falta la foto"));
                }
                e.put("image", body.get("image"));
                e.put("sourceImage", body.get("sourceImage"));
                e.put("status", "STATUS_PENDING_TIME_SLOT");
                break;
            case "timeslot":
                e.put("favouriteTimeSlot", body.get("favouriteTimeSlot"));
                e.put("status", "STATUS_PENDING_CALLBACK");
                break;
            case "terms/save":
                e.put("acceptedTermsAndConditions", true);
                break;
            default:
                return Response.json(404, map("type", "NotFound", "message", step));
        }
        return Response.json(e);
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String isoDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** A card face: a coloured card with a line of text, as a Base64 JPEG. */
    static String image(Color color, String text) {
        try {
            BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, 320, 200);
            g.setColor(Color.WHITE);
            g.drawString(text == null ? "" : text, 16, 180);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
