/*
 * Stand-in for the quiz app's backend (base path /v1.0/) and for the VK OAuth sign-in, for tests and
 * local runs. Neither the real backend nor VK can be reached here, so this small server does the real
 * work on seed data loaded from the classpath (/stub-seed.json, and /stub-image.png as the image):
 * nothing is canned, every answer is computed from the seed and the server's state.
 *
 * Routes (all under /v1.0/, JSON replies):
 *   GET  version/current                    {"version": N}
 *   GET  /socials/redirect/vk               302 to socials/callback/vk?code=<one-time code>
 *                                           (the path of Oauth.VK_AUTH_URL has a doubled slash)
 *   GET  socials/callback/vk?code=          {"token": "..."} for an issued, unused code, else 400
 *   GET  images/<name>                      a seed image as image/png (no token needed)
 *   with "Authorization: Token <token>" (401 otherwise):
 *   GET  users/profile                      user and the last 7 days' checked-answer totals
 *   GET  subjects, subjects/{id}/topics     lists of {"id","title"}; 404 for an unknown subject
 *   GET  tasks?topic_id=&randomize=&limit=&answer_types=    tasks without their right answers
 *   POST tasks/{id}/  {"answer_id": n} or {"answer": "text"} -> {"correct", "right_answer"}
 *
 * Run by itself: java stubserver.StubServer [--port 8765] [--version 4]
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final String BASE_PATH = "/v1.0/";
    public static final String HOST = "127.0.0.1";

    /** The version that GET version/current reports; may be changed while running. */
    public volatile int version = 4;

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern TOPICS = Pattern.compile("subjects/(\\d+)/topics/?");
    private static final Pattern TASK = Pattern.compile("tasks/(\\d+)/?");
    private static final Pattern IMAGE = Pattern.compile("images/([A-Za-z0-9._-]+)");

    // The one stand-in user whom every sign-in signs in.
    private static final String FIRST_NAME = "Ivan", LAST_NAME = "Petrov", EMAIL = "ivan@example.com";

    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;

    // Seed, read once: subjects in order, topics per subject, tasks per topic, tasks by id.
    private final List<JsonNode> subjects = new ArrayList<>();
    private final Map<Long, List<JsonNode>> topicsBySubject = new HashMap<>();
    private final Map<Long, List<JsonNode>> tasksByTopic = new HashMap<>();
    private final Map<Long, JsonNode> tasksById = new HashMap<>();
    private final Set<String> imageNames = new java.util.HashSet<>();

    // State: one-time codes, issued tokens, and the user's checked answers per day.
    private final Set<String> codes = ConcurrentHashMap.newKeySet();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<LocalDate, Integer> answersPerDay = new ConcurrentHashMap<>();

    public StubServer(int port) {
        this.requestedPort = port;
        JsonNode seed = readSeed();
        for (JsonNode subject : seed.path("subjects")) {
            subjects.add(subject);
            List<JsonNode> topics = new ArrayList<>();
            topicsBySubject.put(subject.path("id").asLong(), topics);
            for (JsonNode topic : subject.path("topics")) {
                topics.add(topic);
                List<JsonNode> tasks = new ArrayList<>();
                tasksByTopic.put(topic.path("id").asLong(), tasks);
                for (JsonNode task : topic.path("tasks")) {
                    tasks.add(task);
                    tasksById.put(task.path("id").asLong(), task);
                    if (task.hasNonNull("image")) imageNames.add(task.get("image").asText());
                }
            }
        }
    }

    private static JsonNode readSeed() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-seed.json")) {
            if (in == null) throw new IllegalStateException("/stub-seed.json is not on the classpath");
            return JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /stub-seed.json", e);
        }
    }

    /** Binds 127.0.0.1 on the port given to the constructor (0 picks a free one) and serves. */
    public synchronized StubServer start() {
        if (server != null) throw new IllegalStateException("already started");
        try {
            // The JDK's server socket sets SO_REUSEADDR on Linux/macOS, so a stopped port rebinds at once.
            server = HttpServer.create(new InetSocketAddress(HOST, requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind " + HOST + ":" + requestedPort, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext(BASE_PATH, this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** The bound port (useful after start() with port 0). */
    public synchronized int getPort() {
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    /** http://127.0.0.1:port/v1.0/ */
    public String getBaseUrl() {
        return "http://" + HOST + ":" + getPort() + BASE_PATH;
    }

    // ---- dispatch --------------------------------------------------------------------------

    private static final class HttpError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Collapse repeated slashes: the VK sign-in URL has "v1.0//socials".
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String route = path.substring(BASE_PATH.length());
            String method = ex.getRequestMethod();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Matcher m;
            if (route.equals("version/current")) {
                expect(method, "GET");
                sendJson(ex, 200, JSON.createObjectNode().put("version", version));
            } else if (route.equals("socials/redirect/vk")) {
                expect(method, "GET");
                // No VK login or consent page is shown here: each redirect issues a fresh one-time
                // code at once, and every code signs in the same fixed user, whereas VK's OAuth
                // first sends the browser to its own authorization page, where the person chooses
                // the account.
                String code = randomHex(8);
                codes.add(code);
                ex.getResponseHeaders().set("Location", getBaseUrl() + "socials/callback/vk?code=" + code);
                ex.sendResponseHeaders(302, -1);
            } else if (route.equals("socials/callback/vk")) {
                expect(method, "GET");
                String code = query.get("code");
                if (code == null || !codes.remove(code)) throw new HttpError(400, "unknown or used code");
                String token = randomHex(20);
                tokens.add(token);
                sendJson(ex, 200, JSON.createObjectNode().put("token", token));
            } else if ((m = IMAGE.matcher(route)).matches()) {
                expect(method, "GET");
                sendImage(ex, m.group(1));
            } else {
                authorize(ex);
                if (route.equals("users/profile")) {
                    expect(method, "GET");
                    sendJson(ex, 200, profile());
                } else if (route.equals("subjects") || route.equals("subjects/")) {
                    expect(method, "GET");
                    sendJson(ex, 200, idTitles(subjects));
                } else if ((m = TOPICS.matcher(route)).matches()) {
                    expect(method, "GET");
                    List<JsonNode> topics = topicsBySubject.get(Long.parseLong(m.group(1)));
                    if (topics == null) throw new HttpError(404, "no subject " + m.group(1));
                    sendJson(ex, 200, idTitles(topics));
                } else if (route.equals("tasks") || route.equals("tasks/")) {
                    expect(method, "GET");
                    sendJson(ex, 200, tasks(query));
                } else if ((m = TASK.matcher(route)).matches()) {
                    expect(method, "POST");
                    sendJson(ex, 200, check(Long.parseLong(m.group(1)), ex.getRequestBody()));
                } else {
                    throw new HttpError(404, "no route " + path);
                }
            }
        } catch (HttpError e) {
            sendJson(ex, e.status, JSON.createObjectNode().put("detail", e.getMessage()));
        } catch (NumberFormatException e) {
            sendJson(ex, 400, JSON.createObjectNode().put("detail", "bad number: " + e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(ex, 500, JSON.createObjectNode().put("detail", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static void expect(String method, String wanted) throws HttpError {
        if (!wanted.equals(method)) throw new HttpError(405, method + " not allowed, use " + wanted);
    }

    private void authorize(HttpExchange ex) throws HttpError {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Token ") || !tokens.contains(header.substring(6).trim())) {
            throw new HttpError(401, "Authentication credentials were not provided or are invalid.");
        }
    }

    // ---- routes ----------------------------------------------------------------------------

    private ObjectNode profile() {
        ObjectNode root = JSON.createObjectNode();
        root.putObject("user").put("first_name", FIRST_NAME).put("last_name", LAST_NAME).put("email", EMAIL);
        ArrayNode daily = root.putObject("statistics").putArray("daily");
        LocalDate today = LocalDate.now();
        for (int i = 6; i >= 0; i--) {
            LocalDate day = today.minusDays(i);
            daily.addObject().put("date", day.toString()).put("total", answersPerDay.getOrDefault(day, 0));
        }
        return root;
    }

    private static ArrayNode idTitles(List<JsonNode> items) {
        ArrayNode out = JSON.createArrayNode();
        for (JsonNode item : items) out.addObject().put("id", item.path("id").asLong()).put("title", item.path("title").asText());
        return out;
    }

    private ArrayNode tasks(Map<String, String> query) throws HttpError {
        String topicId = query.get("topic_id");
        if (topicId == null || topicId.isEmpty()) throw new HttpError(400, "topic_id is required");
        List<JsonNode> found = new ArrayList<>(tasksByTopic.getOrDefault(Long.parseLong(topicId), List.of()));
        String types = query.get("answer_types");
        if (types != null && !types.isBlank()) {
            Set<Integer> wanted = new java.util.HashSet<>();
            for (String t : types.split(",")) if (!t.isBlank()) wanted.add(Integer.parseInt(t.trim()));
            found.removeIf(task -> !wanted.contains(task.path("answer_type").asInt()));
        }
        if (Boolean.parseBoolean(query.get("randomize"))) Collections.shuffle(found, RANDOM);
        String limit = query.get("limit");
        if (limit != null && !limit.isEmpty()) {
            int n = Integer.parseInt(limit);
            if (n < 0) throw new HttpError(400, "limit must not be negative");
            if (found.size() > n) found = found.subList(0, n);
        }
        ArrayNode out = JSON.createArrayNode();
        for (JsonNode task : found) {
            ObjectNode q = out.addObject()
                    .put("id", task.path("id").asLong())
                    .put("text", task.path("text").asText())
                    .put("answer_type", task.path("answer_type").asInt());
            if (task.hasNonNull("image")) q.put("image_url", getBaseUrl() + "images/" + task.get("image").asText());
            else q.putNull("image_url");
            ArrayNode answers = q.putArray("answers");
            for (JsonNode a : task.path("answers")) answers.addObject().put("id", a.path("id").asLong()).put("text", a.path("text").asText());
        }
        return out;
    }

    private ObjectNode check(long taskId, InputStream body) throws HttpError {
        JsonNode task = tasksById.get(taskId);
        if (task == null) throw new HttpError(404, "no task " + taskId);
        JsonNode sent;
        try {
            sent = JSON.readTree(body);
        } catch (IOException e) {
            throw new HttpError(400, "body is not JSON");
        }
        ObjectNode result = JSON.createObjectNode();
        if (sent != null && sent.hasNonNull("answer_id") && sent.get("answer_id").canConvertToLong()) {
            if (!task.hasNonNull("right_answer_id")) throw new HttpError(400, "task " + taskId + " takes a text answer");
            long right = task.get("right_answer_id").asLong();
            result.put("correct", sent.get("answer_id").asLong() == right).put("right_answer", right);
        } else if (sent != null && sent.hasNonNull("answer") && sent.get("answer").isTextual()) {
            if (!task.hasNonNull("right_answer")) throw new HttpError(400, "task " + taskId + " takes an answer_id");
            String right = task.get("right_answer").asText();
            String given = sent.get("answer").asText().trim().toLowerCase(Locale.ROOT);
            result.put("correct", given.equals(right.trim().toLowerCase(Locale.ROOT))).put("right_answer", right);
        } else {
            throw new HttpError(400, "send {\"answer_id\": n} or {\"answer\": \"text\"}");
        }
        answersPerDay.merge(LocalDate.now(), 1, Integer::sum);
        return result;
    }

    private void sendImage(HttpExchange ex, String name) throws IOException, HttpError {
        if (!imageNames.contains(name)) throw new HttpError(404, "no image " + name);
        byte[] bytes;
        try (InputStream in = StubServer.class.getResourceAsStream("/" + name)) {
            if (in == null) throw new HttpError(404, "image " + name + " is not on the classpath");
            bytes = in.readAllBytes();
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static void sendJson(HttpExchange ex, int status, JsonNode body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = 8765, version = 4;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--version") && i + 1 < args.length) version = Integer.parseInt(args[++i]);
            else {
                System.err.println("usage: java stubserver.StubServer [--port N] [--version N]");
                System.exit(2);
            }
        }
        StubServer stub = new StubServer(port);
        stub.version = version;
        stub.start();
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("Stub server for the quiz backend and VK sign-in at " + stub.getBaseUrl()
                + " (version " + version + "); Ctrl+C to stop");
        Thread.currentThread().join();
    }
}
