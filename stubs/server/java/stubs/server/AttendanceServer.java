package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.CardServer.map;

/**
 * Stand-in for the attendance service (the "serviceUrl" of the attendance tile; paths at its root): it keeps the
 * members and their roles, the organisers' topics (activities with their dates and weekly timetables), the
 * attendance events with their 6-digit codes, and the attendances registered to them. Users sign in with their
 * card service session.
 */
public class AttendanceServer extends StubServer {

    /** An attendance event opened by an organiser. */
    public static final class Event {
        public final String id;
        public final String code;
        public final String organiserId;
        public final Map<String, Object> topic;
        public final Map<String, Object> request;
        public final Date openingTime;
        public Date reopeningTime;
        public Date closingTime;
        public final List<Map<String, Object>> attendances = new ArrayList<>();

        Event(String id, String code, String organiserId, Map<String, Object> topic, Map<String, Object> request) {
            this.id = id;
            this.code = code;
            this.organiserId = organiserId;
            this.topic = topic;
            this.request = request;
            this.openingTime = new Date();
            this.reopeningTime = openingTime;
        }
    }

    /** Role of each member in the service (user id -> "ORGANISER" or "ATTENDEE"); members not listed attend. */
    public final Map<String, String> roles = new ConcurrentHashMap<>();
    /** The app versions with which each member signed up. */
    public final Map<String, String> members = new ConcurrentHashMap<>();
    /** General parameters (attendance.*). */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Topics of each organiser (user id -> topics as the service sends them). */
    public final Map<String, List<Map<String, Object>>> topics = new ConcurrentHashMap<>();
    public final Map<String, Event> events = new ConcurrentHashMap<>();

    private final CardServer cards;
    private final Random random = new Random();
    private int nextId = 1;

    public AttendanceServer(CardServer cards) {
        this.cards = cards;
        params.put("attendance.version", "1");
        params.put("attendance.location.required", "false");
        params.put("attendance.expiration.minutes", "15");
        params.put("attendance.ble.seconds", "10");
        params.put("attendance.note.visible", "false");
        params.put("attendance.note.required", "false");
        params.put("attendance.reopening.minutes", "120");
        params.put("attendance.reopened.minutes", "5");
        params.put("attendance.note.qr.organiser.enabled", "true");
        params.put("attendance.note.qr.attendee.enabled", "true");
        params.put("attendance.topic.editable", "true");
        params.put("attendance.mode.visible", "true");
        params.put("attendance.qr.capture.enabled", "true");
        params.put("attendance.note.organiser.required", "false");
        route("POST", "/addMember", r -> withUser(r, u -> addMember(r, u)));
        route("GET", "/getParams", r -> withUser(r, u -> Response.json(params)));
        route("GET", "/getTopics", r -> withUser(r, u -> Response.json(topicsOf(u))));
        route("POST", "/setTopics", r -> withUser(r, u -> setTopics(r, u)));
        route("POST", "/addTopic", r -> withUser(r, u -> addTopic(r, u)));
        route("POST", "/openEvent", r -> withUser(r, u -> openEvent(r, u)));
        route("GET", "/getEvent/{id}", r -> withUser(r, u -> getEvent(r)));
        route("POST", "/signUp/{id}", r -> withUser(r, u -> signUp(r, u)));
        route("GET", "/getAttendances/{id}", r -> withUser(r, u -> attendances(r, u)));
        route("PATCH", "/closeEvent/{id}", r -> withUser(r, u -> closeEvent(r, u)));
        route("PATCH", "/reopenEvent/{id}", r -> withUser(r, u -> reopenEvent(r, u)));
    }

    /** Adds a topic of the service ("COMMON") to an organiser: dates "yyyy-MM-dd" (or null), timetables as maps. */
    @SafeVarargs
    public final synchronized Map<String, Object> addTopic(CardServer.User organiser, String name, String info,
                                                           String startDate, String endDate, Map<String, Object>... timetables) {
        Map<String, Object> topic = map("topicId", "T" + nextId++, "name", name, "info", info, "type", "COMMON",
                "calendar", map("startDate", startDate, "endDate", endDate, "timetables", new ArrayList<>(List.of(timetables))));
        topicsOf(organiser).add(topic);
        return topic;
    }

    /** A weekly timetable: "HH:mm" times and weekdays such as "L,M,X". */
    public static Map<String, Object> timetable(String startTime, String endTime, String weekdays, String info) {
        return map("startTime", startTime, "endTime", endTime, "weekdays", weekdays, "info", info);
    }

    /** The event of a code, if one was opened with it. */
    public Event eventOfCode(String code) {
        return events.values().stream().filter(e -> e.code.equals(code)).findFirst().orElse(null);
    }

    private interface UserHandler {
        Response handle(CardServer.User user) throws Exception;
    }

    private Response withUser(Request r, UserHandler handler) throws Exception {
        CardServer.User user = cards.userOfSession(r.bearer());
        if (user == null) {
            return Response.json(401, map("type", "JwtExpirationException", "message", "Sesión caducada"));
        }
        synchronized (this) {
            return handler.handle(user);
        }
    }

    private static Response error(int code, String type, String message) {
        return Response.json(code, map("type", type, "message", message));
    }

    private List<Map<String, Object>> topicsOf(CardServer.User user) {
        return topics.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    private Response addMember(Request r, CardServer.User user) {
        members.put(user.id, String.valueOf(r.json(Map.class).get("appVersion")));
        return Response.json(map("role", roles.getOrDefault(user.id, "ATTENDEE")));
    }

    /** Edited topics replace the timetables of the user's topics with the same id; answers all the topics. */
    private Response setTopics(Request r, CardServer.User user) {
        List<?> edited = r.json(List.class);
        for (Object item : edited) {
            Map<?, ?> edit = (Map<?, ?>) item;
            for (Map<String, Object> topic : topicsOf(user)) {
                if (topic.get("topicId").equals(edit.get("topicId"))) {
                    topic.put("calendar", edit.get("calendar"));
                    topic.put("editTime", edit.get("editTime"));
                }
            }
        }
        return Response.json(topicsOf(user));
    }

    private Response addTopic(Request r, CardServer.User user) {
        Map<?, ?> body = r.json(Map.class);
        Object name = body.get("name");
        if (name == null || name.toString().isEmpty()) {
            return error(400, "TopicException", "La actividad necesita un nombre");
        }
        Map<String, Object> topic = map("topicId", "T" + nextId++, "name", name, "info", body.get("info"), "type", "CUSTOM",
                "editTime", body.get("editTime"), "calendar", body.get("calendar"));
        topicsOf(user).add(topic);
        return Response.json(topic);
    }

    private Map<String, Object> topicOf(CardServer.User user, Object topicId) {
        for (Map<String, Object> topic : topicsOf(user)) {
            if (topic.get("topicId").equals(topicId)) {
                return topic;
            }
        }
        return null;
    }

    private Response openEvent(Request r, CardServer.User user) {
        if (!"ORGANISER".equals(roles.get(user.id))) {
            return error(403, "RoleException", "Solo un organizador puede abrir eventos");
        }
        Map<String, Object> request = castMap(r.json(Map.class));
        Map<String, Object> topic = topicOf(user, request.get("topicId"));
        if (topic == null) {
            return error(404, "TopicNotFoundException", "La actividad no existe");
        }
        Event event = open(user, topic, request);
        return Response.json(withAttendance(event, event.attendances.get(0)));
    }

    /**
     * Opens an event of an organiser's topic with a new 6-digit code, the organiser's attendance its first one
     * (request: the openEvent body: startTime, endTime, info, eventType, eventNote, attendanceType, origin, location).
     */
    public synchronized Event open(CardServer.User organiser, Map<String, Object> topic, Map<String, Object> request) {
        String code;
        do {
            code = String.format("%06d", random.nextInt(1_000_000));
        } while (eventOfCode(code) != null);
        Event event = new Event("E" + nextId++, code, organiser.id, topic, request);
        events.put(event.id, event);
        event.attendances.add(attendance(organiser, "ORGANISER", request.get("attendanceType"),
                request.get("eventNote"), request.get("origin"), "ON_SITE", request.get("location")));
        return event;
    }

    private Response getEvent(Request r) {
        String id = r.pathParams.get("id");
        Event event;
        if ("true".equals(r.query.get("isCode"))) {
            event = eventOfCode(id);
            if (event == null || event.closingTime != null) {
                return error(404, "EventNotFoundException", "El código " + id + " no corresponde a ningún evento abierto");
            }
        } else {
            event = events.get(id);
            if (event == null) {
                return error(404, "EventNotFoundException", "El evento no existe");
            }
        }
        return Response.json(eventJson(event));
    }

    /** An attendee's own attendance, or one registered by the organiser with the attendee's document. */
    private Response signUp(Request r, CardServer.User user) {
        Event event = events.get(r.pathParams.get("id"));
        if (event == null) {
            return error(404, "EventNotFoundException", "El evento no existe");
        }
        if (event.closingTime != null) {
            return error(400, "EventClosedException", "El evento está cerrado");
        }
        Map<String, Object> body = castMap(r.json(Map.class));
        CardServer.User attendee = user;
        Object document = body.get("document");
        if (document != null) {
            if (!event.organiserId.equals(user.id)) {
                return error(403, "RoleException", "Solo el organizador registra asistentes por su documento");
            }
            attendee = cards.users.values().stream().filter(u -> document.toString().equalsIgnoreCase(u.document))
                    .findFirst().orElse(null);
            if (attendee == null) {
                return error(404, "MemberNotFoundException", "No hay ningún usuario con el documento " + document);
            }
        }
        for (Map<String, Object> previous : event.attendances) {
            if (((Map<?, ?>) previous.get("member")).get("username").equals(attendee.id)) {
                return error(400, "AttendanceException", "La asistencia ya estaba registrada");
            }
        }
        Map<String, Object> attendance = attendance(attendee, "ATTENDEE", body.get("attendanceType"),
                body.get("attendanceNote"), body.get("origin"), body.get("mode"), body.get("location"));
        event.attendances.add(attendance);
        return Response.json(withAttendance(event, attendance));
    }

    private Response attendances(Request r, CardServer.User user) {
        Event event = events.get(r.pathParams.get("id"));
        if (event == null || !event.organiserId.equals(user.id)) {
            return error(404, "EventNotFoundException", "El evento no existe");
        }
        return Response.json(event.attendances);
    }

    private Response closeEvent(Request r, CardServer.User user) {
        Event event = events.get(r.pathParams.get("id"));
        if (event == null || !event.organiserId.equals(user.id)) {
            return error(404, "EventNotFoundException", "El evento no existe");
        }
        if (event.closingTime == null) {
            event.closingTime = new Date();
        }
        return Response.json(eventJson(event));
    }

    private Response reopenEvent(Request r, CardServer.User user) {
        Event event = events.get(r.pathParams.get("id"));
        if (event == null || !event.organiserId.equals(user.id)) {
            return error(404, "EventNotFoundException", "El evento no existe");
        }
        long minutes = Long.parseLong(params.get("attendance.reopening.minutes"));
        if (event.closingTime != null && event.closingTime.getTime() + minutes * 60_000 < System.currentTimeMillis()) {
            return error(400, "EventReopenException", "Ha pasado el tiempo para reabrir el evento");
        }
        event.closingTime = null;
        event.reopeningTime = new Date();
        return Response.json(eventJson(event));
    }

    private Map<String, Object> member(CardServer.User user) {
        int space = user.fullname.indexOf(' ');
        return map("username", user.id, "firstname", space < 0 ? user.fullname : user.fullname.substring(0, space),
                "lastname", space < 0 ? "" : user.fullname.substring(space + 1));
    }

    private Map<String, Object> attendance(CardServer.User user, String role, Object type, Object note, Object origin,
                                           Object mode, Object location) {
        return map("member", member(user), "attendanceRole", role, "attendanceType", type == null ? "NORMAL" : type,
                "attendanceNote", note, "origin", origin, "ip", "127.0.0.1", "mode", mode == null ? "ON_SITE" : mode,
                "location", location, "serverTime", format(new Date()), "inTime", true);
    }

    private Map<String, Object> eventJson(Event event) {
        CardServer.User organiser = cards.users.get(event.organiserId);
        Map<String, Object> topic = map("topicId", event.topic.get("topicId"), "name", event.topic.get("name"),
                "info", event.topic.get("info"), "type", event.topic.get("type"), "member", member(organiser));
        return map("eventId", event.id, "topic", topic, "startTime", event.request.get("startTime"),
                "endTime", event.request.get("endTime"), "info", event.request.get("info"),
                "eventType", event.request.get("eventType"), "eventNote", event.request.get("eventNote"),
                "openingTime", format(event.openingTime), "reopeningTime", format(event.reopeningTime),
                "closingTime", event.closingTime == null ? null : format(event.closingTime), "code", event.code,
                "attendancesCount", event.attendances.size());
    }

    private Map<String, Object> withAttendance(Event event, Map<String, Object> attendance) {
        Map<String, Object> answer = eventJson(event);
        answer.putAll(attendance);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Map<?, ?> value) {
        return (Map<String, Object>) value;
    }

    static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }
}
