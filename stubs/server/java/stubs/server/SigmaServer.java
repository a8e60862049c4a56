package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SIGMA servers that the sigma modules call (the app config's sigmaUrl, which the host app hands
 * to LibraryConfiguration): the APR services (login, token validation, login message, profile photo) under
 * {@code apr/} and the SIGDROID services of SAMOV, ENCUESTAS, Moodle and TITULOS under {@code sigdroid/}, plus the
 * Moodle file downloads. Every request is a form post signed with {@code hash} = MD5 of its values sorted by key
 * (less the hash and the method's excluded fields, plus {@code metodo} and the server key {@code secreto}) joined
 * by "~"; the user is the one owning {@code token} (joined to the campus backend, also the campus user of that
 * access or university token). Answers are computed from the records each user holds.
 */
public class SigmaServer extends StubServer {

    /** Methods whose "encuesta" field (the survey JSON) is left out of the hash. */
    private static final List<String> ENCUESTA_EXCLUDED = Arrays.asList("grabarProfesorIncorrectoEnwes", "responderEncuestaEnwes");

    public final String secret;
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Files served to Moodle downloads: id -> content. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileOwners = new ConcurrentHashMap<>();
    /** The campus backend whose users are served here (joinCampus), or null. */
    private volatile CampusServer campus;

    public SigmaServer(String secret) {
        this.secret = secret;
        route("POST", "/{base}/{metodo}", this::service);
        route("GET", "/moodle/file/{id}", this::download);
    }

    /**
     * Adds a user who can log in with the password; the token is the one a host app or a login hands out (null for
     * a campus user, whose campus tokens are taken once the campus is joined).
     */
    public User addUser(String userId, String password, String fullName, String token) {
        User user = new User(userId, password, fullName);
        user.token = token;
        users.put(userId, user);
        return user;
    }

    /**
     * Serves the campus backend's users, as the university's SIGMA does for the app: the app configuration that
     * the campus backend serves points at this server (sigmaUrl, sigmaApiKey), and a campus user's access token or
     * university token opens the records held here under his user name. Call once started.
     */
    public void joinCampus(CampusServer campus) {
        this.campus = campus;
        campus.core.settings.put("sigmaUrl", url());
        campus.core.settings.put("sigmaApiKey", secret);
    }

    /** Adds a file to a Moodle module of the user and returns its resource (its url is served here). */
    public Resource addFile(User user, Module module, String name, byte[] content, long dateSeconds) {
        String id = UUID.randomUUID().toString();
        files.put(id, content);
        fileOwners.put(id, user.userId);
        Resource resource = new Resource();
        resource.name = name;
        resource.type = "file";
        resource.size = (long) content.length;
        resource.date = dateSeconds;
        resource.url = url() + "moodle/file/" + id + "?forcedownload=1";
        module.resources.add(resource);
        return resource;
    }

    // ---- requests

    private Response service(Request request) throws Exception {
        String base = request.pathParams.get("base");
        String metodo = request.pathParams.get("metodo");
        Map<String, String> form = request.form();
        if (!hash(form, metodo).equals(form.get("hash"))) {
            return error(3, "Firma de la petición no válida");
        }
        if (base.equals("apr")) {
            switch (metodo) {
                case "identificacion":
                    User user = users.get(String.valueOf(form.get("usuario")));
                    if (user == null || !user.password.equals(form.get("password"))) {
                        return error(1, "Usuario o contraseña incorrectos");
                    }
                    user.token = UUID.randomUUID().toString();
                    return Response.json(identification(user));
                case "obtenerMensajeInfoLogin":
                    JsonObject info = ok();
                    info.addProperty("mensaje", "");
                    info.addProperty("serverVersion", "stand-in");
                    return Response.json(info);
                default:
                    break;
            }
        }
        User user = userOf(form);
        if (user == null) {
            return error(2, "Sesión no válida");
        }
        switch (base + "/" + metodo) {
            case "apr/validarToken":
                return Response.json(identification(user));
            case "apr/obtenerFotoUsuario":
                return user.photo == null ? Response.text(404, "no photo")
                        : new Response(200, "image/jpeg", user.photo);
            case "sigdroid/registrarIdPushExt":
                user.registrationId = form.get("registrationID");
                return Response.json(ok());
            case "sigdroid/eliminarDispositivoExt":
                if (String.valueOf(form.get("registrationID")).equals(user.registrationId)) {
                    user.registrationId = null;
                }
                return Response.json(ok());
            case "sigdroid/obtenerCalificacionesExt":
                return Response.json(with("listaResultados", user.expedientes));
            case "sigdroid/obtenerListaEncuestasEnwes":
                return Response.json(surveyList(user));
            case "sigdroid/obtenerEncuestaCompletaEnwes":
                return surveyDetail(user, form);
            case "sigdroid/responderEncuestaEnwes":
                return answer(user, form);
            case "sigdroid/grabarProfesorIncorrectoEnwes":
                return wrongTeacher(user, form);
            case "sigdroid/obtenerRecursosMoodleExt":
                return Response.json(with("courses", user.moodleCourses));
            case "sigdroid/obtenerNotasMoodleExt":
                return Response.json(with("courses", user.moodleGrades));
            case "sigdroid/solicitarTitulosExt":
                return Response.json(with("titulos", user.titulos));
            default:
                return Response.text(404, "unknown service " + metodo);
        }
    }

    private Response download(Request request) {
        String id = request.pathParams.get("id");
        User user = userOf(request.query);
        byte[] content = files.get(id);
        if (content == null || user == null || !user.userId.equals(fileOwners.get(id))) {
            return Response.text(content == null ? 404 : 403, "not available");
        }
        return new Response(200, "application/octet-stream", content);
    }

    // ---- services

    private JsonObject identification(User user) {
        JsonObject identification = ok();
        identification.addProperty("userId", user.userId);
        identification.addProperty("token", user.token);
        identification.addProperty("fullname", user.fullName);
        JsonObject perfil = new JsonObject();
        perfil.addProperty("clavePerfil", "A");
        perfil.addProperty("descripcionPerfil", "Alumno");
        perfil.addProperty("identificado", true);
        JsonArray servicios = new JsonArray();
        for (String service : user.services) {
            JsonObject servicio = new JsonObject();
            servicio.addProperty("serviceName", service);
            servicios.add(servicio);
        }
        perfil.add("servicios", servicios);
        JsonArray perfiles = new JsonArray();
        perfiles.add(perfil);
        identification.add("perfiles", perfiles);
        return identification;
    }

    private JsonObject surveyList(User user) {
        JsonObject list = ok();
        for (String tipo : new String[]{"asignatura", "plan", "profesor"}) {
            JsonArray group = new JsonArray();
            for (Encuesta encuesta : user.encuestas) {
                if (encuesta.tipo.equals(tipo) && !encuesta.finalizada && !encuesta.profesorIncorrecto) {
                    group.add(encuesta.header());
                }
            }
            list.add("encuestas" + Character.toUpperCase(tipo.charAt(0)) + tipo.substring(1), group);
        }
        return list;
    }

    private Response surveyDetail(User user, Map<String, String> form) {
        Encuesta encuesta = find(user, JsonParser.parseString(form.get("idEncuesta")));
        if (encuesta == null || encuesta.finalizada || encuesta.profesorIncorrecto) {
            return error(10, "La encuesta no está disponible");
        }
        JsonObject detalle = encuesta.header();
        detalle.add("preguntasLibres", GSON.toJsonTree(encuesta.preguntasLibres));
        detalle.add("preguntasTest", GSON.toJsonTree(encuesta.preguntasTest));
        JsonObject detail = ok();
        detail.add("encuesta", detalle);
        detail.add("mapEscalas", GSON.toJsonTree(encuesta.escalas));
        return Response.json(detail);
    }

    private Response answer(User user, Map<String, String> form) {
        JsonObject sent = JsonParser.parseString(form.get("encuesta")).getAsJsonObject();
        Encuesta encuesta = find(user, sent.get("idEncuesta"));
        if (encuesta == null || encuesta.finalizada || encuesta.profesorIncorrecto) {
            return error(10, "La encuesta no está disponible");
        }
        for (JsonElement element : sent.getAsJsonArray("preguntasLibres")) {
            JsonObject libre = element.getAsJsonObject();
            for (PreguntaLibre pregunta : encuesta.preguntasLibres) {
                if (pregunta.id_pregunta == libre.get("id_pregunta").getAsInt()) {
                    pregunta.respuesta = libre.has("respuesta") && !libre.get("respuesta").isJsonNull()
                            ? libre.get("respuesta").getAsString() : null;
                }
            }
        }
        for (JsonElement element : sent.getAsJsonArray("preguntasTest")) {
            JsonObject test = element.getAsJsonObject();
            for (PreguntaTest pregunta : encuesta.preguntasTest) {
                if (pregunta.id_pregunta == test.get("id_pregunta").getAsInt()) {
                    for (JsonElement option : test.getAsJsonArray("respuestas")) {
                        JsonObject sentOption = option.getAsJsonObject();
                        for (RespuestaTest respuesta : pregunta.respuestas) {
                            if (respuesta.valor.equals(sentOption.get("valor").getAsString())) {
                                respuesta.selected = sentOption.get("selected").getAsBoolean();
                            }
                        }
                    }
                }
            }
        }
        boolean finalizado = Boolean.parseBoolean(form.get("finalizado"));
        if (finalizado) {
            for (PreguntaLibre pregunta : encuesta.preguntasLibres) {
                if (pregunta.obligatoria && (pregunta.respuesta == null || pregunta.respuesta.trim().isEmpty())) {
                    return error(11, "Faltan preguntas obligatorias");
                }
            }
            for (PreguntaTest pregunta : encuesta.preguntasTest) {
                if (pregunta.obligatoria && pregunta.respuestas.stream().noneMatch(r -> r.selected)) {
                    return error(11, "Faltan preguntas obligatorias");
                }
            }
        }
        encuesta.finalizada = finalizado;
        encuesta.empezadaEnWeb = true;
        return Response.json(ok());
    }

    private Response wrongTeacher(User user, Map<String, String> form) {
        JsonObject sent = JsonParser.parseString(form.get("encuesta")).getAsJsonObject();
        Encuesta encuesta = find(user, sent.get("idEncuesta"));
        if (encuesta == null || !encuesta.tipo.equals("profesor")) {
            return error(10, "La encuesta no es de un profesor");
        }
        encuesta.profesorIncorrecto = true;
        return Response.json(ok());
    }

    // ---- helpers

    private Encuesta find(User user, JsonElement id) {
        for (Encuesta encuesta : user.encuestas) {
            if (GSON.toJsonTree(encuesta.idEncuesta).equals(id)) {
                return encuesta;
            }
        }
        return null;
    }

    private User userOf(Map<String, String> params) {
        String token = params.containsKey("token") ? params.get("token") : params.get("pocket_token");
        if (token == null) {
            return null;
        }
        for (User user : users.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        CampusServer joined = campus;
        if (joined == null) {
            return null;
        }
        String username = joined.core.userOf(token);
        for (Map.Entry<String, String> universityToken : joined.core.universityTokens.entrySet()) {
            if (username == null && token.equals(universityToken.getValue())) {
                username = universityToken.getKey();
            }
        }
        return username == null ? null : users.get(username);
    }

    /** The request hash as the app computes it. */
    String hash(Map<String, String> form, String metodo) throws Exception {
        Map<String, String> chain = new TreeMap<>(form);
        chain.remove("hash");
        if (ENCUESTA_EXCLUDED.contains(metodo)) {
            chain.remove("encuesta");
        }
        chain.put("metodo", metodo);
        chain.put("secreto", secret);
        String text = String.join("~", chain.values());
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static JsonObject ok() {
        JsonObject response = new JsonObject();
        response.addProperty("error", 0);
        return response;
    }

    private static JsonObject with(String name, Object value) {
        JsonObject response = ok();
        response.add(name, GSON.toJsonTree(value));
        return response;
    }

    private static Response error(int code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("error", code);
        response.addProperty("msgError", message);
        return Response.json(response);
    }

    // ---- records (field names as the app reads them)

    /** A SIGMA user and everything the services answer for him. */
    public static final class User {
        public final String userId;
        public final String password;
        public final String fullName;
        public volatile String token;
        public volatile String registrationId;
        public byte[] photo;
        public final List<String> services = new ArrayList<>(
                Arrays.asList("SAMOV", "ENCUESTAS", "MOODLERESOURCES", "MOODLEGRADES", "TITULOS"));
        public final List<Expediente> expedientes = new ArrayList<>();
        public final List<Encuesta> encuestas = new ArrayList<>();
        public final List<MoodleCourse> moodleCourses = new ArrayList<>();
        public final List<MoodleGradeCourse> moodleGrades = new ArrayList<>();
        public final List<Titulo> titulos = new ArrayList<>();

        User(String userId, String password, String fullName) {
            this.userId = userId;
            this.password = password;
            this.fullName = fullName;
        }
    }

    public static final class Expediente {
        public int idExpediente;
        public String estudioDescripcion;
        public String planDescripcion;
        public String centroDescripcion;
        public float creditosSuperados;
        public float creditosTotalesPlan;
        public final List<Calificacion> calificaciones = new ArrayList<>();
    }

    /** A grade; times in milliseconds. */
    public static final class Calificacion {
        public int idAsignatura;
        public String asignatura;
        public String tipoAsignatura;
        public float creditos;
        public String calificacion;
        public String codCalificacion;
        public float nota;
        public boolean presentaExamen = true;
        public boolean superada;
        public boolean provisional;
        public long time;
        public long timeRevision;
        public String horaRevision;
        public String lugarRevision;
        public String convocatoria;
        public int numConvocatoria;
        public String anoAcademico;
        public int anoAcademicoNum;
        public int semestre;
    }

    public static final class Encuesta {
        public final Map<String, Integer> idEncuesta = new LinkedHashMap<>();
        public String tipo;
        public String titulo;
        public String subtitulo1;
        public String subtitulo2;
        public Integer ccCuestionario;
        public Integer cuestionarioId;
        public boolean empezadaEnWeb;
        public final List<PreguntaLibre> preguntasLibres = new ArrayList<>();
        public final List<PreguntaTest> preguntasTest = new ArrayList<>();
        /** Scales by dimension id. */
        public final Map<Integer, Escala> escalas = new LinkedHashMap<>();
        public boolean finalizada;
        public boolean profesorIncorrecto;

        JsonObject header() {
            JsonObject header = new JsonObject();
            header.add("idEncuesta", GSON.toJsonTree(idEncuesta));
            header.addProperty("tipo", tipo);
            header.addProperty("titulo", titulo);
            header.addProperty("subtitulo1", subtitulo1);
            header.addProperty("subtitulo2", subtitulo2);
            header.addProperty("ccCuestionario", ccCuestionario);
            header.addProperty("cuestionarioId", cuestionarioId);
            header.addProperty("empezadaEnWeb", empezadaEnWeb);
            return header;
        }
    }

    public static class Pregunta {
        public int id_pregunta;
        public int id_dimension;
        public int dim_orden;
        public int orden;
        public String enunciado;
        public boolean obligatoria;
    }

    public static final class PreguntaLibre extends Pregunta {
        public String respuesta;
    }

    public static final class PreguntaTest extends Pregunta {
        public boolean permiteMultiselect;
        public final List<RespuestaTest> respuestas = new ArrayList<>();
    }

    public static final class RespuestaTest {
        public int posicion;
        public String valor;
        public boolean selected;
    }

    public static final class Escala {
        public Integer dim_orden;
        public final Map<String, String> descripciones = new LinkedHashMap<>();
    }

    public static final class MoodleCourse {
        public long idCourse;
        public String fullName;
        public String shortName;
        public final List<Section> sections = new ArrayList<>();
    }

    public static final class Section {
        public long id;
        public String name;
        public final List<Module> modules = new ArrayList<>();
    }

    public static final class Module {
        public long id;
        public String name;
        public String description;
        public final List<Resource> resources = new ArrayList<>();
    }

    /** A Moodle resource: type "file" (served here) or a link; date in seconds. */
    public static final class Resource {
        public String name;
        public String url;
        public String type;
        public Long size;
        public Long date;
    }

    public static final class MoodleGradeCourse {
        public MoodleGrade grade;
    }

    public static final class MoodleGrade {
        public String name;
        public Double grade;
        public Double min;
        public Double max;
        public boolean pass;
        public List<MoodleGrade> subgrades = Collections.emptyList();
    }

    public static final class Titulo {
        public String idExpediente;
        public String codEstudio;
        public String codEstudioMEC;
        public String codTitulo;
        public String desTitulo;
        public String tipoTitulo;
        public String especialidad;
        public String codSituacionSolicitud;
        public String descSituacionSolicitud;
    }
}
