// Part of the stand-in for the portal's backend: the HTTP frame (routes, forms, sessions, generic pages).
package com.torrebex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement of the portal's REST backend, on 127.0.0.1.
 * Endpoints are {@link Handler}s registered with {@link #post}/{@link #get} by one class per job
 * area (see the constructor). Paths match case-insensitively. Every request is parsed into a
 * {@link Request}; calls under /api/users/ (except registration, login, sociallogin) pass the
 * session rule ({@link #sessionRule}) before their handler runs. Handlers run one at a time, under
 * the store's lock. One line per request is printed: method, path, responsecode.
 */
public final class PortalServer {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The /api/users/ calls that need no session. */
    public static final Set<String> OPEN_USER_CALLS =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("registration", "login", "sociallogin")));

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Outbox outbox = new Outbox();
    private final Uploads uploads = new Uploads();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private volatile Billing billing = Billing.REFUSE;

    private PortalServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "portal-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        registerGenericRoutes();
        // One line per job area (each class registers its own paths):
        HomeApi.register(this);
        StatesApi.register(this);
        MessagesApi.register(this);
        PlansApi.register(this);
        SearchApi.register(this);
        PlacesApi.register(this);
        ListingsApi.register(this);
        AccountApi.register(this);
        PostApi.register(this);
    }

    /** Starts a server on the port (0 = a free port). */
    public static PortalServer start(int port) {
        try {
            PortalServer s = new PortalServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs alone: args[0] is the port (default 8089). */
    public static void main(String[] args) throws InterruptedException {
        PortalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Portal server listening at " + s.url());
        new CountDownLatch(1).await();
    }

    /** e.g. "http://127.0.0.1:8089". */
    public String url() { return "http://127.0.0.1:" + port(); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        uploads.clear();
    }

    public Store store() { return store; }
    public Outbox outbox() { return outbox; }
    public Uploads uploads() { return uploads; }
    public Billing billing() { return billing; }

    /** Installs the billing service (test code only); null restores the refusing default. */
    public void setBilling(Billing b) { billing = b == null ? Billing.REFUSE : b; }

    // ---------------------------------------------------------------- routes

    public void post(String path, Handler h) { route("POST", path, h); }

    public void get(String path, Handler h) { route("GET", path, h); }

    /** Registers a handler; a path ending in "/*" takes everything below it ({@link Request#tail()}). */
    public void route(String method, String path, Handler h) {
        String key = method.toUpperCase(Locale.ROOT) + " " + clean(path).toLowerCase(Locale.ROOT);
        if (routes.put(key, h) != null) throw new IllegalStateException("Route registered twice: " + key);
    }

    /** A call under /api/users/ other than registration, login and sociallogin. */
    public static boolean isUserCall(String path) {
        String p = clean(path).toLowerCase(Locale.ROOT);
        return p.startsWith("/api/users/") && !OPEN_USER_CALLS.contains(p.substring("/api/users/".length()));
    }

    /**
     * The session rule: null when the call may go on; else "201" (no token and no user named) or
     * "204" (the token is not a live session, or its user is not the one the call names:
     * userid, else user_id, else api_userid). Applied before every user call; other handlers may
     * call it themselves.
     */
    public Reply sessionRule(Request req) {
        String token = req.token(), named = req.namedUser();
        if (token.isEmpty() && named.isEmpty()) return Reply.loginFirst();
        String owner = store.sessionUser(token);
        if (owner == null || (!named.isEmpty() && !named.equals(owner))) return Reply.sessionOver();
        return null;
    }

    private void registerGenericRoutes() {
        get("/outbox", req -> outbox.toJson());
        get("/uploads/*", req -> uploads.serve(req.tail()));
        get("/page/*", req -> {
            JsonObject p = store.page(req.tail());
            return p == null ? Raw.notFound("Unknown page: " + req.tail())
                    : Raw.page(Store.str(p, "title"), Store.str(p, "body"));
        });
        get("/news/*", req -> {
            JsonObject n = store.newsItem(req.tail());
            if (n == null) return Raw.notFound("Unknown news: " + req.tail());
            String body = Store.str(n, "body");
            return Raw.page(Store.str(n, "news_title"), body.isEmpty() ? "<p>" + Raw.escape(Store.str(n, "news_content")) + "</p>" : body);
        });
    }

    // ---------------------------------------------------------------- dispatch

    static String clean(String path) {
        String p = (path == null || path.isEmpty() ? "/" : path).replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = clean(ex.getRequestURI().getPath());
        Raw out;
        String code;
        try {
            Request req = Request.read(ex, path, "127.0.0.1:" + port());
            Handler h = match(method, path, req);
            Object reply;
            if (h == null) {
                reply = Raw.notFound("Unknown path: " + path);
            } else {
                synchronized (store) {
                    String user = store.sessionUser(req.token());
                    req.userId = user == null ? "" : user;
                    reply = isUserCall(path) ? sessionRule(req) : null;
                    if (reply == null) reply = h.handle(req);
                }
            }
            out = toRaw(reply);
            code = codeOf(reply, out);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("responsecode", "500");
            o.addProperty("status", "Server error: " + e);
            out = Raw.json(500, o);
            code = "500";
        }
        System.out.println(method + " " + path + " " + code);
        ex.getResponseHeaders().set("Content-Type", out.contentType);
        ex.sendResponseHeaders(out.status, out.body.length == 0 || method.equals("HEAD") ? -1 : out.body.length);
        try (OutputStream o = ex.getResponseBody()) {
            if (!method.equals("HEAD")) o.write(out.body);
        }
    }

    private Handler match(String method, String path, Request req) {
        String p = path.toLowerCase(Locale.ROOT);
        Handler h = routes.get(method + " " + p);
        if (h != null) return h;
        String best = null;
        for (String key : routes.keySet()) {
            String prefix = key.substring(key.indexOf(' ') + 1, key.length() - 1);
            if (key.startsWith(method + " ") && key.endsWith("/*") && p.startsWith(prefix) && p.length() > prefix.length()
                    && (best == null || prefix.length() > best.length())) best = prefix;
        }
        if (best == null) return null;
        req.tail = path.substring(best.length());
        return routes.get(method + " " + best + "*");
    }

    private static Raw toRaw(Object reply) {
        if (reply instanceof Raw) return (Raw) reply;
        if (reply == null) throw new IllegalStateException("handler returned null");
        JsonElement json = reply instanceof Reply ? ((Reply) reply).json()
                : reply instanceof JsonElement ? (JsonElement) reply : GSON.toJsonTree(reply);
        return Raw.json(200, json);
    }

    private static String codeOf(Object reply, Raw out) {
        if (reply instanceof Reply) return ((Reply) reply).code();
        if (reply instanceof JsonObject && ((JsonObject) reply).has("responsecode"))
            return ((JsonObject) reply).get("responsecode").getAsString();
        return String.valueOf(out.status);
    }
}
