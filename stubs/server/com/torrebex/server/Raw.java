// Part of the stand-in for the portal's backend: a reply with its own HTTP status and content type.
package com.torrebex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** A reply written as is: HTTP status, content type and body (HTML pages, files, error JSON). */
public final class Raw {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Raw json(int status, JsonElement json) {
        return new Raw(status, "application/json; charset=utf-8",
                PortalServer.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** HTTP 404 with {"responsecode":"404","status":message}. */
    public static Raw notFound(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("responsecode", "404");
        o.addProperty("status", message);
        return json(404, o);
    }

    public static Raw html(int status, String html) {
        return new Raw(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain HTML page with a title and an HTML body (info pages, news, the payment page). */
    public static Raw page(String title, String bodyHtml) {
        return html(200, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head>\n<body><h1>" + escape(title) + "</h1>\n"
                + bodyHtml + "\n</body></html>\n");
    }

    public static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
