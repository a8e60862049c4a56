/*
 * Builds the canned JSON answers that the CampusServer routes send for content requests, after
 * `seed()` has filled the lists; routes are registered in the constructor only after seeding. Each
 * handler looks up the caller by the access token in the JSON body or the query through
 * `server.tokens` and answers 401 when there is none, except `subscribe`, which reads a form body.
 * List answers go through `page()`, which returns every item as a single page when the block or
 * perBlock value is missing or below 1. Promotion and challenge answers are deep copies that carry
 * the caller's state from the `subscriptions` and `answers` maps, so the stored items never
 * change. `sendMessage` adds entries to the `notifications` map, which `inboxOf` merges with the
 * entries for everybody and sorts by date.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Campus backend routes of the content features: news, events, promotions (with subscriptions),
 * challenges (with answers), notifications (user and commercial) and message diffusion. It serves
 * the items it holds (a small sample to start with; tests add their own) and keeps what each user
 * sends: promotion subscriptions, challenge answers and the messages sent to groups, which reach
 * the inbox of the users whose property matches.
 */
public class ContentRoutes {

    public final List<JsonObject> news = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> promotions = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> promoCategories = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> challenges = Collections.synchronizedList(new ArrayList<>());
    /** Notifications for everybody (user "*") or for one user. */
    public final Map<String, List<JsonObject>> notifications = new ConcurrentHashMap<>();
    public final List<JsonObject> commercialNotifications = Collections.synchronizedList(new ArrayList<>());
    /** Message diffusion: the groups a message can go to, and the users' properties they select on. */
    public final List<JsonObject> targets = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Map<String, String>> userProperties = new ConcurrentHashMap<>();

    /** What the app sent: user -> promotion id -> button positions subscribed. */
    public final Map<String, Map<Integer, Set<Integer>>> subscriptions = new ConcurrentHashMap<>();
    /** user -> challenge id -> the answer (challengeResponseAttributes as sent). */
    public final Map<String, Map<Integer, JsonObject>> answers = new ConcurrentHashMap<>();
    public final List<JsonObject> sentMessages = Collections.synchronizedList(new ArrayList<>());

    private final CampusServer server;
    private int nextNotificationId = 1000;

    public ContentRoutes(CampusServer server) {
        this.server = server;
        seed();
        server.route("POST", "/api/v7_2/content_info", this::contentInfo)
                .route("GET", "/api/v7_2/content_info", this::contentInfo)
                .route("POST", "/api/v7_2/news/{id}", r -> newsById(r, false))
                .route("GET", "/api/v7_2/public_news/{id}", r -> newsById(r, true))
                .route("POST", "/api/v7_3/events", this::eventList)
                .route("POST", "/api/v7_3/events/{id}", r -> byId(r, events))
                .route("POST", "/api/v7_8/promotions", this::promotionList)
                .route("POST", "/api/v7_5/promotions/{id}", this::promotionById)
                .route("POST", "/api/v7_7/promotions/{id}/subscribe", this::subscribe)
                .route("POST", "/api/v7_3/challenges", this::challengeList)
                .route("POST", "/api/v7_2/challenges/{id}", this::challengeById)
                .route("POST", "/api/v7_1/challenges/{id}/answer", this::answer)
                .route("POST", "/api/v7/notifications", this::notificationList)
                .route("POST", "/api/v7_1/notifications/create", this::sendMessage)
                .route("POST", "/api/v7_1/notifications/{id}", this::notificationById)
                .route("POST", "/api/v7/commercial_notifications", r -> list(r, "notifications", commercialNotifications, x -> true))
                .route("POST", "/api/v7/commercial_notifications/{id}", r -> byId(r, commercialNotifications))
                .route("POST", "/api/v7/notification_targets", this::targetList);
    }

    // ---------------------------------------------------------------------------------------- news

    /** content_info serves the "news" destiny; other destinies are left to the other parts' routes. */
    private StubServer.Response contentInfo(StubServer.Request r) {
        JsonObject body = body(r);
        String destiny = "GET".equals(r.method) ? r.query.get("destinyType") : str(body, "destinyType");
        if (!"news".equals(destiny)) {
            return null;
        }
        if ("GET".equals(r.method)) {
            JsonObject params = new JsonObject();
            params.addProperty("block", intOr(r.query.get("paginationParams[block]"), -1));
            params.addProperty("perBlock", intOr(r.query.get("paginationParams[perBlock]"), -1));
            JsonObject answer = page(select(news, n -> n.get("isPublic").getAsBoolean()), params, "news");
            return StubServer.Response.json(answer);
        }
        String user = user(body, r);
        if (user == null) {
            return unauthorized();
        }
        JsonObject answer = page(new ArrayList<>(news), body.getAsJsonObject("paginationParams"), "news");
        answer.addProperty("accessToken", str(body, "accessToken"));
        return StubServer.Response.json(answer);
    }

    private StubServer.Response newsById(StubServer.Request r, boolean publicOnly) {
        if (!publicOnly && user(body(r), r) == null) {
            return unauthorized();
        }
        JsonObject item = find(news, id(r));
        if (item == null || (publicOnly && !item.get("isPublic").getAsBoolean())) {
            return notFound();
        }
        return StubServer.Response.json(item);
    }

    // -------------------------------------------------------------------------------------- events

    /**
     * destinyType "calendar" keeps the events that start within fromDate..toDate (yyyyMMdd, local
     * days); filterBy keeps the categories named in "a|b".
     */
    private StubServer.Response eventList(StubServer.Request r) {
        JsonObject body = body(r);
        if (user(body, r) == null) {
            return unauthorized();
        }
        Set<String> categories = split(str(body, "filterBy"));
        boolean calendar = "calendar".equalsIgnoreCase(str(body, "destinyType"));
        long from = calendar ? dayStart(str(body, "fromDate"), 0) : Long.MIN_VALUE;
        long to = calendar ? dayStart(str(body, "toDate"), 1) : Long.MAX_VALUE;
        List<JsonObject> selected = select(events, e -> {
            long start = e.get("startsAt").getAsLong();
            String type = e.getAsJsonObject("type").get("name").getAsString();
            return start >= from && start < to && (categories.isEmpty() || categories.contains(type));
        });
        JsonObject answer = page(selected, body.getAsJsonObject("paginationParams"), "events");
        if (body.has("showCategories") && body.get("showCategories").getAsBoolean()) {
            Map<String, JsonObject> byName = new LinkedHashMap<>();
            for (JsonObject e : snapshot(events)) {
                JsonObject type = e.getAsJsonObject("type");
                JsonObject category = new JsonObject();
                category.add("name", type.get("name"));
                category.add("color", type.get("colour"));
                byName.putIfAbsent(type.get("name").getAsString(), category);
            }
            JsonArray list = new JsonArray();
            byName.values().forEach(list::add);
            answer.add("categories", list);
        }
        answer.addProperty("accessToken", str(body, "accessToken"));
        return StubServer.Response.json(answer);
    }

    // ---------------------------------------------------------------------------------- promotions

    /**
     * groupBy "all" answers the (paged, filtered by category ids "1|2|") list of all promotions
     * alone; without it every group comes: highlighted, the pop-up promotion, the widget's and all.
     */
    private StubServer.Response promotionList(StubServer.Request r) {
        JsonObject body = body(r);
        String user = user(body, r);
        if (user == null) {
            return unauthorized();
        }
        Set<String> categories = split(str(body, "filterBy"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : snapshot(promotions)) {
            if (categories.isEmpty() || categories.contains(str(p, "promotionsCategoryId"))) {
                all.add(forUser(p, user));
            }
        }
        JsonObject answer = page(all, body.getAsJsonObject("paginationParams"), "all");
        JsonObject groups = new JsonObject();
        groups.add("all", answer.remove("all"));
        if (!"all".equals(str(body, "groupBy"))) {
            groups.add("highlighted", array(select(all, p -> p.get("ishighlighted").getAsBoolean())));
            groups.add("superpromotion", array(select(all, p -> p.has("superpromotion") && p.get("superpromotion").getAsBoolean())));
            groups.add("widget", array(all.subList(0, Math.min(9, all.size()))));
        }
        answer.add("promotions", groups);
        if (body.has("showCategories") && body.get("showCategories").getAsBoolean()) {
            answer.add("categories", array(snapshot(promoCategories)));
        }
        answer.addProperty("accessToken", str(body, "accessToken"));
        return StubServer.Response.json(answer);
    }

    private StubServer.Response promotionById(StubServer.Request r) {
        String user = user(body(r), r);
        if (user == null) {
            return unauthorized();
        }
        JsonObject item = find(promotions, id(r));
        return item == null ? notFound() : StubServer.Response.json(forUser(item, user));
    }

    /** Subscribes the user with the button at position subscribedButton; 422 when already done. */
    private StubServer.Response subscribe(StubServer.Request r) {
        Map<String, String> form = r.form();
        String token = form.get("accessToken");
        String user = token == null ? null : server.tokens.get(token);
        if (user == null) {
            return unauthorized();
        }
        JsonObject item = find(promotions, id(r));
        int button = intOr(form.get("subscribedButton"), -1);
        if (item == null || button < 0 || button >= item.getAsJsonArray("buttons").size()
                || !"subscribe".equals(str(item.getAsJsonArray("buttons").get(button).getAsJsonObject(), "type"))) {
            return notFound();
        }
        Set<Integer> buttons = subscriptions.computeIfAbsent(user, u -> new ConcurrentHashMap<>())
                .computeIfAbsent(item.get("id").getAsInt(), i -> Collections.synchronizedSet(new HashSet<>()));
        if (!buttons.add(button)) {
            return StubServer.Response.json(422, "{\"error\":\"already subscribed\"}");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", token);
        return StubServer.Response.json(answer);
    }

    /** A copy of the promotion whose buttons say whether this user has subscribed with them. */
    private JsonObject forUser(JsonObject promotion, String user) {
        JsonObject copy = promotion.deepCopy();
        Set<Integer> done = subscriptions.getOrDefault(user, Collections.emptyMap())
                .getOrDefault(promotion.get("id").getAsInt(), Collections.emptySet());
        JsonArray buttons = copy.getAsJsonArray("buttons");
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).getAsJsonObject().addProperty("subscribed", done.contains(i));
        }
        return copy;
    }

    // ---------------------------------------------------------------------------------- challenges

    private StubServer.Response challengeList(StubServer.Request r) {
        JsonObject body = body(r);
        String user = user(body, r);
        if (user == null) {
            return unauthorized();
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : snapshot(challenges)) {
            all.add(forChallenger(c, user));
        }
        JsonObject answer = page(all, body.getAsJsonObject("paginationParams"), "challenges");
        answer.addProperty("accessToken", str(body, "accessToken"));
        return StubServer.Response.json(answer);
    }

    private StubServer.Response challengeById(StubServer.Request r) {
        String user = user(body(r), r);
        if (user == null) {
            return unauthorized();
        }
        JsonObject item = find(challenges, id(r));
        return item == null ? notFound() : StubServer.Response.json(forChallenger(item, user));
    }

    /**
     * Keeps the user's answer: a text for "text", one of the options for "multiple", the uploaded
     * photo's URL for "image". One answer per user and challenge (422 after that).
     */
    private StubServer.Response answer(StubServer.Request r) {
        JsonObject body = body(r);
        String user = user(body, r);
        if (user == null) {
            return unauthorized();
        }
        JsonObject challenge = find(challenges, id(r));
        if (challenge == null) {
            return notFound();
        }
        JsonObject attributes = body.has("challengeResponseAttributes")
                ? body.getAsJsonObject("challengeResponseAttributes") : new JsonObject();
        String type = str(challenge, "answerType");
        boolean valid;
        if ("multiple".equals(type)) {
            String option = str(attributes, "challengeOptionId");
            valid = false;
            for (JsonElement o : challenge.getAsJsonArray("challengeOptions")) {
                valid |= o.getAsJsonObject().get("id").getAsString().equals(option);
            }
        } else if ("image".equals(type)) {
            String url = str(attributes, "S3Foto");
            valid = url != null && url.matches("https?://.+");
        } else {
            String text = str(attributes, "responseText");
            valid = text != null && !text.trim().isEmpty();
        }
        if (!valid) {
            return StubServer.Response.json(422, "{\"error\":\"invalid answer\"}");
        }
        Map<Integer, JsonObject> mine = answers.computeIfAbsent(user, u -> new ConcurrentHashMap<>());
        if (mine.putIfAbsent(challenge.get("id").getAsInt(), attributes) != null) {
            return StubServer.Response.json(422, "{\"error\":\"already answered\"}");
        }
        return StubServer.Response.json("{\"status\":\"ok\"}");
    }

    private JsonObject forChallenger(JsonObject challenge, String user) {
        JsonObject copy = challenge.deepCopy();
        copy.addProperty("isPocket", answers.getOrDefault(user, Collections.emptyMap()).containsKey(challenge.get("id").getAsInt()));
        return copy;
    }

    // ------------------------------------------------------------------------------- notifications

    private StubServer.Response notificationList(StubServer.Request r) {
        String user = user(body(r), r);
        return list(r, "notifications", inboxOf(user), x -> true);
    }

    private StubServer.Response notificationById(StubServer.Request r) {
        String user = user(body(r), r);
        if (user == null) {
            return unauthorized();
        }
        JsonObject item = find(inboxOf(user), id(r));
        return item == null ? notFound() : StubServer.Response.json(item);
    }

    /** The notifications for everybody followed by the user's own, newest first. */
    private List<JsonObject> inboxOf(String user) {
        List<JsonObject> inbox = new ArrayList<>(notifications.getOrDefault("*", Collections.emptyList()));
        if (user != null) {
            inbox.addAll(notifications.getOrDefault(user, Collections.emptyList()));
        }
        inbox.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        return inbox;
    }

    private StubServer.Response targetList(StubServer.Request r) {
        JsonObject body = body(r);
        if (user(body, r) == null) {
            return unauthorized();
        }
        JsonObject answer = new JsonObject();
        answer.add("targets", array(snapshot(targets)));
        answer.addProperty("accessToken", str(body, "accessToken"));
        return StubServer.Response.json(answer);
    }

    /**
     * Keeps the message and puts it in the inbox of every user whose property (target_property.name)
     * has one of the chosen values; answers how many users it reached.
     */
    private StubServer.Response sendMessage(StubServer.Request r) {
        JsonObject body = body(r);
        String user = user(body, r);
        if (user == null) {
            return unauthorized();
        }
        JsonObject message = body.has("notification") ? body.getAsJsonObject("notification") : null;
        JsonObject target = message != null && message.has("target_property") ? message.getAsJsonObject("target_property") : null;
        if (target == null || str(message, "title") == null || str(message, "alert") == null
                || str(target, "name") == null || !target.has("values")) {
            return StubServer.Response.json(422, "{\"error\":\"incomplete message\"}");
        }
        Set<String> values = new HashSet<>();
        target.getAsJsonArray("values").forEach(v -> values.add(v.getAsString()));
        JsonObject sent = message.deepCopy();
        sent.addProperty("sender", user);
        sentMessages.add(sent);
        int recipients = 0;
        for (Map.Entry<String, Map<String, String>> entry : userProperties.entrySet()) {
            if (values.contains(entry.getValue().get(str(target, "name")))) {
                notifications.computeIfAbsent(entry.getKey(), u -> Collections.synchronizedList(new ArrayList<>()))
                        .add(notification(nextId(), str(message, "title"), str(message, "alert"), false));
                recipients++;
            }
        }
        return StubServer.Response.json("{\"recipients\":" + recipients + "}");
    }

    // ------------------------------------------------------------------------------------- helpers

    private StubServer.Response list(StubServer.Request r, String key, List<JsonObject> items, Predicate<JsonObject> filter) {
        JsonObject body = body(r);
        if (user(body, r) == null) {
            return unauthorized();
        }
        JsonObject answer = page(select(items, filter), body.getAsJsonObject("paginationParams"), key);
        answer.addProperty("accessToken", str(body, "accessToken"));
        return StubServer.Response.json(answer);
    }

    private StubServer.Response byId(StubServer.Request r, List<JsonObject> items) {
        if (user(body(r), r) == null) {
            return unauthorized();
        }
        JsonObject item = find(items, id(r));
        return item == null ? notFound() : StubServer.Response.json(item);
    }

    /** The user of the access token in the body or the query, or null. */
    private String user(JsonObject body, StubServer.Request r) {
        String token = str(body, "accessToken");
        if (token == null) {
            token = r.query.get("accessToken");
        }
        return token == null ? null : server.tokens.get(token);
    }

    /** One page (block from 1, perBlock items) of the items; all of them without pagination. */
    static JsonObject page(List<JsonObject> items, JsonObject params, String key) {
        int block = params != null && params.has("block") ? params.get("block").getAsInt() : -1;
        int perBlock = params != null && params.has("perBlock") ? params.get("perBlock").getAsInt() : -1;
        if (block < 1 || perBlock < 1) {
            block = 1;
            perBlock = Math.max(1, items.size());
        }
        int total = items.size();
        int pages = Math.max(1, (total + perBlock - 1) / perBlock);
        int from = Math.min(total, (block - 1) * perBlock);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("currentPage", block);
        pagination.addProperty("totalPages", pages);
        pagination.addProperty("totalCount", total);
        pagination.addProperty("nextPage", block < pages ? block + 1 : null);
        pagination.addProperty("prevPage", block > 1 ? block - 1 : null);
        JsonObject answer = new JsonObject();
        answer.add(key, array(items.subList(from, Math.min(total, from + perBlock))));
        answer.add("pagination", pagination);
        return answer;
    }

    private static JsonObject body(StubServer.Request r) {
        String text = r.bodyText().trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int intOr(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int id(StubServer.Request r) {
        return intOr(r.pathParams.get("id"), -1);
    }

    private static Set<String> split(String filter) {
        Set<String> parts = new LinkedHashSet<>();
        if (filter != null) {
            for (String part : filter.split("\\|")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    /** Epoch seconds of the start of the day yyyyMMdd (plus extra days), in this machine's zone. */
    private static long dayStart(String yyyymmdd, int plusDays) {
        if (yyyymmdd == null) {
            return plusDays == 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
        return java.time.LocalDate.parse(yyyymmdd, java.time.format.DateTimeFormatter.BASIC_ISO_DATE).plusDays(plusDays)
                .atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    private static List<JsonObject> snapshot(List<JsonObject> items) {
        synchronized (items) {
            return new ArrayList<>(items);
        }
    }

    private static List<JsonObject> select(List<JsonObject> items, Predicate<JsonObject> filter) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject item : snapshot(items)) {
            if (filter.test(item)) {
                selected.add(item);
            }
        }
        return selected;
    }

    private static JsonObject find(List<JsonObject> items, int id) {
        for (JsonObject item : snapshot(items)) {
            if (item.get("id").getAsInt() == id) {
                return item;
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static StubServer.Response unauthorized() {
        return StubServer.Response.json(401, "{\"error\":\"invalid access token\"}");
    }

    private static StubServer.Response notFound() {
        return StubServer.Response.json(404, "{\"error\":\"not found\"}");
    }

    private synchronized int nextId() {
        return nextNotificationId++;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    // --------------------------------------------------------------------------------------- items

    /** category "image" (shown with its picture), "text" (shown as text) or "video". */
    public static JsonObject newsItem(int id, String title, String body, String category, boolean isPublic, String videoUrl) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("newTitle", title);
        n.addProperty("newDescription", body);
        n.addProperty("newAuthor", "Comunicación");
        n.addProperty("newPublicDate", "2024-03-0" + (1 + id % 9) + "T10:00:00.000+0100");
        n.addProperty("category", category);
        n.addProperty("subscriptionCategory", "Universidad");
        n.addProperty("videoUrl", videoUrl);
        n.addProperty("isPublic", isPublic);
        return n;
    }

    public static JsonObject event(int id, String title, String category, String colour, long startsAt, long endsAt) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("title", title);
        e.addProperty("description", "<p>" + title + "</p>");
        e.addProperty("author", "Vicerrectorado");
        e.addProperty("organizer", "Servicio de Actividades");
        e.addProperty("startsAt", startsAt);
        e.addProperty("endsAt", endsAt);
        e.addProperty("isAllDay", false);
        JsonObject type = new JsonObject();
        type.addProperty("name", category);
        type.addProperty("colour", colour);
        e.add("type", type);
        return e;
    }

    /** A promotion with one subscribe button and one link button. */
    public static JsonObject promotion(int id, String title, int categoryId, boolean highlighted, boolean popup) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("title", title);
        p.addProperty("description", "<p>" + title + "</p>");
        p.addProperty("conditions", "Para la comunidad universitaria");
        p.addProperty("startsAt", String.valueOf(now() - 86400));
        p.addProperty("endsAt", String.valueOf(now() + 10 * 86400));
        p.addProperty("promotionsCategoryId", String.valueOf(categoryId));
        p.addProperty("ishighlighted", highlighted);
        p.addProperty("superpromotion", popup);
        p.addProperty("hideTitle", false);
        p.addProperty("fromUniversityOwner", true);
        p.addProperty("nameAuthor", "Universidad");
        p.addProperty("destiny", "detail");
        JsonArray buttons = new JsonArray();
        buttons.add(button("Apuntarme", "Apuntado", "subscribe", null));
        buttons.add(button("Más información", null, "other", "https://www.example.org/promo/" + id));
        p.add("buttons", buttons);
        return p;
    }

    private static JsonObject button(String text, String textSubscribed, String type, String url) {
        JsonObject b = new JsonObject();
        b.addProperty("text", text);
        b.addProperty("textSubscribed", textSubscribed);
        b.addProperty("type", type);
        b.addProperty("url", url);
        return b;
    }

    /** answerType "text", "multiple" (with options) or "image". */
    public static JsonObject challenge(int id, String title, String answerType, String... options) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("title", title);
        c.addProperty("author", "Campus Sostenible");
        c.addProperty("category", "Medio ambiente");
        c.addProperty("description", "<p>" + title + "</p>");
        c.addProperty("question", title + "?");
        c.addProperty("answerType", answerType);
        c.addProperty("endsAt", now() + 15 * 86400);
        JsonArray conditions = new JsonArray();
        conditions.add("Una respuesta por persona");
        c.add("conditions", conditions);
        JsonArray prizes = new JsonArray();
        JsonObject prize = new JsonObject();
        prize.addProperty("title", "Lote de libros");
        prize.addProperty("description", "Para la mejor respuesta");
        prizes.add(prize);
        c.add("prizes", prizes);
        JsonArray choices = new JsonArray();
        for (int i = 0; i < options.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id * 10 + i);
            o.addProperty("name", options[i]);
            choices.add(o);
        }
        c.add("challengeOptions", choices);
        return c;
    }

    public static JsonObject notification(int id, String title, String body, boolean fromBank) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("date", now() - id % 1000);
        n.addProperty("pending", true);
        n.addProperty("title", title);
        n.addProperty("body", body);
        n.addProperty("allowDelete", true);
        n.addProperty("fromBank", fromBank);
        return n;
    }

    public static JsonObject targetGroup(String title, String property, String... namesAndValues) {
        JsonObject group = new JsonObject();
        group.addProperty("title", title);
        JsonArray children = new JsonArray();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            JsonObject child = new JsonObject();
            child.addProperty("name", namesAndValues[i]);
            child.addProperty("property", property);
            child.addProperty("value", namesAndValues[i + 1]);
            children.add(child);
        }
        group.add("targets", children);
        return group;
    }

    private void seed() {
        news.add(newsItem(1, "Abierta la matrícula de verano", "<p>Ya puedes matricularte en los cursos de verano.</p>", "image", true, null));
        news.add(newsItem(2, "Nuevo horario de biblioteca", "<p>La biblioteca abre 24 horas en exámenes.</p>", "text", false, null));
        news.add(newsItem(3, "Vídeo: inauguración del curso", "<p>Resumen del acto.</p>", "video", true, "https://www.youtube.com/watch?v=campus0001"));
        long day = 86400;
        long start = (now() / day + 2) * day + 9 * 3600;
        events.add(event(1, "Jornada de puertas abiertas", "Institucional", "#1E88E5", start, start + 3 * 3600));
        events.add(event(2, "Concierto de primavera", "Cultura", "#8E24AA", start + day, start + day + 2 * 3600));
        events.add(event(3, "Torneo de ajedrez", "Deportes", "#43A047", start + 3 * day, start + 3 * day + 5 * 3600));
        promoCategories.add(category(1, "Cultura", "#8E24AA"));
        promoCategories.add(category(2, "Deportes", "#43A047"));
        promotions.add(promotion(1, "Descuento en el teatro", 1, true, false));
        promotions.add(promotion(2, "Gimnasio gratis un mes", 2, true, true));
        promotions.add(promotion(3, "Museo con entrada reducida", 1, false, false));
        challenges.add(challenge(1, "Cuéntanos tu idea para un campus verde", "text"));
        challenges.add(challenge(2, "¿Cuántos árboles hay en el campus", "multiple", "Menos de 500", "Entre 500 y 1000", "Más de 1000"));
        challenges.add(challenge(3, "Fotografía tu rincón favorito", "image"));
        List<JsonObject> everybody = Collections.synchronizedList(new ArrayList<>());
        everybody.add(notification(1, "Bienvenida", "Te damos la bienvenida a la app del campus.", false));
        everybody.add(notification(2, "Plazo de becas", "El plazo de solicitud de becas termina el viernes.", false));
        notifications.put("*", everybody);
        commercialNotifications.add(notification(501, "Oferta para estudiantes", "Cuenta joven sin comisiones.", true));
        targets.add(targetGroup("Grados", "degree", "Grado en Informática", "informatica", "Grado en Historia", "historia"));
        targets.add(targetGroup("Cursos", "course", "Primer curso", "1", "Segundo curso", "2"));
    }

    private static JsonObject category(int id, String name, String color) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("color", color);
        return c;
    }
}
