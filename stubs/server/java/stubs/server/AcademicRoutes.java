package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Campus backend routes of the academic, utility and settings features: content pages (contact,
 * navigation lists and texts, simple texts, social networks, forms), exams, marks, classes,
 * timetables, QR attendance, form replies and the users' subscriptions. The academic records are
 * kept per user (user "*": everybody without a record of their own); what the app sends (form
 * replies, QR presences, subscription choices) is stored.
 */
public class AcademicRoutes {
    /** Everybody without records of their own. */
    public static final String ANY = "*";

    /** Content pages by "destinyType/keyName" (the content_info JSON of each). */
    public final Map<String, JsonObject> pages = new ConcurrentHashMap<>();
    /** Per user: exams (objects of subjectTit, date, dateHour, group, observations, examType, classRooms). */
    public final Map<String, JsonArray> exams = new ConcurrentHashMap<>();
    /** Per user: academic years ("cursos": id, descripcion, sel). */
    public final Map<String, JsonArray> courses = new ConcurrentHashMap<>();
    /** Per user and year ("user/year"): degrees with their subjects' marks ("grados"). */
    public final Map<String, JsonArray> degrees = new ConcurrentHashMap<>();
    /** Per user: classes info (widgets, subjects, subjectsTeacher, headerImage). */
    public final Map<String, JsonObject> classes = new ConcurrentHashMap<>();
    /** Per user: timetable days (day yyyyMMdd, schedule). */
    public final Map<String, JsonArray> timetables = new ConcurrentHashMap<>();
    /** QR codes shown in class: code -> what the attendance is for. */
    public final Map<String, String> qrSessions = new ConcurrentHashMap<>();
    /** Subscription categories offered: key -> title. */
    public final Map<String, String> subscriptionCategories = Collections.synchronizedMap(new LinkedHashMap<>());

    /** What the app sent: the QR presences (user, qrCode, widgetId, dni, email, what). */
    public final List<JsonObject> presences = Collections.synchronizedList(new ArrayList<>());
    /** The form replies (formId, user, content, author, name). */
    public final List<JsonObject> formReplies = Collections.synchronizedList(new ArrayList<>());
    /** Per user: subscription key -> accepted. */
    public final Map<String, Map<String, Boolean>> subscriptions = new ConcurrentHashMap<>();

    private final CampusServer server;

    public AcademicRoutes(CampusServer server) {
        this.server = server;
        seed();
        server.route("POST", "/api/v7_2/content_info", this::contentInfo)
                .route("GET", "/api/v7_2/content_info", this::contentInfo)
                .route("POST", "/api/v7/exams", r -> userList(r, exams, "exams", "access_token"))
                .route("POST", "/api/v7_1/notes", this::notes)
                .route("POST", "/api/v7_2/classes_info", this::classesInfo)
                .route("POST", "/api/v7/timetables", r -> userList(r, timetables, "timetables", "accessToken"))
                .route("POST", "/api/v8_1/qr_presence", this::qrPresence)
                .route("POST", "/api/v7/form_messages/{id}/reply", this::formReply)
                .route("POST", "/api/v7/user_subscriptions", this::subscriptionList)
                .route("POST", "/api/v7/user_subscriptions/edit", this::editSubscription);
    }

    private void seed() {
        pages.put("contact/contact", json("{title:'Contacto',hasLocations:true,locations:["
                + "{name:'Rectorado',address:'Campus Las Lagunillas, Edificio B1',email:'info@campus-app.example',phone:'953000100',hasLocation:true},"
                + "{name:'Registro General',address:'Campus Las Lagunillas, Edificio C2',email:'registro@campus-app.example',phone:'953000200',hasLocation:true}]}"));
        pages.put("navList/services", json("{name:'Servicios',navegable:["
                + "{name:'Biblioteca',url:'https://campus-app.example/library',navegable:[]},"
                + "{name:'Deportes',navegable:[{name:'Horarios',description:'<p>De lunes a viernes de 8:00 a 22:00.</p>',navegable:[]}]}]}"));
        pages.put("navText/about", json("{title:'La universidad',content:["
                + "{title:'Historia',text:'<p>Fundada en 1993.</p>'},{title:'Campus',text:'<p>Dos campus.</p>'}]}"));
        pages.put("simpleText/welcome", json("{title:'Bienvenida',text:'<p>Bienvenido a tu universidad.</p>'}"));
        pages.put("social/social", json("{title:'Redes sociales',socialNetworks:["
                + "{name:'YouTube',type:'youtube',channel:'UC_campus'},{name:'Twitter',type:'twitter',socialId:'campus'},"
                + "{name:'Twitter Deportes',type:'twitter',socialId:'campus_deportes'},"
                + "{name:'Facebook',type:'facebook',url:'https://campus-app.example/facebook'}]}"));
        JsonObject forms = json("{title:'Ayuda',content:["
                + "{id:1,title:'Contacta con nosotros',description:'Escríbenos tu consulta.'},"
                + "{id:2,title:'Incidencia en el aula',description:'Indica el aula y lo ocurrido.',fields:["
                + "{title:'Aula',type:'text',required:true},{title:'Descripción',type:'area',required:true},{title:'Teléfono',type:'phone',required:false}]}]}");
        pages.put("form/help", forms);
        pages.put("forms/help", forms);

        exams.put(ANY, json("{e:[{subjectTit:'Cálculo',date:'20/01/2025',dateHour:'09:00',group:'A',observations:'Traer calculadora',examType:'Final',classRooms:'Aula 12'},"
                + "{subjectTit:'Física',date:'27/01/2025',dateHour:'16:00',group:'B',examType:'Final',classRooms:'Aula 3'}]}").getAsJsonArray("e"));
        courses.put(ANY, json("{c:[{id:'2023',descripcion:'2023-24',sel:'N'},{id:'2024',descripcion:'2024-25',sel:'S'}]}").getAsJsonArray("c"));
        degrees.put(ANY + "/2024", json("{d:[{codigo:'G01',nombre:'Grado en Ingeniería Informática',asignaturas:["
                + "{nombre:'Cálculo',creditos:'6',tipo:'Básica',calificacion:'Notable',nota:'7.5'},"
                + "{nombre:'Física',creditos:'6',tipo:'Básica',calificacion:'Aprobado',nota:'5.8'}]}]}").getAsJsonArray("d"));
        degrees.put(ANY + "/2023", json("{d:[{codigo:'G01',nombre:'Grado en Ingeniería Informática',asignaturas:["
                + "{nombre:'Álgebra',creditos:'6',tipo:'Básica',calificacion:'Sobresaliente',nota:'9.1'}]}]}").getAsJsonArray("d"));
        classes.put(ANY, json("{headerImage:'',widgets:[],subjects:[{id:1,name:'Cálculo',professor:'Ana Ruiz',groupName:'A',"
                + "subjectUrl:'https://campus-app.example/subjects/1'}],subjectsTeacher:[]}"));
        timetables.put(ANY, new JsonArray());
        // the sample timetable: today and tomorrow, whenever it starts
        LocalDate today = LocalDate.now();
        timetables.get(ANY).add(json("{day:'" + today.format(DateTimeFormatter.BASIC_ISO_DATE) + "',schedule:["
                + "{subjectTitle:'Cálculo',degreeTitle:'Grado en Ingeniería Informática',starts:'09:00',ends:'11:00',location:'Aula 12'}]}"));
        timetables.get(ANY).add(json("{day:'" + today.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "',schedule:["
                + "{subjectTitle:'Física',degreeTitle:'Grado en Ingeniería Informática',starts:'12:00',ends:'14:00',location:'Aula 3'}]}"));
        qrSessions.put("CLASS-CALCULO-1", "Cálculo, grupo A");
        subscriptionCategories.put("newsletter", "Boletín semanal");
        subscriptionCategories.put("sports", "Deportes");
    }

    // ------------------------------------------------------------------------------ content pages

    /** content_info of the destinies of this part; other destinies are left to the other routes. */
    private StubServer.Response contentInfo(StubServer.Request r) {
        JsonObject body = body(r);
        boolean get = "GET".equals(r.method);
        String destiny = get ? r.query.get("destinyType") : str(body, "destinyType");
        String key = get ? r.query.get("keyName") : str(body, "keyName");
        JsonObject page = pages.get(destiny + "/" + key);
        if (page == null) {
            return null;
        }
        if (!get && user(body) == null) {
            return unauthorized();
        }
        return StubServer.Response.json(page);
    }

    // ------------------------------------------------------------------------- academic records

    /** The user's list (or everybody's) under listKey, with the token under tokenKey. */
    private StubServer.Response userList(StubServer.Request r, Map<String, JsonArray> records, String listKey, String tokenKey) {
        JsonObject body = body(r);
        String user = user(body);
        if (user == null) {
            return unauthorized();
        }
        JsonObject answer = new JsonObject();
        answer.add(listKey, recordOf(records, user, new JsonArray()));
        answer.addProperty(tokenKey, str(body, "accessToken"));
        return StubServer.Response.json(answer);
    }

    /** Without year: the user's academic years; with it: the degrees and marks of that year. */
    private StubServer.Response notes(StubServer.Request r) {
        JsonObject body = body(r);
        String user = user(body);
        if (user == null) {
            return unauthorized();
        }
        JsonArray years = recordOf(courses, user, null);
        if (years == null || years.size() == 0) {
            return error(403, "No constan calificaciones para este usuario");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", str(body, "accessToken"));
        String year = r.query.get("year");
        if (year == null) {
            answer.add("cursos", years);
        } else {
            JsonArray marks = degrees.containsKey(user + "/" + year) ? degrees.get(user + "/" + year) : degrees.get(ANY + "/" + year);
            answer.add("grados", marks != null ? marks : new JsonArray());
        }
        return StubServer.Response.json(answer);
    }

    private StubServer.Response classesInfo(StubServer.Request r) {
        JsonObject body = body(r);
        String user = user(body);
        if (user == null) {
            return unauthorized();
        }
        JsonObject info = classes.containsKey(user) ? classes.get(user) : classes.get(ANY);
        JsonObject answer = info != null ? info.deepCopy() : new JsonObject();
        answer.addProperty("accessToken", str(body, "accessToken"));
        return StubServer.Response.json(answer);
    }

    // ----------------------------------------------------------------------------- what is sent

    /** A code shown in class records the user's attendance; any other code is refused. */
    private StubServer.Response qrPresence(StubServer.Request r) {
        JsonObject body = body(r);
        String user = user(body);
        if (user == null) {
            return unauthorized();
        }
        String code = str(body, "qrCode");
        String what = code == null ? null : qrSessions.get(code);
        if (what == null) {
            return error(422, "Código QR no válido");
        }
        boolean again;
        synchronized (presences) {
            again = presences.stream().anyMatch(p -> user.equals(str(p, "user")) && code.equals(str(p, "qrCode")));
            if (!again) {
                JsonObject presence = new JsonObject();
                presence.addProperty("user", user);
                presence.addProperty("qrCode", code);
                presence.add("widgetId", body.get("widgetId"));
                presence.addProperty("dni", str(body, "dni"));
                presence.addProperty("email", str(body, "email"));
                presence.addProperty("what", what);
                presences.add(presence);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", (again ? "Asistencia ya registrada: " : "Asistencia registrada: ") + what);
        answer.addProperty("accessToken", str(body, "accessToken"));
        return StubServer.Response.json(answer);
    }

    /** A reply to a form of a forms page held here; anonymous replies (no token) are taken too. */
    private StubServer.Response formReply(StubServer.Request r) {
        JsonObject body = body(r);
        int formId = Integer.parseInt(r.pathParams.get("id"));
        if (!formExists(formId)) {
            return error(404, "Formulario no encontrado");
        }
        JsonObject message = body.has("message") && body.get("message").isJsonObject() ? body.getAsJsonObject("message") : new JsonObject();
        if (str(message, "content") == null || str(message, "content").trim().isEmpty()) {
            return error(422, "El mensaje está vacío");
        }
        JsonObject reply = message.deepCopy();
        JsonObject stored = message.deepCopy();
        stored.addProperty("formId", formId);
        stored.addProperty("user", user(body));
        synchronized (formReplies) {
            reply.addProperty("id", formReplies.size() + 1);
            stored.addProperty("id", formReplies.size() + 1);
            formReplies.add(stored);
        }
        JsonObject answer = new JsonObject();
        answer.add("forms_message", reply);
        return StubServer.Response.json(answer);
    }

    private boolean formExists(int formId) {
        for (Map.Entry<String, JsonObject> page : pages.entrySet()) {
            if (page.getKey().startsWith("form") && page.getValue().has("content")) {
                for (JsonElement form : page.getValue().getAsJsonArray("content")) {
                    if (form.getAsJsonObject().get("id").getAsInt() == formId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private StubServer.Response subscriptionList(StubServer.Request r) {
        JsonObject body = body(r);
        String user = user(body);
        if (user == null) {
            return unauthorized();
        }
        Map<String, Boolean> chosen = subscriptions.getOrDefault(user, Collections.emptyMap());
        JsonArray list = new JsonArray();
        synchronized (subscriptionCategories) {
            subscriptionCategories.forEach((key, title) -> {
                JsonObject category = new JsonObject();
                category.addProperty("key", key);
                category.addProperty("title", title);
                category.addProperty("acceptation", chosen.getOrDefault(key, false));
                list.add(category);
            });
        }
        JsonObject answer = new JsonObject();
        answer.add("userSubscription", list);
        answer.addProperty("accessToken", str(body, "accessToken"));
        return StubServer.Response.json(answer);
    }

    private StubServer.Response editSubscription(StubServer.Request r) {
        JsonObject body = body(r);
        String user = user(body);
        if (user == null) {
            return unauthorized();
        }
        JsonObject choice = body.has("userSubscription") ? body.getAsJsonObject("userSubscription") : new JsonObject();
        String key = str(choice, "key");
        if (key == null || !subscriptionCategories.containsKey(key)) {
            return error(404, "Suscripción no encontrada");
        }
        boolean accepted = choice.has("acceptation") && choice.get("acceptation").getAsBoolean();
        subscriptions.computeIfAbsent(user, u -> new ConcurrentHashMap<>()).put(key, accepted);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("acceptation", accepted);
        return StubServer.Response.json(answer);
    }

    // ---------------------------------------------------------------------------------- helpers

    private static <T> T recordOf(Map<String, T> records, String user, T none) {
        T own = records.get(user);
        if (own != null) {
            return own;
        }
        T any = records.get(ANY);
        return any != null ? any : none;
    }

    /** The user of the access token in the body, or null. */
    private String user(JsonObject body) {
        String token = str(body, "accessToken");
        return token == null ? null : server.tokens.get(token);
    }

    private static JsonObject body(StubServer.Request r) {
        String text = r.bodyText();
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject object, String key) {
        return object != null && object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : null;
    }

    /** Parses lenient JSON (single quotes, unquoted names) of the sample data. */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static StubServer.Response unauthorized() {
        return error(401, "Unauthorized");
    }

    private static StubServer.Response error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return StubServer.Response.json(code, answer);
    }
}
