// Part of the stand-in for the portal's backend: one parsed request (form fields, files, session).
package com.torrebex.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request as handlers see it: method, path, the form fields (query string, then the
 * url-encoded or multipart body; UTF-8), the uploaded files, headers and the session's user.
 */
public final class Request {
    private final String method;
    private final String path;
    private final Map<String, String> params;
    private final List<FilePart> files;
    private final Headers headers;
    private final String fallbackHost;
    String tail = "";
    String userId = "";
    byte[] body = new byte[0];

    Request(String method, String path, Map<String, String> params, List<FilePart> files,
            Headers headers, String fallbackHost) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.files = files;
        this.headers = headers;
        this.fallbackHost = fallbackHost;
    }

    public String method() { return method; }

    /** The path as sent (slashes collapsed, no trailing slash); routes match it case-insensitively. */
    public String path() { return path; }

    /** For a route registered as "/prefix/*": the rest of the path after "/prefix/". */
    public String tail() { return tail; }

    /** A form field, "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public boolean has(String name) { return params.containsKey(name); }

    public Map<String, String> params() { return Collections.unmodifiableMap(params); }

    public List<FilePart> files() { return Collections.unmodifiableList(files); }

    /** The file sent under this form field, or null. */
    public FilePart file(String field) {
        for (FilePart f : files) if (f.field.equals(field)) return f;
        return null;
    }

    /** A request header, "" when absent. */
    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    /** The Host the app used (after its URL rewrite), e.g. "127.0.0.1:8089". */
    public String host() {
        String h = header("Host");
        return h.isEmpty() ? fallbackHost : h;
    }

    /** An absolute URL the app can load: "/uploads/a.jpg" gives "http://<Host>/uploads/a.jpg". */
    public String absolute(String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return "http://" + host() + (path.startsWith("/") ? path : "/" + path);
    }

    /** The session token of the common params (api_sessiontoken). */
    public String token() { return param("api_sessiontoken"); }

    /** The user the call names: its "userid", else "user_id", else the common "api_userid". */
    public String namedUser() {
        if (!param("userid").isEmpty()) return param("userid");
        if (!param("user_id").isEmpty()) return param("user_id");
        return param("api_userid");
    }

    /** The raw body as sent (e.g. a media upload that is not a form). */
    public byte[] body() { return body; }

    /** The user of the live session the call carries, "" when none (set for every request). */
    public String userId() { return userId; }

    // ---- parsing ----

    static Request read(HttpExchange ex, String path, String fallbackHost) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        List<FilePart> files = new ArrayList<>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            String boundary = attribute(type, "boundary");
            if (boundary != null) parseMultipart(body, boundary, params, files);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
        }
        Request req = new Request(ex.getRequestMethod().toUpperCase(), path, params, files,
                ex.getRequestHeaders(), fallbackHost);
        req.body = body;
        return req;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    private static final byte[] CRLF2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);

    static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<FilePart> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            int headEnd = indexOf(body, CRLF2, start);
            if (headEnd >= 0 && headEnd <= end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                String name = attribute(head, "name"), filename = attribute(head, "filename");
                if (name != null && filename == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                } else if (name != null) {
                    String ct = headerValue(head, "Content-Type");
                    files.add(new FilePart(name, filename, ct.isEmpty() ? "application/octet-stream" : ct, content));
                }
            }
            pos = next;
        }
    }

    /** name="value" (or name=value) inside a header line; null when absent. */
    static String attribute(String header, String name) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + name + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(header);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    private static String headerValue(String head, String name) {
        for (String line : head.split("\r\n")) {
            int c = line.indexOf(':');
            if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase(name)) return line.substring(c + 1).trim();
        }
        return "";
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
