package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in for the university sign-in server (the connection library's `https://login.example`, setting
 * `uja.login.url`): checks the user name and password of the campus backend's users and issues session tokens
 * into the campus backend's token table; answers the user info of a token and ends sessions.
 */
public class LoginServer extends StubServer {

    private final CampusServer campus;

    /** Tokens of the university's own (external) login page, each for one user name. */
    public final Map<String, String> externalTokens = new ConcurrentHashMap<>();

    /** Users whose access is blocked (answered 409). */
    public final java.util.Set<String> blocked = ConcurrentHashMap.newKeySet();

    public LoginServer(CampusServer campus) {
        this.campus = campus;
        route("POST", "/api/v7/login", this::login);
        route("POST", "/api/v7/login_external", this::loginExternal);
        route("POST", "/api/v7/logout", this::logout);
        route("POST", "/api/v7/user_info", this::userInfo);
    }

    private Map<?, ?> body(Request request) {
        Map<?, ?> body = request.body.length == 0 ? null : request.json(Map.class);
        return body != null ? body : new LinkedHashMap<>();
    }

    private static String text(Map<?, ?> body, String key) {
        Object value = body.get(key);
        return value != null ? value.toString() : null;
    }

    private Response issue(String username) {
        if (blocked.contains(username)) {
            return CoreRoutes.error(409, "access blocked", "blocked");
        }
        String token = UUID.randomUUID().toString();
        campus.tokens.put(token, username);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("accessToken", token);
        return Response.json(answer);
    }

    private Response login(Request request) {
        Map<?, ?> body = body(request);
        if (!campus.core.appIdentifier.equals(text(body, "appIdentifier"))) {
            return CoreRoutes.error(404, "unknown app", "unknown_app");
        }
        String username = text(body, "username");
        Map<String, Object> user = username == null ? null : campus.core.users.get(username);
        if (user == null || !user.get("password").equals(text(body, "password"))) {
            return CoreRoutes.error(401, "invalid credentials", "invalid_credentials");
        }
        return issue(username);
    }

    private Response loginExternal(Request request) {
        String username = externalTokens.remove(String.valueOf(text(body(request), "universityToken")));
        if (username == null || !campus.core.users.containsKey(username)) {
            return CoreRoutes.error(510, "the university login was not accepted", "external_login");
        }
        return issue(username);
    }

    private Response logout(Request request) {
        String token = text(body(request), "accessToken");
        if (token == null || campus.tokens.remove(token) == null) {
            return CoreRoutes.error(401, "invalid token", "invalid_token");
        }
        return Response.json("{}");
    }

    private Response userInfo(Request request) {
        Map<?, ?> body = body(request);
        String token = text(body, "accessToken");
        Map<String, Object> info = campus.core.userInfo(token != null ? token : request.bearer());
        return info == null ? CoreRoutes.error(401, "invalid token", "invalid_token") : Response.json(info);
    }
}
