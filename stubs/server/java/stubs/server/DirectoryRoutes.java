package stubs.server;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The campus backend's university directory (people and their posts): searches the contacts it holds by name, unit
 * or category, a page at a time; the private directory, for signed-in users, also holds the contacts that the public
 * one leaves out.
 */
public class DirectoryRoutes {
    private final CampusServer server;
    public final List<Contact> contacts = new ArrayList<>();

    /** One person of the directory. */
    public static class Contact {
        public String uid, cn, photo, others;
        public List<String> emails = new ArrayList<>(), phones = new ArrayList<>();
        public final List<Map<String, Object>> filiations = new ArrayList<>();
        /** Shown in the private directory only. */
        public boolean privateOnly;
    }

    public DirectoryRoutes(CampusServer server) {
        this.server = server;
        server.route("POST", "/api/v7/public_directory", request -> search(request, false));
        server.route("POST", "/api/v7/private_directory", request -> search(request, true));
        Contact maria = add("mlopez", "MARÍA LÓPEZ RUIZ", false, List.of("mlopez@campus-app.example"), List.of("953212345"));
        filiation(maria, "Profesora Titular", "Departamento de Informática", "PDI", "mlopez@campus-app.example",
                "953212345", "Campus Las Lagunillas, edificio A3");
        maria.filiations.get(0).put("a", "<a href=\"https://campus-app.example/departamentos/informatica\">Departamento de Informática</a>");
        Contact juan = add("jmartin", "JUAN MARTÍN GÓMEZ", false, List.of("jmartin@campus-app.example"), List.of());
        filiation(juan, "Jefe de Servicio", "Servicio de Informática", "PAS", "", "953210000", "");
        add("sgeneral", "SECRETARÍA GENERAL", false, List.of("secgen@campus-app.example"), List.of("953212000"));
        add("alopez", "ANA LÓPEZ PÉREZ", true, List.of("alopez@campus-app.example"), List.of());
    }

    public Contact add(String uid, String cn, boolean privateOnly, List<String> emails, List<String> phones) {
        Contact contact = new Contact();
        contact.uid = uid;
        contact.cn = cn;
        contact.privateOnly = privateOnly;
        contact.emails = new ArrayList<>(emails);
        contact.phones = new ArrayList<>(phones);
        contacts.add(contact);
        return contact;
    }

    public void filiation(Contact contact, String name, String unit, String category, String email, String phone,
                          String address) {
        contact.filiations.add(SymposiumServer.map("name", name, "c", name, "a", unit, "ou", unit, "businessCategory", category,
                "email", email, "phone", phone, "postalAddress", address, "others", ""));
    }

    private StubServer.Response search(StubServer.Request request, boolean privateDirectory) {
        Map<?, ?> body = request.json(Map.class);
        if (body == null || body.get("appIdentifier") == null) {
            return StubServer.Response.json(400, SymposiumServer.map("error", "appIdentifier required"));
        }
        if (privateDirectory && server.tokens.get(String.valueOf(body.get("accessToken"))) == null) {
            return StubServer.Response.json(401, SymposiumServer.map("error", "invalid accessToken"));
        }
        List<String> words = Arrays.asList(fold(body.get("filter") == null ? "" : body.get("filter").toString()).split("\\s+"));
        List<Contact> found = new ArrayList<>();
        for (Contact contact : contacts) {
            StringBuilder text = new StringBuilder(contact.cn);
            contact.filiations.forEach(f -> text.append(' ').append(f.get("name")).append(' ').append(f.get("ou"))
                    .append(' ').append(f.get("businessCategory")));
            String folded = fold(text.toString());
            if ((privateDirectory || !contact.privateOnly) && words.stream().allMatch(folded::contains)) {
                found.add(contact);
            }
        }
        found.sort(Comparator.comparing(c -> fold(c.cn)));
        Map<?, ?> pagination = body.get("paginationParams") instanceof Map ? (Map<?, ?>) body.get("paginationParams") : Map.of();
        int block = Math.max(1, number(pagination.get("block"), 1)), perBlock = Math.max(1, number(pagination.get("perBlock"), 12));
        List<Contact> page = found.subList(Math.min(found.size(), (block - 1) * perBlock), Math.min(found.size(), block * perBlock));
        return StubServer.Response.json(SymposiumServer.map("contacts", page, "totalItems", found.size(),
                "totalPages", (found.size() + perBlock - 1) / perBlock));
    }

    private static int number(Object value, int otherwise) {
        return value instanceof Number ? ((Number) value).intValue() : otherwise;
    }

    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }
}
