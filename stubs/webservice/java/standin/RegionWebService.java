/*
 * Stand-in for the region's web service, which can't be had here: a small working replacement on
 * the JDK's HTTP server, listening on 127.0.0.1. It answers every call of the app's Clients
 * interface from the data files in stubs/webservice/data and from what the app sent before.
 * Routes are told apart by their query (type, id, tx_eter_json_horaire[action]).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegionWebService {
    private static final String ACTION = "tx_eter_json_horaire[action]";
    private static final String ELEMENT = "tx_eter_json_horaire[element]";

    private final Path dataDir;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;

    private JsonObject stations;
    private JsonArray messages;
    private int nextMessageId = 1000;
    /** What the app posted: alerts (newproblem) and committee sign-ups (newassist). */
    public final List<Map<String, String>> alerts = new ArrayList<>();
    public final List<Map<String, String>> assists = new ArrayList<>();
    /** Set to make every route answer HTTP 500, as a server in trouble would. */
    public volatile boolean failing;

    public RegionWebService(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on 127.0.0.1 at the given port, 0 meaning any free one; returns the base URL. */
    public synchronized String start(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        server.stop(0);
    }

    /** Back to the data files: what was posted is forgotten. */
    public synchronized void reset() throws IOException {
        stations = read("stations.json").getAsJsonObject();
        messages = read("messages.json").getAsJsonArray();
        alerts.clear();
        assists.clear();
        failing = false;
    }

    private JsonElement read(String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    query.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
            boolean fail = failing;
            synchronized (this) {
                body = fail ? null : route(query);
            }
            if (body == null) {
                status = fail ? 500 : 404;
                body = error(fail ? "server error" : "unknown route");
            } else if (body instanceof Refusal) {
                status = 400;
                body = error(((Refusal) body).reason);
            }
        } catch (RuntimeException e) {
            status = 400;
            body = error(String.valueOf(e.getMessage()));
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(Map<String, String> q) throws IOException {
        String action = q.getOrDefault(ACTION, "");
        switch (action) {
            case "check": return check(q.get(ELEMENT));
            case "update": return update(q.get(ELEMENT));
            case "find": return find(q);
            case "comites": return read("comites.json");
            case "newassist": return newAssist(q);
            case "categories": return read("categories.json");
            case "newproblem": return newProblem(q);
            case "popup": return read("popup.json");
            default: break;
        }
        if ("9819".equals(q.get("type")) && "22".equals(q.get("id"))) return read("actus.json");
        if ("65433".equals(q.get("type"))) return read("quality.json");
        switch (q.getOrDefault("id", "")) {
            case "217": return messageList();
            case "218": return messageDetail(q.get("message"));
            case "216": return sendMessage(q);
            default: return null;
        }
    }

    private Object check(String timestamp) {
        String current = stations.get("timestamp").getAsString();
        JsonObject answer = new JsonObject();
        boolean upToDate = current.equals(timestamp);
        answer.addProperty("intanswer", upToDate ? 0 : 1);
        answer.addProperty("textanswer", upToDate ? "" : current);
        answer.addProperty("reasonanswer", upToDate ? "up to date" : "update needed");
        return answer;
    }

    private Object update(String token) {
        if (!stations.get("timestamp").getAsString().equals(token)) return new Refusal("unknown token");
        JsonObject answer = new JsonObject();
        answer.add("stations", stations.get("stations"));
        return answer;
    }

    /** The trains from the departure station to the arrival station, on lines that run that day. */
    private Object find(Map<String, String> q) throws IOException {
        String departure = q.get("tx_eter_json_horaire[garedepart]");
        String arrival = q.get("tx_eter_json_horaire[garearrive]");
        long seconds = Long.parseLong(q.get("tx_eter_json_horaire[dateprobleme]"));
        int day = Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).getDayOfWeek().getValue();
        JsonArray schedules = new JsonArray();
        for (JsonElement element : read("lines.json").getAsJsonArray()) {
            JsonObject line = element.getAsJsonObject();
            List<String> stops = new ArrayList<>();
            line.getAsJsonArray("stops").forEach(stop -> stops.add(stop.getAsString()));
            int from = stops.indexOf(departure);
            int to = stops.indexOf(arrival);
            if (from < 0 || to <= from || !line.getAsJsonArray("days").contains(new JsonPrimitive(day))) {
                continue;
            }
            for (JsonElement t : line.getAsJsonArray("trains")) {
                JsonObject train = t.getAsJsonObject();
                JsonObject schedule = new JsonObject();
                schedule.add("id", train.get("id"));
                schedule.add("route_id", line.get("route_id"));
                schedule.add("line_name", line.get("line_name"));
                schedule.add("arrival_time", train.getAsJsonArray("times").get(to));
                schedules.add(schedule);
            }
        }
        return schedules;
    }

    private Object newAssist(Map<String, String> q) {
        for (String field : new String[]{"name", "mail", "commentaires", "assister", "comites", "ligne"}) {
            if (q.get(field) == null || q.get(field).isEmpty()) return new Refusal("missing " + field);
        }
        assists.add(q);
        return ok();
    }

    private Object newProblem(Map<String, String> q) {
        if (isEmpty(q.get("typeProbleme")) || isEmpty(q.get("date"))) return new Refusal("missing typeProbleme or date");
        alerts.add(q);
        return ok();
    }

    private Object messageList() {
        JsonArray list = new JsonArray();
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "author", "category", "text"}) item.add(field, message.get(field));
            item.add("date", date(message.get("date")));
            item.addProperty("response_count", message.getAsJsonArray("responses").size());
            list.add(item);
        }
        JsonObject root = new JsonObject();
        root.add("messages", list);
        return root;
    }

    private Object messageDetail(String id) {
        JsonObject message = findMessage(id);
        if (message == null) return null;
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"id", "author", "mail", "category", "text"}) detail.add(field, message.get(field));
        detail.addProperty("adminMsg", false);
        detail.add("date", date(message.get("date")));
        JsonArray responses = new JsonArray();
        for (JsonElement element : message.getAsJsonArray("responses")) {
            JsonObject response = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"author", "mail", "text"}) item.add(field, response.get(field));
            item.addProperty("adminMsg", response.has("admin") && response.get("admin").getAsBoolean());
            item.add("datetime", date(response.get("date")));
            item.add("lastmodif", response.has("lastmodif") ? date(response.get("lastmodif")) : null);
            responses.add(item);
        }
        detail.add("responses", responses);
        detail.addProperty("response_count", responses.size());
        return detail;
    }

    /** A new message (with category) or a reply (with parent); success=false with errors otherwise. */
    private Object sendMessage(Map<String, String> q) throws IOException {
        List<String> errors = new ArrayList<>();
        for (String field : new String[]{"author", "mail", "text"}) {
            if (isEmpty(q.get(field))) errors.add("missing " + field);
        }
        JsonObject parent = q.containsKey("parent") ? findMessage(q.get("parent")) : null;
        if (q.containsKey("parent") && parent == null) errors.add("unknown parent");
        if (!q.containsKey("parent") && !isCategory(q.get("category"))) errors.add("unknown category");
        JsonObject answer = new JsonObject();
        if (errors.isEmpty()) {
            JsonObject post = new JsonObject();
            post.addProperty("author", q.get("author"));
            post.addProperty("mail", q.get("mail"));
            post.addProperty("text", q.get("text"));
            post.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            if (parent != null) {
                parent.getAsJsonArray("responses").add(post);
            } else {
                post.addProperty("id", nextMessageId++);
                post.addProperty("category", Integer.parseInt(q.get("category")));
                post.add("responses", new JsonArray());
                JsonArray list = new JsonArray();
                list.add(post);
                list.addAll(messages);
                messages = list;
            }
        }
        answer.addProperty("success", errors.isEmpty());
        answer.add("errors", gson.toJsonTree(errors));
        return answer;
    }

    private boolean isCategory(String id) throws IOException {
        for (JsonElement category : read("categories.json").getAsJsonObject().getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("id").getAsString().equals(id)) return true;
        }
        return false;
    }

    private JsonObject findMessage(String id) {
        for (JsonElement element : messages) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject date(JsonElement value) {
        JsonObject date = new JsonObject();
        date.add("date", value);
        date.addProperty("timezone_type", 3);
        date.addProperty("timezone", ZoneId.systemDefault().getId());
        return date;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("intanswer", 0);
        answer.addProperty("textanswer", "ok");
        answer.addProperty("reasonanswer", "");
        return answer;
    }

    private static JsonObject error(String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", reason);
        return answer;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> values = new HashMap<>();
        if (query == null) return values;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static final class Refusal {
        final String reason;

        Refusal(String reason) {
            this.reason = reason;
        }
    }

    /** Runs the stand-in alone: java standin.RegionWebService [port]. */
    public static void main(String[] args) throws IOException {
        String url = new RegionWebService(Paths.get("stubs/webservice/data")).start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Web service stand-in at " + url);
    }
}
