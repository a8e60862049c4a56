package stubs.server;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Stand-in for the symposium service (events, their programme and speakers, and the users' bookings) that the app
 * reaches at the endpoint and with the API key of its app configuration (symposiumEndPoint, symposiumApiKey).
 * Keeps the events and the bookings, searches and pages the events, signs users in with their campus token and
 * answers each user's bookings.
 */
public class SymposiumServer extends StubServer {
    /** The client_id that every call must carry (the app configuration's symposiumApiKey). */
    public String apiKey = "symposium-key";
    /** Campus access token -> user name (e.g. the campus backend's); login refuses the tokens it doesn't know. */
    public Function<String, String> appUsers = token -> null;

    public final Map<Integer, Event> events = new LinkedHashMap<>();
    public final Map<String, String> categories = new LinkedHashMap<>();
    public final Map<Integer, String> types = new LinkedHashMap<>();
    public final List<Booking> bookings = new ArrayList<>();
    /** Symposium session token -> user name. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();

    /** One event with its programme, speakers, dates and sponsors (lists of JSON objects). */
    public static class Event {
        public int id;
        public String title, summary, description, place, timezone = "Europe/Madrid", url, image, registrationUrl;
        public Double lat, lng;
        public long opening, closing;
        public List<Integer> types = new ArrayList<>();
        public List<String> categories = new ArrayList<>();
        public final List<Map<String, Object>> programme = new ArrayList<>(), speakers = new ArrayList<>(),
                dates = new ArrayList<>(), sponsors = new ArrayList<>();
    }

    /** One user's booking (attendance) of an event. */
    public static class Booking {
        public int id, eventId, ticketId;
        public String username, name, surname, email, ticketName, currency = "EUR";
        public double price;
        /** pending, confirmed or rejected */
        public String status = "pending";
        public boolean canceled;
        public long created = System.currentTimeMillis() / 1000;
    }

    public SymposiumServer() {
        route("POST", "/appcrue/v1/login", this::login);
        route("GET", "/appcrue/v1/events", this::searchEvents);
        route("GET", "/appcrue/v1/events/{id}", this::event);
        route("GET", "/appcrue/v1/attendances", this::attendances);
        route("GET", "/appcrue/v1/attendances/{id}", this::attendance);
        seed();
    }

    private void seed() {
        long day = 24 * 3600, now = System.currentTimeMillis() / 1000;
        categories.put("cat-1", "Ciencia");
        categories.put("cat-2", "Cultura");
        types.put(1, "Congreso");
        types.put(2, "Jornada");
        Event congress = addEvent("Congreso de Inteligencia Artificial", "Ponencias y talleres sobre IA",
                "<p>Tres días de ponencias y talleres sobre inteligencia artificial.</p>", "Campus Las Lagunillas, Jaén",
                now + 10 * day, now + 12 * day, 1, "cat-1");
        congress.lat = 37.7878;
        congress.lng = -3.7765;
        programme(congress, "Inauguración", "<p>Bienvenida del rector</p>", congress.opening, congress.opening + 3600);
        programme(congress, "Aprendizaje profundo", "<p>Taller práctico</p>", congress.opening + 7200, congress.opening + 14400);
        speaker(congress, "Elena Sánchez", "Universidad de Jaén", "<p>Catedrática de Ciencias de la Computación.</p>");
        addEvent("Jornada de Patrimonio Cultural", "El patrimonio de Jaén", "<p>Visitas y charlas sobre patrimonio.</p>",
                "Edificio Zabaleta, Jaén", now + 20 * day, now + 20 * day + 6 * 3600, 2, "cat-2");
        addEvent("Semana de la Ciencia", "Divulgación científica", "<p>Actividades de divulgación.</p>",
                "Campus Científico-Tecnológico de Linares", now + 30 * day, now + 35 * day, 2, "cat-1");
    }

    public Event addEvent(String title, String summary, String description, String place, long opening, long closing,
                          int type, String category) {
        Event event = new Event();
        event.id = events.size() + 1;
        event.title = title;
        event.summary = summary;
        event.description = description;
        event.place = place;
        event.opening = opening;
        event.closing = closing;
        event.types.add(type);
        event.categories.add(category);
        event.url = "https://symposium.example/events/" + event.id;
        event.registrationUrl = event.url + "/registration";
        events.put(event.id, event);
        return event;
    }

    public void programme(Event event, String title, String description, long opening, long closing) {
        event.programme.add(map("title", title, "description", description, "opening_date", opening, "closing_date", closing));
    }

    public void speaker(Event event, String name, String location, String curriculum) {
        event.speakers.add(map("id", event.speakers.size() + 1, "name", name, "picture", null,
                "current_location", location, "curriculum", curriculum));
    }

    /** Books an event for a user, as the registration form of the event does. */
    public Booking book(String username, String name, String surname, String email, int eventId, String ticketName,
                        double price, String status) {
        Booking booking = new Booking();
        booking.id = bookings.size() + 1;
        booking.ticketId = 5000 + booking.id;
        booking.username = username;
        booking.name = name;
        booking.surname = surname;
        booking.email = email;
        booking.eventId = eventId;
        booking.ticketName = ticketName;
        booking.price = price;
        booking.status = status;
        synchronized (bookings) {
            bookings.add(booking);
        }
        return booking;
    }

    private Response login(Request request) {
        if (!apiKey.equals(request.query.get("client_id"))) {
            return error(403, "invalid client_id");
        }
        Map<?, ?> body = request.json(Map.class);
        String username = body == null ? null : appUsers.apply(String.valueOf(body.get("authtoken")));
        if (username == null) {
            return error(401, "invalid token");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, username);
        return Response.json(map("user_id", intOrZero(String.valueOf(body.get("user_id"))), "authtoken", token));
    }

    private Response searchEvents(Request request) {
        if (!apiKey.equals(request.query.get("client_id"))) {
            return error(403, "invalid client_id");
        }
        String search = fold(request.query.get("search"));
        List<String> typeIds = request.queryAll("event_type[]"), categoryIds = request.queryAll("event_category[]");
        boolean past = "past".equals(request.query.get("list_type"));
        long now = System.currentTimeMillis() / 1000;
        List<Event> found = new ArrayList<>();
        Set<Integer> typesFound = new LinkedHashSet<>();
        Set<String> categoriesFound = new LinkedHashSet<>();
        for (Event event : events.values()) {
            boolean matches = (event.closing < now) == past
                    && (search.isEmpty() || fold(event.title + " " + event.summary + " " + event.description + " " + event.place).contains(search))
                    && (typeIds.isEmpty() || event.types.stream().anyMatch(t -> typeIds.contains(String.valueOf(t))))
                    && (categoryIds.isEmpty() || event.categories.stream().anyMatch(categoryIds::contains));
            if (matches) {
                found.add(event);
                typesFound.addAll(event.types);
                categoriesFound.addAll(event.categories);
            }
        }
        found.sort((a, b) -> Long.compare(past ? b.opening : a.opening, past ? a.opening : b.opening));
        int limit = intParam(request, "limit", 10), page = Math.max(1, intParam(request, "page", 1));
        List<Object> pageEvents = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            pageEvents.add(eventJson(found.get(i), null));
        }
        List<Object> typesJson = new ArrayList<>(), categoriesJson = new ArrayList<>();
        typesFound.forEach(id -> typesJson.add(map("id", id, "name", types.get(id))));
        categoriesFound.forEach(id -> categoriesJson.add(map("id", id, "name", categories.get(id), "partner_id", 1)));
        return Response.json(map("status", 200, "total", found.size(), "events", pageEvents,
                "event_types_found", typesJson, "event_categories_found", categoriesJson));
    }

    private Response event(Request request) {
        if (!apiKey.equals(request.query.get("client_id"))) {
            return error(403, "invalid client_id");
        }
        Event event = events.get(intOrZero(request.pathParams.get("id")));
        if (event == null) {
            return error(404, "event not found");
        }
        String data = request.query.get("data");
        List<String> expand = data == null ? new ArrayList<>() : Arrays.asList(data.split(","));
        return Response.json(map("status", 200, "total", 1, "events", List.of(eventJson(event, expand))));
    }

    private Response attendances(Request request) {
        String username = sessionUser(request);
        if (!apiKey.equals(request.query.get("client_id"))) {
            return error(403, "invalid client_id");
        }
        if (username == null) {
            return error(401, "invalid authtoken");
        }
        List<Booking> own = new ArrayList<>();
        synchronized (bookings) {
            bookings.stream().filter(b -> b.username.equals(username)).forEach(own::add);
        }
        int limit = intParam(request, "limit", 10), page = Math.max(1, intParam(request, "page", 1));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(own.size(), page * limit); i++) {
            Booking b = own.get(i);
            Event event = events.get(b.eventId);
            items.add(map("id", b.id, "event_id", b.eventId, "ticket_id", b.ticketId, "user_id", 0,
                    "created_timestamp", b.created, "invoice_id", b.id,
                    "created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(b.created * 1000)),
                    "check_in", null, "event_title", event.title, "event_summary", event.summary, "event_image", event.image,
                    "event_url", event.url, "confirm", "confirmed".equals(b.status) ? "confirm" : b.status,
                    "canceled", b.canceled, "managed", map("attendance_id", b.id, "user", 0, "name", b.name, "email", b.email)));
        }
        return Response.json(map("total", own.size(), "attendances", items));
    }

    private Response attendance(Request request) {
        String username = sessionUser(request);
        if (!apiKey.equals(request.query.get("client_id"))) {
            return error(403, "invalid client_id");
        }
        if (username == null) {
            return error(401, "invalid authtoken");
        }
        int id = intOrZero(request.pathParams.get("id"));
        Booking b;
        synchronized (bookings) {
            b = bookings.stream().filter(x -> x.id == id && x.username.equals(username)).findFirst().orElse(null);
        }
        if (b == null) {
            return error(404, "attendance not found");
        }
        Map<String, Object> event = eventJson(events.get(b.eventId), null);
        event.put("partner_id", 1);
        return Response.json(map(
                "user", map("id", 0, "name", b.name, "surname", b.surname, "email", b.email),
                "event", event,
                "registration", map("id", b.id, "invoice_id", b.id, "ticket_id", b.ticketId, "ticket_name", b.ticketName,
                        "ticket_currency_code", b.currency, "ticket_price", b.price, "amount", b.price,
                        "status", b.canceled ? "canceled" : b.status, "payment_status", b.price > 0 ? "paid" : "free",
                        "products", new ArrayList<>())));
    }

    private Map<String, Object> eventJson(Event e, List<String> expand) {
        Map<String, Object> json = map("id", e.id, "title", e.title, "summary", e.summary, "description", e.description,
                "place", e.place, "lat", e.lat, "lng", e.lng, "timezone", e.timezone, "opening_date", e.opening,
                "closing_date", e.closing, "url", e.url, "image", e.image, "registration_url", e.registrationUrl);
        if (expand != null) {
            Map<String, List<Map<String, Object>>> parts = map("programme", e.programme, "speakers", e.speakers,
                    "dates", e.dates, "sponsors", e.sponsors, "notifications", new ArrayList<>(), "attendees", attendees(e));
            parts.forEach((key, value) -> {
                if (expand.contains(key)) {
                    json.put(key, value);
                }
            });
        }
        return json;
    }

    private List<Map<String, Object>> attendees(Event event) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (bookings) {
            for (Booking b : bookings) {
                if (b.eventId == event.id && "confirmed".equals(b.status) && !b.canceled) {
                    list.add(map("attending_id", b.id, "name", b.name + " " + b.surname));
                }
            }
        }
        return list;
    }

    private String sessionUser(Request request) {
        String token = request.query.get("authtoken");
        return token == null ? null : sessions.get(token);
    }

    private static String fold(String text) {
        return text == null ? "" : Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT).trim();
    }

    private static int intParam(Request request, String name, int otherwise) {
        String value = request.query.get(name);
        return value == null || !value.matches("\\d+") ? otherwise : Integer.parseInt(value);
    }

    private static int intOrZero(String value) {
        return value != null && value.matches("\\d+") ? Integer.parseInt(value) : 0;
    }

    private static Response error(int code, String message) {
        return Response.json(code, map("error", message));
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }
}
