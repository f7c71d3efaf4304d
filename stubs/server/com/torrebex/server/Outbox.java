// Part of the stand-in for the portal's backend: the outbox standing in for mail, SMS and push.
package com.torrebex.server;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mail, SMS and push messages the server "sends". Each entry is printed to stdout when added and
 * the whole list is served at GET /outbox. Verification links, OTP codes, reset passwords and push
 * messages are read from here.
 */
public final class Outbox {
    public static final class Entry {
        public final String id;
        /** "mail", "sms" or "push". */
        public final String kind;
        /** An email address, a phone number or a user id (push). */
        public final String to;
        public final String subject;
        public final String body;
        /** For push: type, property_id, alert. */
        public final Map<String, String> data;

        Entry(String id, String kind, String to, String subject, String body, Map<String, String> data) {
            this.id = id;
            this.kind = kind;
            this.to = to;
            this.subject = subject;
            this.body = body;
            this.data = data;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public synchronized Entry add(String kind, String to, String subject, String body, Map<String, String> data) {
        Entry e = new Entry(String.valueOf(entries.size() + 1), kind, nz(to), nz(subject), nz(body),
                data == null ? new LinkedHashMap<>() : new LinkedHashMap<>(data));
        entries.add(e);
        System.out.println("OUTBOX " + e.id + " " + kind + " to " + e.to + ": " + e.subject
                + (e.body.isEmpty() ? "" : " | " + e.body) + (e.data.isEmpty() ? "" : " " + e.data));
        return e;
    }

    public Entry mail(String to, String subject, String body) { return add("mail", to, subject, body, null); }

    public Entry sms(String to, String body) { return add("sms", to, "SMS", body, null); }

    /** A push message to a user, with the data keys the app's FCM service reads. */
    public Entry push(String userId, String type, String propertyId, String alert) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("type", nz(type));
        data.put("property_id", nz(propertyId));
        data.put("alert", nz(alert));
        return add("push", userId, type, alert, data);
    }

    public synchronized List<Entry> entries() { return Collections.unmodifiableList(new ArrayList<>(entries)); }

    /** The newest entry of this kind to this address (any address when to is null), or null. */
    public synchronized Entry last(String kind, String to) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry e = entries.get(i);
            if (e.kind.equals(kind) && (to == null || e.to.equalsIgnoreCase(to))) return e;
        }
        return null;
    }

    public synchronized JsonArray toJson() { return PortalServer.GSON.toJsonTree(entries).getAsJsonArray(); }

    private static String nz(String s) { return s == null ? "" : s; }
}
