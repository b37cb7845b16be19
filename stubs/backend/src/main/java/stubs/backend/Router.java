/*
 * Backend stand-in (not part of either program): the routing table of stubs.backend.BackendServer.
 * Handlers are registered per method and path template ("/offers/v1/stores/{storeId}"); guards run
 * before every handler under a path prefix (e.g. the Bearer token check). An API adds its
 * endpoints by calling get/post/put/delete from its own register(Router) method.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes are compiled by add into regexes, where each {name} becomes a ([^/]+) group and the text
 * around it is quoted, and dispatch tries them in registration order against the request path with
 * its slash runs collapsed and its trailing slash trimmed. The first route whose pattern and
 * method both match fills the request's params and then runs every guard whose prefix starts that
 * path, in registration order; a later guard with the same prefix replaces the earlier one. If a
 * route matched the path but none matched the method, the answer is a 405 error body, otherwise a
 * 404 one.
 */
public final class Router {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Answers one request. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** Runs before the handlers under a prefix; returns a response to stop there, null to go on. */
    public interface Guard {
        Response check(Request request);
    }

    /** Thrown by handlers to answer with an HTTP error. */
    public static final class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> query;
        final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = parseForm(rawQuery);
            this.headers = new LinkedHashMap<>();
            headers.forEach((k, v) -> this.headers.put(k.toLowerCase(Locale.ROOT), v));
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** First value of a query parameter, null when absent or blank. */
        public String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() || values.get(0).isBlank() ? null : values.get(0);
        }

        public List<String> queryAll(String name) {
            return query.getOrDefault(name, List.of());
        }

        public String header(String name) {
            List<String> values = headers.get(name.toLowerCase(Locale.ROOT));
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as JSON; a missing or malformed body answers 400. */
        public JsonElement json() {
            try {
                JsonElement element = JsonParser.parseString(text());
                if (element.isJsonNull()) throw new HttpError(400, "body missing");
                return element;
            } catch (RuntimeException e) {
                if (e instanceof HttpError) throw e;
                throw new HttpError(400, "body is no JSON: " + e.getMessage());
            }
        }

        public JsonObject jsonObject() {
            JsonElement element = json();
            if (!element.isJsonObject()) throw new HttpError(400, "body is no JSON object");
            return element.getAsJsonObject();
        }

        /** The body as form fields (application/x-www-form-urlencoded). */
        public Map<String, List<String>> form() {
            return parseForm(text());
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, JsonElement json) {
            return new Response(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        public static Response json(JsonElement json) {
            return json(200, json);
        }

        public static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        /** Error body read by both error parsers of the app: errorCode (name) and errorcode/message. */
        public static Response error(int status, String message) {
            return json(status, obj("errorCode", status == 401 ? "UNAUTHORIZED" : "INVALID", "message", message));
        }
    }

    /** A JSON object from key, value pairs (values: null, String, Number, Boolean, JsonElement, Iterable). */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], element(keysAndValues[i + 1]));
        return o;
    }

    public static JsonArray arr(Iterable<?> values) {
        JsonArray a = new JsonArray();
        values.forEach(v -> a.add(element(v)));
        return a;
    }

    static JsonElement element(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Iterable<?> i) return arr(i);
        throw new IllegalArgumentException("no JSON for " + v.getClass());
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Guard> guards = new LinkedHashMap<>();

    public Router get(String template, Handler handler) {
        return add("GET", template, handler);
    }

    public Router post(String template, Handler handler) {
        return add("POST", template, handler);
    }

    public Router put(String template, Handler handler) {
        return add("PUT", template, handler);
    }

    public Router delete(String template, Handler handler) {
        return add("DELETE", template, handler);
    }

    public Router guard(String prefix, Guard guard) {
        guards.put(prefix, guard);
        return this;
    }

    /** Templates and paths match with or without a trailing slash. */
    public Router add(String method, String template, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{([^}/]+)}").matcher(trim(template));
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(trim(template).substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(trim(template).substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
        return this;
    }

    Response dispatch(Request request) throws Exception {
        // Like most web servers, runs of slashes count as one ("base/" + "/path").
        String path = trim(request.path.replaceAll("/{2,}", "/"));
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(request.method)) continue;
            for (int i = 0; i < route.names.size(); i++) request.params.put(route.names.get(i), m.group(i + 1));
            for (Map.Entry<String, Guard> guard : guards.entrySet()) {
                if (!path.startsWith(guard.getKey())) continue;
                Response refused = guard.getValue().check(request);
                if (refused != null) return refused;
            }
            return route.handler.handle(request);
        }
        return pathKnown ? Response.error(405, "method not allowed") : Response.error(404, "no such endpoint: " + path);
    }

    private static String trim(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }
}
