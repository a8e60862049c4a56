package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The campus backend's endpoints of the core screens: the public start page (public_info), the home dashboard
 * (home_info), token refresh, and the login disclaimers with each user's answers. Answers are computed from what the
 * server holds (the university's public items, dashboard, disclaimer texts) and from each user's state.
 */
public class ScreensRoutes {

    /** Seconds a token lives after a refresh. */
    public static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final CampusServer server;

    /** The app this backend serves (requests name it in "appIdentifier"). */
    public String appIdentifier = "uja";

    /** Public start page: intro video, subtitle per locale, and the items anyone can open. */
    public String videoLink = "https://www.youtube.com/watch?v=intro";
    public final Map<String, String> publicSubtitle = new LinkedHashMap<>();
    public final List<Map<String, Object>> publicItems = new ArrayList<>();

    /** The dashboard: its widget groups, action buttons and side menu, and the day it last changed. */
    public final List<Map<String, Object>> highlighted = new ArrayList<>();
    public final List<Map<String, Object>> sortables = new ArrayList<>();
    public final List<Map<String, Object>> footer = new ArrayList<>();
    public final List<Map<String, Object>> actionButtons = new ArrayList<>();
    public final List<Map<String, Object>> secondaryOptions = new ArrayList<>();
    public String dashboardDate = "2021-10-01";

    /** Disclaimer texts per locale: type -> {title, text}. */
    public final Map<String, Map<String, String[]>> disclaimerTexts = new LinkedHashMap<>();

    /** Per user: the disclaimers answered (type -> accepted). */
    public final Map<String, Map<String, Boolean>> disclaimerAnswers = new ConcurrentHashMap<>();

    /** Per user: notifications not read yet. */
    public final Map<String, Integer> pendingNotifications = new ConcurrentHashMap<>();

    /** Per token: when it expires (epoch seconds); a token without an entry does not expire. */
    public final Map<String, Long> expirations = new ConcurrentHashMap<>();

    public ScreensRoutes(CampusServer server) {
        this.server = server;
        seed();
        server.core.disclaimerAnswers = user -> disclaimerAnswers.getOrDefault(user, new LinkedHashMap<>());
        server.route("GET", "/api/v7_1/public_info", this::publicInfo);
        server.route("POST", "/api/v7_1/home_info", this::homeInfo);
        server.route("POST", "/api/v7_1/user_info/refresh_token", this::refreshToken);
        server.route("POST", "/api/v7_1/disclaimers", this::disclaimers);
        server.route("POST", "/api/v7_1/disclaimers/update", this::updateDisclaimer);
    }

    private void seed() {
        // the login's part of the app configuration: fingerprint login offered, the app's own login form
        Map<String, Object> remoteConfig = new LinkedHashMap<>();
        remoteConfig.put("hasLocalAuthentication", true);
        remoteConfig.put("externalLogin", false);
        server.core.settings.put("remoteConfig", remoteConfig);
        publicSubtitle.put("es", "Toda tu universidad en tu bolsillo");
        publicSubtitle.put("en", "Your whole university in your pocket");
        publicItems.add(item(101, "campus_map", "Campus map", "webview", "https://campus-app.example/map", "full_image"));
        publicItems.add(item(102, "degrees", "Degrees", "webview", "https://campus-app.example/degrees", "full_text"));
        publicItems.add(item(103, "contact", "Contact", "contact", null, "partial"));

        highlighted.add(widget(1, "campus", "Virtual campus", "webview", "https://campus-app.example/campus", "full_image", false));
        sortables.add(widget(2, "library", "Library", "webview", "https://campus-app.example/library", "full_text", true));
        sortables.add(widget(3, "sports", "Sports", "webview", "https://campus-app.example/sports", "partial", true));
        sortables.add(widget(4, "canteen", "Canteen", "webview", "https://campus-app.example/canteen", "partial_image", true));
        footer.add(widget(5, "help", "Help", "webview", "https://campus-app.example/help", "full_text", false));
        actionButtons.add(item(21, "timetable", "Timetable", "timetable", null, null));
        actionButtons.add(item(22, "exams", "Exams", "myExams", null, null));
        secondaryOptions.add(item(31, "help", "Need help?", "forms", null, null));
        secondaryOptions.add(item(32, "web", "University website", "webviewExternal", "https://campus-app.example", null));

        Map<String, String[]> es = new LinkedHashMap<>();
        es.put("loginLegal", new String[]{"Condiciones de uso", "<p>Condiciones de uso de la app.</p>"});
        es.put("loginPrivacy", new String[]{"Privacidad", "<p>Cómo trata la app tus datos.</p>"});
        es.put("promoPrivacy", new String[]{"Ventajas", "<p>Ofertas para la comunidad universitaria.</p>"});
        disclaimerTexts.put("es", es);
        Map<String, String[]> en = new LinkedHashMap<>();
        en.put("loginLegal", new String[]{"Terms of use", "<p>Terms of use of the app.</p>"});
        en.put("loginPrivacy", new String[]{"Privacy", "<p>How the app uses your data.</p>"});
        en.put("promoPrivacy", new String[]{"Offers", "<p>Offers for the university community.</p>"});
        disclaimerTexts.put("en", en);
    }

    private static Map<String, Object> item(int id, String keyName, String title, String destinyType, String url, String layoutType) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("keyName", keyName);
        item.put("title", title);
        item.put("destinyType", destinyType);
        if (url != null) item.put("url", url);
        if (layoutType != null) item.put("layoutType", layoutType);
        return item;
    }

    private static Map<String, Object> widget(int id, String keyName, String title, String destinyType, String url,
                                              String layoutType, boolean hideable) {
        Map<String, Object> widget = item(id, keyName, title, destinyType, url, layoutType);
        widget.put("isHideable", hideable);
        return widget;
    }

    /** The user of a live access token, or null. */
    public String userOf(String token) {
        if (token == null) return null;
        String user = server.tokens.get(token);
        Long expires = expirations.get(token);
        if (user == null || (expires != null && expires * 1000 < System.currentTimeMillis())) return null;
        return user;
    }

    private static String tokenOf(StubServer.Request request) {
        Map<?, ?> body = request.body.length == 0 ? null : request.json(Map.class);
        Object token = body != null ? body.get("accessToken") : null;
        return token != null ? token.toString() : request.bearer();
    }

    private static StubServer.Response error(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        return StubServer.Response.json(code, error);
    }

    private StubServer.Response publicInfo(StubServer.Request request) {
        if (!appIdentifier.equals(request.query.get("appIdentifier"))) {
            return error(404, "unknown app");
        }
        String locale = request.query.getOrDefault("locale", "es");
        String lang = locale.length() > 2 ? locale.substring(0, 2) : locale;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("videoLink", videoLink);
        answer.put("subtitle", publicSubtitle.getOrDefault(lang, publicSubtitle.get("es")));
        answer.put("publicItems", publicItems);
        return StubServer.Response.json(answer);
    }

    private StubServer.Response homeInfo(StubServer.Request request) {
        String token = tokenOf(request);
        String user = userOf(token);
        if (user == null) {
            return error(401, "invalid token");
        }
        Map<String, Object> widgets = new LinkedHashMap<>();
        widgets.put("highlighted", highlighted);
        widgets.put("sortables", sortables);
        widgets.put("footer", footer);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("accessToken", token);
        answer.put("date", dashboardDate);
        answer.put("hasPendingNotifications", pendingNotifications.getOrDefault(user, 0) > 0);
        answer.put("widgets", widgets);
        answer.put("actionButtons", actionButtons);
        answer.put("secondaryOptions", secondaryOptions);
        return StubServer.Response.json(answer);
    }

    private StubServer.Response refreshToken(StubServer.Request request) {
        String token = tokenOf(request);
        if (token == null || !server.tokens.containsKey(token)) {
            return error(401, "invalid token");
        }
        expirations.put(token, System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS);
        // the app takes it as the token's lifetime in seconds
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("expirationTokenTime", TOKEN_LIFETIME_SECONDS);
        return StubServer.Response.json(answer);
    }

    private StubServer.Response disclaimers(StubServer.Request request) {
        String token = tokenOf(request);
        if (userOf(token) == null) {
            return error(401, "invalid token");
        }
        List<Map<String, Object>> locales = new ArrayList<>();
        disclaimerTexts.forEach((locale, texts) -> {
            List<Map<String, Object>> values = new ArrayList<>();
            texts.forEach((type, text) -> {
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("type", type);
                value.put("discTitle", text[0]);
                value.put("discDescription", text[1]);
                values.add(value);
            });
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("locale", locale);
            entry.put("values", values);
            locales.add(entry);
        });
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("accessToken", token);
        answer.put("disclaimers", locales);
        return StubServer.Response.json(answer);
    }

    private StubServer.Response updateDisclaimer(StubServer.Request request) {
        Map<?, ?> body = request.json(Map.class);
        String token = body != null && body.get("accessToken") != null ? body.get("accessToken").toString() : null;
        String user = userOf(token);
        if (user == null) {
            return error(401, "invalid token");
        }
        Object type = body.get("type");
        boolean known = type != null && disclaimerTexts.values().stream().anyMatch(texts -> texts.containsKey(type.toString()));
        if (!known || !(body.get("accepted") instanceof Boolean)) {
            return error(400, "unknown disclaimer");
        }
        disclaimerAnswers.computeIfAbsent(user, u -> new ConcurrentHashMap<>()).put(type.toString(), (Boolean) body.get("accepted"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("accessToken", token);
        return StubServer.Response.json(answer);
    }
}
