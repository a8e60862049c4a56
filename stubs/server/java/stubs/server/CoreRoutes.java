package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * The campus backend's core endpoints: the app configuration of the university (app_info) and the university
 * token of a user (tokens/validate), and a user's own choices (users/{token}). It also holds the users of the
 * university (their profiles and passwords), which the sign-in stand-in ({@link LoginServer}) checks and answers in
 * user_info.
 */
public class CoreRoutes {

    private final CampusServer server;

    /** The app this backend serves (requests name it in "appIdentifier"). */
    public String appIdentifier = "uja";

    /** App configuration: the languages offered, the university, the settings of the features. */
    public final List<String> locales = new ArrayList<>();
    public final Map<String, Object> university = new LinkedHashMap<>();
    public final Map<String, Object> settings = new LinkedHashMap<>();
    /** Login help per language. */
    public final Map<String, String> loginHelp = new LinkedHashMap<>();
    /** The alert shown at start (type "INFO", "ERROR" or "LOGIN", text, link), or null. */
    public Map<String, Object> alert;

    /** Users by user name: password and profile (id, names, role, ...). */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();

    /** University tokens issued per user. */
    public final Map<String, String> universityTokens = new ConcurrentHashMap<>();

    /** The disclaimers a user has answered (type -> accepted); the part that records the answers sets it. */
    public Function<String, Map<String, Boolean>> disclaimerAnswers = user -> new LinkedHashMap<>();

    public CoreRoutes(CampusServer server) {
        this.server = server;
        seed();
        server.route("GET", "/api/v7_3/app_info", this::appInfo);
        server.route("POST", "/api/v7/tokens/validate", this::universityToken);
        server.route("PUT", "/api/v7/users/{token}", this::updateUser);
    }

    private void seed() {
        locales.add("es");
        locales.add("en");
        university.put("name", "Universidad de Jaén");
        settings.put("hasTwinpush", false);
        settings.put("darkMode", false);
        settings.put("cacheTimeout", "300");
        settings.put("seldatroUnivToken", false);
        settings.put("showPromotions", true);
        settings.put("showNeedHelp", true);
        loginHelp.put("es", "Usa tu usuario y contraseña de la universidad.");
        loginHelp.put("en", "Use your university user name and password.");
        addUser("student", "student-pass", 1001, "Ana", "García", "ESTUDIANTE", "Estudiante");
        addUser("teacher", "teacher-pass", 1002, "Luis", "Pérez", "PROFESOR", "Profesor");
    }

    public Map<String, Object> addUser(String username, String password, int id, String firstName, String lastName,
                                       String role, String roleName) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("password", password);
        user.put("id", id);
        user.put("username", username);
        user.put("firstName", firstName);
        user.put("lastName", lastName);
        user.put("email", username + "@campus-app.example");
        user.put("role", role);
        user.put("roleName", roleName);
        user.put("status", 1);
        users.put(username, user);
        return user;
    }

    /** The user name of a token issued by the sign-in stand-in, or null. */
    public String userOf(String token) {
        return token == null ? null : server.tokens.get(token);
    }

    /** The user info answer of a token: the profile (without password), the token and the disclaimers answered. */
    public Map<String, Object> userInfo(String token) {
        String username = userOf(token);
        Map<String, Object> user = username == null ? null : users.get(username);
        if (user == null) {
            return null;
        }
        Map<String, Object> info = new LinkedHashMap<>(user);
        info.remove("password");
        info.put("accessToken", token);
        List<Map<String, Object>> disclaimers = new ArrayList<>();
        disclaimerAnswers.apply(username).forEach((type, accepted) -> {
            Map<String, Object> disclaimer = new LinkedHashMap<>();
            disclaimer.put("type", type);
            disclaimer.put("accepted", accepted);
            disclaimers.add(disclaimer);
        });
        info.put("disclaimers", disclaimers);
        return info;
    }

    static StubServer.Response error(int code, String message, String key) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        error.put("error", key);
        return StubServer.Response.json(code, error);
    }

    private StubServer.Response appInfo(StubServer.Request request) {
        if (!appIdentifier.equals(request.query.get("appIdentifier"))) {
            return error(404, "unknown app", "unknown_app");
        }
        String locale = request.query.get("locale");
        String lang = locale == null || locale.isEmpty() ? locales.get(0) : locale.substring(0, Math.min(2, locale.length()));
        Map<String, Object> answer = new LinkedHashMap<>(settings);
        List<Map<String, Object>> offered = new ArrayList<>();
        for (String code : locales) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("code", code);
            String name = new Locale(code).getDisplayLanguage(new Locale(code));
            entry.put("name", name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1));
            offered.add(entry);
        }
        answer.put("locales", offered);
        answer.put("university", university);
        answer.put("loginHelp", loginHelp.getOrDefault(lang, loginHelp.get(locales.get(0))));
        if (alert != null) {
            answer.put("alert", alert);
        }
        return StubServer.Response.json(answer);
    }

    /** The user's choices sent as flags of "user" (e.g. acceptCommercialMessage): kept in the profile user_info answers. */
    private StubServer.Response updateUser(StubServer.Request request) {
        String token = request.pathParams.get("token");
        String username = userOf(token);
        if (username == null) {
            return error(401, "invalid token", "invalid_token");
        }
        Map<?, ?> body = request.json(Map.class);
        Object flags = body == null ? null : body.get("user");
        if (flags instanceof Map) {
            ((Map<?, ?>) flags).forEach((flag, value) -> {
                if (value instanceof Boolean) users.get(username).put(flag.toString(), value);
            });
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("accessToken", token);
        return StubServer.Response.json(answer);
    }

    private StubServer.Response universityToken(StubServer.Request request) {
        Map<?, ?> body = request.body.length == 0 ? null : request.json(Map.class);
        String token = body != null && body.get("accessToken") != null ? body.get("accessToken").toString() : request.bearer();
        String username = userOf(token);
        if (username == null) {
            return error(401, "invalid token", "invalid_token");
        }
        String key = universityTokens.computeIfAbsent(username, u -> UUID.randomUUID().toString());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("key", key);
        return StubServer.Response.json(answer);
    }
}
