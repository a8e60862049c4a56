package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the transport card host of the DiuTransport library (uja.diutransport.url): login
 * (recordm/security/auth), the integration actions (enroll, manageCard, transaction, balance, recharge) and the
 * bank's payment page; and, on the campus card service ({@link #attachTo}), v1/tus/record. It keeps each user's
 * account balance, the cards enrolled on devices (card image keys, session tokens), trips and recharges.
 */
public class TransportServer extends StubServer {

    /** A user of the transport system. */
    public static final class User {
        public final String id;
        /** Balance in thousandths of a euro. */
        public long balance;
        public final List<Map<String, Object>> trips = new ArrayList<>();
        public final List<Recharge> recharges = new ArrayList<>();

        User(String id, long balance) {
            this.id = id;
            this.balance = balance;
        }
    }

    /** A card enrolled on one device. */
    public static final class Card {
        public final User user;
        public final String pan;
        public final String hwId;
        public final String phoneId = UUID.randomUUID().toString();
        public final byte[] roKey = random(16);
        public final byte[] rwKey = random(16);
        public boolean active = true;
        /** Transaction counter of the last trip received. */
        public long nt;
        public String lastRefund = "0";

        Card(User user, String pan, String hwId) {
            this.user = user;
            this.pan = pan;
            this.hwId = hwId;
        }
    }

    /** A recharge asked for by the app, paid (or not) at the payment page. */
    public static final class Recharge {
        public final String refundId;
        public final Card card;
        /** Cents. */
        public final long amount;
        public boolean paid;
        public boolean applied;

        Recharge(String refundId, Card card, long amount) {
            this.refundId = refundId;
            this.card = card;
            this.amount = amount;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, Card> cards = new ConcurrentHashMap<>();
    /** Session tokens: token -> card. */
    private final Map<String, Card> tokens = new ConcurrentHashMap<>();
    private final Map<String, Recharge> recharges = new ConcurrentHashMap<>();
    /** Cards recorded by the campus card service (v1/tus/record): user id -> PAN. */
    public final Map<String, String> tusRecords = new ConcurrentHashMap<>();
    private final byte[] signingKey = random(32);
    private long nextPan = 600000000000001L;

    public TransportServer() {
        route("POST", "/recordm/security/auth", this::login);
        route("POST", "/integrationm/action/{endpoint}", this::action);
        route("POST", "/payment/form", this::paymentForm);
        route("POST", "/payment/pay", this::pay);
        route("GET", "/payment/{result}", r -> html("<html><body><p>" + ("ok".equals(r.pathParams.get("result"))
                ? "Pago realizado" : "Pago no realizado") + "</p></body></html>"));
    }

    public User addUser(String id, long balance) {
        User user = new User(id, balance);
        users.put(id, user);
        return user;
    }

    /** A card of the user enrolled on another device. */
    public synchronized Card enrolElsewhere(String userId, String hwId) {
        Card card = new Card(users.get(userId), Long.toString(nextPan++), hwId);
        cards.put(card.pan, card);
        return card;
    }

    /** The active card of a user, or null. */
    public Card activeCard(String userId) {
        for (Card card : cards.values()) {
            if (card.active && card.user.id.equals(userId)) {
                return card;
            }
        }
        return null;
    }

    /** Adds v1/tus/record (the new transport card of a signed-in user) to the campus card service. */
    public void attachTo(CardServer cardServer) {
        cardServer.route("POST", "/api/v1/tus/record", r -> {
            CardServer.User user = cardServer.userOfSession(r.bearer());
            if (user == null) {
                return Response.json(401, CardServer.map("type", "JwtExpirationException", "message", "Sesión caducada"));
            }
            Map<?, ?> body = r.json(Map.class);
            Card card = cards.get(String.valueOf(body.get("tusCardSerial")));
            String state;
            if (card == null || !card.active || !card.user.id.equals(user.id)) {
                state = "CARD_NOT_CREATED";
            } else if (card.pan.equals(tusRecords.put(user.id, card.pan))) {
                state = "CARD_EXIST";
            } else {
                state = "CARD_CREATED";
            }
            return Response.json(CardServer.map("responseCardEnum", state, "cyritroToken", UUID.randomUUID().toString()));
        });
    }

    private Card cardOfCookie(Request r) {
        String cookie = r.header("Cookie");
        return cookie != null && cookie.startsWith("session=") ? tokens.get(cookie.substring(8)) : null;
    }

    private String newToken(Card card) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, card);
        return token;
    }

    private Response login(Request r) {
        Card card = cardOfCookie(r);
        JsonObject body = r.json(JsonObject.class);
        if (card == null || !card.active || !card.user.id.equals(body.get("username").getAsString())) {
            return Response.json(401, CardServer.map("error", "unauthorized", "message", "Bad credentials"));
        }
        return Response.json(CardServer.map("securityToken", newToken(card)));
    }

    private Response action(Request r) {
        JsonObject values = r.json(JsonObject.class).getAsJsonObject("values");
        switch (r.pathParams.get("endpoint")) {
            case "enroll":
                return enroll(values);
            case "manageCard":
                return manage(values);
            default:
                break;
        }
        Card card = cardOfCookie(r);
        if (card == null) {
            return Response.json(401, CardServer.map("error", "unauthorized", "message", "No session"));
        }
        if (!card.active || !card.phoneId.equals(text(values, "Phone_ID"))) {
            return status("0004", "0212");
        }
        switch (r.pathParams.get("endpoint")) {
            case "transaction":
                return transaction(card, values);
            case "balance":
                return balance(card, values);
            case "recharge":
                return recharge(r, card, values);
            default:
                return Response.json(404, CardServer.map("error", "not found"));
        }
    }

    private synchronized Response enroll(JsonObject values) {
        User user = users.get(text(values, "User_ID"));
        if (user == null) {
            return status("0004", "0101");
        }
        String hwId = text(values, "HW_ID");
        Card card = activeCard(user.id);
        if (card != null && !card.hwId.equals(hwId)) {
            Map<String, Object> answer = statusMap("0004", "0202");
            answer.put("Old_PAN", card.pan);
            return Response.json(answer);
        }
        if (card == null) {
            card = new Card(user, Long.toString(nextPan++), hwId);
            cards.put(card.pan, card);
        }
        Map<String, Object> answer = statusMap("0", null);
        answer.put("User_ID", user.id);
        answer.put("Token_ID", newToken(card));
        answer.put("PAN", card.pan);
        answer.put("Phone_ID", card.phoneId);
        answer.put("Perso_File", CardServer.map("memory_ga", cardImage(card)));
        return Response.json(answer);
    }

    private Response manage(JsonObject values) {
        Card card = cards.get(text(values, "PAN"));
        if (card == null) {
            return status("0004", "0404");
        }
        if ("03".equals(text(values, "Status"))) {
            card.active = false;
            tokens.values().removeIf(c -> c == card);
        }
        return status("0", null);
    }

    private synchronized Response transaction(Card card, JsonObject values) {
        for (JsonElement e : values.getAsJsonArray("data")) {
            JsonObject trip = e.getAsJsonObject();
            long nt = ntOf(GSON.fromJson(trip.get("NT"), byte[].class));
            if (nt <= card.nt) {
                continue;
            }
            long amount = new BigDecimal(text(trip, "Amount")).movePointRight(3).longValue();
            card.user.balance -= amount;
            card.nt = nt;
            card.user.trips.add(CardServer.map("date", Long.parseLong(text(trip, "Date")), "amount", amount,
                    "type", text(trip, "Type"), "nt", nt));
        }
        Map<String, Object> answer = statusMap("0", null);
        answer.put("Transaction", ntBlock(card.nt));
        return Response.json(answer);
    }

    private synchronized Response balance(Card card, JsonObject values) {
        String refundId = text(values, "Refund_id");
        Map<String, Object> answer;
        Recharge recharge = refundId == null ? null : recharges.get(refundId);
        if (refundId != null && (recharge == null || !recharge.paid)) {
            // not paid: the card keeps the last confirmed recharge
            answer = statusMap("0004", "0313");
        } else {
            if (recharge != null && !recharge.applied) {
                recharge.applied = true;
                card.user.balance += recharge.amount * 10;
                card.lastRefund = refundId;
            }
            answer = statusMap("0", null);
        }
        byte[] value = valueBlock(card.user.balance);
        byte[] nt = ntBlock(card.nt);
        byte[] refLog = new byte[16];
        byte[] refund = card.lastRefund.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        System.arraycopy(refund, 0, refLog, 0, Math.min(refund.length, 15));
        answer.put("Balance", BigDecimal.valueOf(card.user.balance, 3).toPlainString());
        answer.put("Balance_block", value);
        answer.put("Balance_sign", sign(value));
        answer.put("BalanceBak_sign", sign(value));
        answer.put("NT", Long.toString(card.nt));
        answer.put("NT_block", nt);
        answer.put("NT_sign", sign(nt));
        answer.put("RefLog_block", refLog);
        answer.put("RefLog_sign", sign(refLog));
        answer.put("Last_Refund", card.lastRefund);
        return Response.json(answer);
    }

    private Response recharge(Request r, Card card, JsonObject values) {
        long amount = new BigDecimal(text(values, "Amount")).movePointRight(2).longValue();
        Recharge recharge = new Recharge(Long.toString(System.nanoTime() % 1_000_000_000L), card, amount);
        recharges.put(recharge.refundId, recharge);
        card.user.recharges.add(recharge);
        String base = "http://" + r.header("Host") + "/payment/";
        Map<String, Object> answer = statusMap("0", null);
        answer.put("Refund_id", recharge.refundId);
        answer.put("Fee", "0");
        answer.put("url_form", base + "form");
        answer.put("url_ok", base + "ok");
        answer.put("url_nok", base + "ko");
        answer.put("Form", "<form name=\"pago\">  <input type=\"hidden\" name=\"Ds_Order\" value=\"" + recharge.refundId
                + "\">  <input type=\"hidden\" name=\"Ds_Amount\" value=\"" + amount + "\">");
        return Response.json(answer);
    }

    /** The bank's page: the order and its amount, with pay and cancel. */
    private Response paymentForm(Request r) {
        Map<String, String> form = r.form();
        Recharge recharge = recharges.get(form.get("Ds_Order"));
        if (recharge == null || recharge.amount != Long.parseLong(form.get("Ds_Amount"))) {
            return Response.text(400, "Pedido no válido");
        }
        return html("<html><body><p>Importe: " + BigDecimal.valueOf(recharge.amount, 2) + " EUR</p>"
                + "<form method=\"post\" action=\"/payment/pay\"><input type=\"hidden\" name=\"Ds_Order\" value=\""
                + recharge.refundId + "\"><button name=\"result\" value=\"pay\">Pagar</button>"
                + "<button name=\"result\" value=\"cancel\">Cancelar</button></form></body></html>");
    }

    private Response pay(Request r) {
        Map<String, String> form = r.form();
        Recharge recharge = recharges.get(form.get("Ds_Order"));
        if (recharge == null) {
            return Response.text(400, "Pedido no válido");
        }
        recharge.paid = "pay".equals(form.get("result"));
        return new Response(302, "text/html", new byte[0])
                .header("Location", "/payment/" + (recharge.paid ? "ok" : "ko") + "?Ds_Order=" + recharge.refundId);
    }

    /** The card image of the personalization file: 16 sectors, balance (sector 2) and transaction counter (9). */
    private Map<String, Object> cardImage(Card card) {
        List<Object> sectors = new ArrayList<>();
        for (int s = 0; s < 16; s++) {
            byte[][] data = new byte[4][16];
            byte[][] signature = new byte[4][8];
            Arrays.fill(data[3], 0, 6, (byte) 0xFF);
            data[3][6] = (byte) 0xFF;
            data[3][7] = 0x07;
            data[3][8] = (byte) 0x80;
            data[3][9] = 0x69;
            Arrays.fill(data[3], 10, 16, (byte) 0xFF);
            if (s == 2) {
                data[0] = valueBlock(card.user.balance);
                data[1] = data[0].clone();
                signature[0] = sign(data[0]);
                signature[1] = sign(data[1]);
            } else if (s == 9) {
                data[2] = ntBlock(card.nt);
                signature[2] = sign(data[2]);
            }
            sectors.add(CardServer.map("mfsector_no", s, "mfsector_signature", signature, "mfsector_data", data));
        }
        return CardServer.map(
                "ef_mfdata", CardServer.map("mfcard_size", 16, "struct_mfcard", sectors),
                "ef_info", CardServer.map("serial", random(8), "uid", random(7)),
                "ef_key", CardServer.map("rokey", card.roKey, "rwkey", card.rwKey));
    }

    /** MIFARE value block: value (little endian), its inverse, value, then address bytes. */
    public static byte[] valueBlock(long value) {
        byte[] v = ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt((int) value).array();
        byte[] block = new byte[16];
        for (int i = 0; i < 4; i++) {
            block[i] = v[i];
            block[i + 4] = (byte) ~v[i];
            block[i + 8] = v[i];
        }
        block[12] = 0;
        block[13] = (byte) 0xFF;
        block[14] = 0;
        block[15] = (byte) 0xFF;
        return block;
    }

    /** Transaction counter block: the counter big endian first, so that the blocks sort as the counters. */
    public static byte[] ntBlock(long nt) {
        return ByteBuffer.allocate(16).putLong(nt).array();
    }

    public static long ntOf(byte[] block) {
        return ByteBuffer.wrap(block).getLong();
    }

    private byte[] sign(byte[] block) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return Arrays.copyOf(mac.doFinal(block), 8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> statusMap(String status, String error) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("Status", status);
        map.put("Error", error);
        return map;
    }

    private static Response status(String status, String error) {
        return Response.json(statusMap(status, error));
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Response html(String page) {
        return new Response(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static byte[] random(int size) {
        byte[] b = new byte[size];
        new SecureRandom().nextBytes(b);
        return b;
    }
}
