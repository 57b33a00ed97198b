// Stand-in for the school's server (replacement for local runs and tests).
package schoolserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Answers the qPass parent app: any path, {@code ?serviceName=NAME[&clss=C&id=SID][&date=dd/MM/yyyy]},
 * header {@code access-token}; replies {@code {"status","message","objectData"}} with HTTP 200.
 * Everything comes from the data file, held in memory; PUTs change it while the server runs.
 */
public final class SchoolServer {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** GET services answered with the student's section of that name (or else the student's class's). */
    private static final Set<String> SECTIONS = Set.of("monthsummary", "remarks", "exams", "assessments", "transport",
            "fee", "hostel", "timetable", "notifications", "iit", "dailywork", "knowledgebase", "feedback");
    private static final Set<String> OTHERS = Set.of("authenticate", "diary", "onlinePayements", "profile", "onlinePayementRequest");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create(); // drops nulls: DTO defaults stay
    private final JsonObject data;
    private final HttpServer http;
    private long txnCounter;

    private SchoolServer(JsonObject data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
    }

    /** Loads dataFile and serves it on 127.0.0.1:port (0 = any free port). */
    public static SchoolServer start(String dataFile, int port) {
        try {
            JsonObject data = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject();
            SchoolServer server = new SchoolServer(data, port);
            server.http.start();
            return server;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        if (args.length < 1) { System.err.println("usage: SchoolServer <dataFile> [port, default 8080]"); System.exit(2); }
        SchoolServer server = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("School server on http://localhost:" + server.port() + "/qpass (any path answers)");
    }

    private void handle(HttpExchange ex) throws IOException {
        String json;
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String token = ex.getRequestHeaders().getFirst("access-token");
            synchronized (data) { // one request at a time reads, changes and serialises the data
                json = dispatch(!"GET".equalsIgnoreCase(ex.getRequestMethod()), q, token, body);
            }
        } catch (RuntimeException e) {
            json = fail("Bad request: " + e.getMessage());
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private String dispatch(boolean write, Map<String, String> q, String token, String body) {
        String service = q.getOrDefault("serviceName", ""), sid = q.get("id");
        if (!SECTIONS.contains(service) && !OTHERS.contains(service)) return fail("Unknown service: " + service);
        if (service.equals("authenticate")) return authenticate(token);
        JsonObject student = obj(data.getAsJsonObject("students"), sid);
        if (student == null) return fail("No student with id " + sid);
        switch ((write ? "PUT " : "GET ") + service) {
            case "GET diary": { // only the entry of that date
                String date = q.getOrDefault("date", today());
                for (JsonElement e : arr(student, "diary"))
                    if (date.equals(str(e.getAsJsonObject(), "date"))) return ok("Diary of " + date, e);
                return ok("No diary entries on " + date, put(new JsonObject(), "date", date));
            }
            case "GET onlinePayements": { // all the student's transactions, whatever the date
                JsonObject dto = put(new JsonObject(), "gateway", str(paymentSettings(token, sid), "gateway"));
                dto.add("transactions", arr(student, "transactions"));
                return ok("Transactions of " + sid, dto);
            }
            case "PUT feedback": return addFeedback(student, sid, body(body));
            case "PUT profile": // replaces the stored profile; accounts hold students by sid, so all of them see it
                student.add("profile", put(body(body), "sid", sid));
                return ok("Profile of " + sid + " updated", student.get("profile"));
            case "PUT onlinePayementRequest": return paymentRequest(student, sid, token, body(body));
            default:
                if (write || !SECTIONS.contains(service)) return fail((write ? "PUT" : "GET") + " not supported for " + service);
                return ok(service + " of " + sid, section(student, service));
        }
    }

    /** The StudentProfileList (school fields, then the account's, then its students' profiles) of a qPass id or token. */
    private String authenticate(String token) {
        JsonObject account = account(token), list = new JsonObject();
        if (account != null) {
            for (JsonObject o : new JsonObject[] {obj(data, "school"), account})
                if (o != null) o.entrySet().forEach(e -> list.add(e.getKey(), e.getValue().deepCopy()));
            list.remove("payment");
            list.addProperty("lastUpdated", today());
        }
        JsonArray students = new JsonArray();
        for (JsonElement sid : arr(account, "students")) { // profiles are kept once per student, by sid
            JsonObject profile = obj(obj(obj(data, "students"), sid.getAsString()), "profile");
            if (profile != null) students.add(profile);
        }
        list.add("students", students);
        return ok(account == null ? "Unknown qPass id" : "Welcome " + str(account, "qPassId"), list);
    }

    /** Appends the parent's message to the student's feedback and answers the whole FeedbackList. */
    private String addFeedback(JsonObject student, String sid, JsonObject item) {
        if (str(item, "text") == null || str(item, "text").isBlank()) return fail("Empty feedback");
        JsonObject list = obj(student, "feedback");
        if (list == null) student.add("feedback", list = new JsonObject());
        JsonArray items = arr(list, "feedbackItems");
        list.add("feedbackItems", items);
        String now = today() + " " + LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        item.addProperty("sid", sid);
        if (str(item, "dateTime") == null) item.addProperty("dateTime", now);
        if (!item.has("parent")) item.addProperty("parent", true);
        item.addProperty("sequence", items.size() + 1);
        items.add(item);
        list.addProperty("lastUpdated", now);
        return ok("Feedback received", list);
    }

    /** Records a PENDING transaction for the request and answers the PayUPaymentDto the app starts the gateway with. */
    private String paymentRequest(JsonObject student, String sid, String token, JsonObject req) {
        String amount = str(req, "amount") == null ? "" : str(req, "amount").trim();
        if (!amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) return fail("Invalid amount: " + amount);
        JsonObject pay = paymentSettings(token, sid), profile = obj(student, "profile");
        String txnId = "TX" + System.currentTimeMillis() + "-" + (++txnCounter);
        String name = str(req, "name") != null ? str(req, "name") : str(profile, "name");
        JsonObject txn = put(new JsonObject(), "transactionId", txnId, "date", today(), "amount", amount,
                "gateway", str(pay, "gateway"), "status", "PENDING", "schoolStatus", "PENDING",
                "notes", "Online payment by " + name + " (" + str(req, "paymentMode") + ")");
        JsonArray txns = arr(student, "transactions");
        txns.add(txn);
        student.add("transactions", txns);
        String qpassId = str(req, "qpassId") == null ? "" : str(req, "qpassId");
        JsonObject dto = put(new JsonObject(), "gateway", str(pay, "gateway"), "txnId", txnId, "amount", amount,
                "firstName", name, "email", str(pay, "email"), "phone", str(profile, "phone1"),
                "productName", str(pay, "productName"), "udf1", sid, "udf2", qpassId);
        for (String k : new String[] {"key", "merchantId", "sUrl", "fUrl", "isDebug", "paymentScreeText"})
            if (pay.has(k)) dto.add(k, pay.get(k));
        dto.addProperty("testMode", pay.has("testMode") && pay.get("testMode").getAsBoolean());
        dto.addProperty("startPayment", true);
        if (str(pay, "paymentLink") != null) // placeholders {txnId}, {amount}, {sid}
            dto.addProperty("paymentLink", str(pay, "paymentLink").replace("{txnId}", txnId)
                    .replace("{amount}", amount).replace("{sid}", sid));
        if (str(pay, "salt") != null) // PayU: sha512(key|txnid|amount|productinfo|firstname|email|udf1..udf5||||||salt)
            dto.addProperty("hash", sha512(String.join("|", str(pay, "key"), txnId, amount, str(pay, "productName"), name,
                    str(pay, "email"), sid, qpassId, "", "", "", "", "", "", "", "", str(pay, "salt"))));
        dto.add("transactions", txns);
        return ok("Payment " + txnId + " started", dto);
    }

    /** The school's "payment" settings overridden by those of the calling account (else of an account holding sid). */
    private JsonObject paymentSettings(String token, String sid) {
        JsonPrimitive id = new JsonPrimitive(sid);
        JsonObject account = account(token), settings = new JsonObject();
        if (account == null || !arr(account, "students").contains(id))
            for (JsonElement a : arr(data, "accounts"))
                if (arr(a.getAsJsonObject(), "students").contains(id)) account = a.getAsJsonObject();
        for (JsonObject o : new JsonObject[] {obj(obj(data, "school"), "payment"), obj(account, "payment")})
            if (o != null) o.entrySet().forEach(e -> settings.add(e.getKey(), e.getValue()));
        return settings;
    }

    /** The account whose qPassId or token equals the access-token. */
    private JsonObject account(String token) {
        for (JsonElement a : arr(data, "accounts")) {
            JsonObject o = a.getAsJsonObject();
            if (token != null && (token.equals(str(o, "qPassId")) || token.equals(str(o, "token")))) return o;
        }
        return null;
    }

    /** The student's own section, else the one of the student's class, else {} (the DTO's defaults). */
    private JsonElement section(JsonObject student, String name) {
        if (student.has(name)) return student.get(name);
        JsonObject cls = obj(obj(data, "classes"), str(obj(student, "profile"), "clss"));
        return cls != null && cls.has(name) ? cls.get(name) : new JsonObject();
    }

    /** The reply text; objectData is written even when null. */
    private static String reply(String status, String message, JsonElement data) {
        return "{\"status\":" + GSON.toJson(status) + ",\"message\":" + GSON.toJson(message)
                + ",\"objectData\":" + (data == null ? "null" : GSON.toJson(data)) + "}";
    }
    private static String ok(String message, JsonElement data) { return reply("SUCCESS", message, data); }
    private static String fail(String message) { return reply("FAILURE", message, null); }

    private static JsonObject put(JsonObject o, String... keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    private static JsonObject body(String body) {
        if (JsonParser.parseString(body.isBlank() ? "{}" : body) instanceof JsonObject o) return o;
        throw new IllegalArgumentException("body is not a JSON object");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o != null && key != null && o.get(key) instanceof JsonObject j ? j : null;
    }
    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.get(key) instanceof JsonArray a ? a : new JsonArray();
    }
    private static String str(JsonObject o, String key) {
        return o != null && o.get(key) instanceof JsonPrimitive p ? p.getAsString() : null;
    }
    private static String today() { return LocalDateTime.now().format(DATE); }

    private static String sha512(String s) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-512").digest(s.getBytes(StandardCharsets.UTF_8))); }
        catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }
}
