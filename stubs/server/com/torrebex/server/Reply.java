// Part of the stand-in for the portal's backend: JSON replies in the app's convention.
package com.torrebex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A JSON reply {"responsecode": ..., "status": ..., ...}. Codes: "200" done, "201" refused with a
 * message the app shows, "202" nothing found, "204" session over. Values the app reads are
 * strings: pass strings (numbers and other objects go through Gson as they are).
 */
public final class Reply {
    public static final String SESSION_OVER = "Your session has expired. Please login again.";
    public static final String LOGIN_FIRST = "Please login to continue.";

    private final JsonObject json = new JsonObject();

    private Reply(String code, String status) {
        json.addProperty("responsecode", code);
        json.addProperty("status", status);
    }

    public static Reply of(String code, String status) { return new Reply(code, status); }
    public static Reply ok(String status) { return new Reply("200", status); }
    public static Reply refused(String message) { return new Reply("201", message); }
    public static Reply none(String message) { return new Reply("202", message); }
    public static Reply sessionOver() { return new Reply("204", SESSION_OVER); }
    public static Reply loginFirst() { return new Reply("201", LOGIN_FIRST); }

    /** Adds a field; null becomes "" (the app never gets null). */
    public Reply put(String key, Object value) {
        if (value == null) json.addProperty(key, "");
        else if (value instanceof String) json.addProperty(key, (String) value);
        else if (value instanceof JsonElement) json.add(key, (JsonElement) value);
        else json.add(key, PortalServer.GSON.toJsonTree(value));
        return this;
    }

    public String code() { return json.get("responsecode").getAsString(); }
    public JsonObject json() { return json; }

    @Override
    public String toString() { return PortalServer.GSON.toJson(json); }
}
