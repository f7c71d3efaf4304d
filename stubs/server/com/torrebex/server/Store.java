// Part of the stand-in for the portal's backend: the in-memory data, loaded from seed.json at start.
package com.torrebex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the server knows: the seed's fixed lists (states and cities, option lists, filter
 * settings, plans, news, delete reasons, info pages, places) and the live data (users, sessions,
 * listings, messages, subscriptions, records such as feedback, callbacks and quotes).
 * Not thread-safe by itself: the server runs every handler while holding this object's lock, so
 * code outside a handler (tests) should synchronize on the store while the server runs.
 */
public final class Store {
    /** Days a listing stays published after posting (its expired_date). */
    public static final int LISTING_DAYS = 90;
    /** Post-screen spinner lists: entry 0 is a placeholder whose value is the hint (id ""). */
    public static final List<String> SPINNER_LISTS = Arrays.asList("area_unit", "property_type", "no_of_bedroom",
            "no_of_bathroom", "no_of_balcony", "total_floor", "floor_no", "flooring", "ownership",
            "floor_allowed_for_constructions", "no_of_open_sides", "age_of_property", "facing", "maintenance_type");

    private final JsonObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Listing> listings = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    /** Loads seed.json from the class path, beside PortalServer (read leniently: its first line is a // comment). */
    public static Store load() {
        try (InputStream in = PortalServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Store(JsonObject seed) {
        this.seed = seed;
        long now = System.currentTimeMillis();
        for (JsonElement e : arr("users")) {
            User u = PortalServer.GSON.fromJson(e, User.class);
            users.put(u.user_id, u);
            bump("user", u.user_id);
        }
        for (JsonElement e : arr("listings")) {
            Listing l = Listing.fromSeed(e.getAsJsonObject(), now);
            describe(l);
            listings.put(l.id(), l);
            bump("listing", l.id());
        }
        for (JsonElement e : arr("messages")) {
            Message m = PortalServer.GSON.fromJson(e, Message.class);
            JsonObject o = e.getAsJsonObject();
            if (o.has("minutes_ago")) m.created = now - o.get("minutes_ago").getAsLong() * 60_000;
            if (m.query_id.isEmpty()) m.query_id = m.id;
            messages.add(m);
            bump("message", m.id);
        }
        for (JsonElement e : arr("subscriptions")) {
            Subscription s = PortalServer.GSON.fromJson(e, Subscription.class);
            subscriptions.add(s);
            bump("subscription", s.id);
        }
        check();
    }

    /** The next id of a kind ("user", "listing", "message", "subscription", any record kind): "1", "2", ... */
    public String nextId(String kind) {
        int n = counters.getOrDefault(kind, 0) + 1;
        counters.put(kind, n);
        return String.valueOf(n);
    }

    private void bump(String kind, String id) {
        try {
            counters.put(kind, Math.max(counters.getOrDefault(kind, 0), Integer.parseInt(id)));
        } catch (NumberFormatException e) {
            throw new IllegalStateException("seed.json: " + kind + " id is not an integer: " + id);
        }
    }

    // ---------------------------------------------------------------- fixed lists (copies)

    /** The raw seed (read it, don't change it). */
    public JsonObject seed() { return seed; }

    /** [{id, value}] of all states. */
    public JsonArray states() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("states")) out.add(idValue(e.getAsJsonObject()));
        return out;
    }

    /** [{id, value}] of a state's cities; empty when the state is unknown. */
    public JsonArray cities(String stateId) {
        JsonObject s = find(arr("states"), "id", stateId);
        return s == null ? new JsonArray() : s.getAsJsonArray("cities").deepCopy();
    }

    public String stateName(String id) { return value(arr("states"), id); }

    public String cityName(String id) { return value(allCities(), id); }

    /** The 23 option lists of /api/information/addPropertySetting (the seed's post_settings plus "state"). */
    public JsonObject postSettings() {
        JsonObject o = new JsonObject();
        o.add("state", states());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("post_settings").entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }

    /** A property type's subcategories, placeholder first; empty when the type is unknown. */
    public JsonArray subcategories(String typeId) {
        JsonElement l = seed.getAsJsonObject("subcategories").get(typeId == null ? "" : typeId);
        return l == null ? new JsonArray() : l.getAsJsonArray().deepCopy();
    }

    /** The "filter" object of /api/information/filterSetting (keys of the app's property/model/Filter). */
    public JsonObject filterSettings() { return seed.getAsJsonObject("filter").deepCopy(); }

    /**
     * An option list: a post_settings key, "state", "city" (all cities) or "subcategory" (all
     * subcategories, placeholders included).
     */
    public JsonArray options(String list) { return raw(list).deepCopy(); }

    /** The display value of an option id ("name" for property_type); "" when the id is "" or unknown. */
    public String optionValue(String list, String id) {
        if (id == null || id.isEmpty()) return "";
        JsonObject o = find(raw(list), "id", id);
        if (o == null) return "";
        return "property_type".equals(list) && o.has("name") ? str(o, "name") : str(o, "value");
    }

    /** The id of an option by its value or name (ignoring case); "" when none. Placeholders never match. */
    public String optionId(String list, String value) {
        if (value == null || value.trim().isEmpty()) return "";
        for (JsonElement e : raw(list)) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "id").isEmpty() && (value.trim().equalsIgnoreCase(str(o, "value")) || value.trim().equalsIgnoreCase(str(o, "name"))))
                return str(o, "id");
        }
        return "";
    }

    /** [{plan_id, plan_name, price, days_duration, description}]. */
    public JsonArray plans() { return arr("plans").deepCopy(); }
    public JsonObject plan(String planId) { return copy(find(arr("plans"), "plan_id", planId)); }

    /** [{id, news_title, news_content, body}]; the page of each is /news/<id>. */
    public JsonArray news() { return arr("news").deepCopy(); }
    public JsonObject newsItem(String id) { return copy(find(arr("news"), "id", id)); }

    /** [{reason_id, reason}]. */
    public JsonArray deleteReasons() { return arr("delete_reasons").deepCopy(); }
    public String deleteReason(String id) {
        JsonObject o = find(arr("delete_reasons"), "reason_id", id);
        return o == null ? "" : str(o, "reason");
    }

    /** An info page {title, body (HTML)}: about-us, faq, privacy-policy, terms-conditions, testimonials; null when unknown. */
    public JsonObject page(String name) {
        JsonElement p = seed.getAsJsonObject("pages").get(name == null ? "" : name.toLowerCase());
        return p == null ? null : p.getAsJsonObject().deepCopy();
    }

    /** [{place_id, description, main_text, secondary_text, lat, lng}] for the Places stand-in. */
    public JsonArray places() { return arr("places").deepCopy(); }
    public JsonObject place(String placeId) { return copy(find(arr("places"), "place_id", placeId)); }

    // ---------------------------------------------------------------- users and sessions

    public User user(String id) { return id == null ? null : users.get(id); }

    public User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    public Collection<User> users() { return new ArrayList<>(users.values()); }

    /** Stores a new user under the next user id and returns it. */
    public User addUser(User u) {
        u.user_id = nextId("user");
        users.put(u.user_id, u);
        return u;
    }

    /** Starts a session for a user (each login): returns its token, a random UUID. */
    public String startSession(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    public void endSession(String token) { sessions.remove(token); }

    public void endSessionsOf(String userId) { sessions.values().removeIf(u -> u.equals(userId)); }

    /** The user of a live session, or null. */
    public String sessionUser(String token) { return token == null ? null : sessions.get(token); }

    // ---------------------------------------------------------------- listings

    public Listing listing(String id) { return id == null ? null : listings.get(id); }

    /** All listings, deleted ones included, in id order. */
    public List<Listing> listings() { return new ArrayList<>(listings.values()); }

    /** Listings shown to others: {@link Listing#isLive()}. */
    public List<Listing> liveListings() {
        List<Listing> out = new ArrayList<>();
        for (Listing l : listings.values()) if (l.isLive()) out.add(l);
        return out;
    }

    public List<Listing> listingsOf(String userId) {
        List<Listing> out = new ArrayList<>();
        for (Listing l : listings.values()) if (l.ownerId().equals(userId)) out.add(l);
        return out;
    }

    /** Stores a new listing under the next id (posting time now unless set) after {@link #describe}. */
    public Listing addListing(Listing l) {
        l.set("property_id", nextId("listing"));
        if (l.postedAt == 0) l.postedAt = System.currentTimeMillis();
        describe(l);
        listings.put(l.id(), l);
        return l;
    }

    /**
     * Fills the display fields from the search fields and the option lists: category_name,
     * subcategory_name, possession_status, furnished, room, bathroom, balcony, facing,
     * amenities_arr, location_advantage_arr (always overwritten); area_size names, price (the
     * number, from expected_total when 0), area (from area_size when 0), volume, expected_total,
     * the price text, expired_date (posting + LISTING_DAYS), contact_name, contact_phone and
     * property_owner (from the owner) when blank.
     */
    public void describe(Listing l) {
        l.set("category_name", optionValue("property_type", l.categoryId));
        l.set("subcategory_name", optionValue("subcategory", l.subcategoryId));
        l.set("possession_status", optionValue("possession_status", l.possessionId));
        l.set("furnished", l.furnishedId);
        l.set("room", l.roomId);
        l.set("bathroom", l.bathroomId);
        l.set("balcony", l.balconyId);
        l.set("facing", optionValue("facing", l.facingId));
        List<String> amenities = new ArrayList<>(), advantages = new ArrayList<>();
        for (String id : l.amenityIds) amenities.add(optionValue("amenities", id));
        for (String id : l.advantageIds) advantages.add(optionValue("location_advantage", id));
        l.setList("amenities_arr", amenities);
        l.setList("location_advantage_arr", advantages);
        double main = 0, plot = 0, any = 0;
        for (JsonElement e : l.data.getAsJsonArray("area_size")) {
            JsonObject a = e.getAsJsonObject();
            String id = str(a, "id");
            if (str(a, "name").isEmpty()) a.addProperty("name", optionValue("area", "area_" + id));
            a.addProperty("size", str(a, "size"));
            double size = Listing.num(str(a, "size"));
            if (size > 0 && "1".equals(id)) main = size;
            if (size > 0 && "11".equals(id)) plot = size;
            if (size > 0 && any == 0) any = size;
        }
        if (!(l.area > 0)) l.area = main > 0 ? main : plot > 0 ? plot : any;
        if (l.get("volume").isEmpty() && l.area > 0) l.set("volume", Listing.plain(l.area));
        if (!(l.price > 0)) l.price = Math.max(0, nanToZero(Listing.num(l.get("expected_total"))));
        if (l.get("expected_total").isEmpty() && l.price > 0) l.set("expected_total", Listing.plain(l.price));
        if (l.get("price").isEmpty()) l.set("price", Listing.priceText(l.price, l.get("property_type")));
        if (l.postedAt == 0) l.postedAt = System.currentTimeMillis();
        if (l.get("expired_date").isEmpty()) l.set("expired_date", l.postedDate().plusDays(LISTING_DAYS).toString());
        User owner = user(l.ownerId());
        if (owner != null) {
            if (l.get("contact_name").isEmpty()) l.set("contact_name", owner.name);
            if (l.get("contact_phone").isEmpty()) l.set("contact_phone", owner.mobile);
            if (l.get("property_owner").isEmpty()) l.set("property_owner", owner.name);
        }
    }

    // ---------------------------------------------------------------- messages, subscriptions, records

    /** All queries and replies, oldest first (the live list). */
    public List<Message> messages() { return messages; }

    /** Stores a message under the next id; a new query (query_id "") becomes its own thread. */
    public Message addMessage(Message m) {
        m.id = nextId("message");
        if (m.query_id.isEmpty()) m.query_id = m.id;
        if (m.created == 0) m.created = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    /** Unread messages addressed to a user (0 for "" / guests). */
    public int unreadCount(String userId) {
        int n = 0;
        if (userId == null || userId.isEmpty()) return 0;
        for (Message m : messages) if (!m.read && m.to_user_id.equals(userId)) n++;
        return n;
    }

    /** All subscriptions (the live list). */
    public List<Subscription> subscriptions() { return subscriptions; }

    public Subscription addSubscription(Subscription s) {
        s.id = nextId("subscription");
        subscriptions.add(s);
        return s;
    }

    /** Stores a record (e.g. kind "feedback", "callback", "quote") with an id and today's date. */
    public JsonObject addRecord(String kind, Map<String, String> fields) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId(kind));
        for (Map.Entry<String, String> e : fields.entrySet()) o.addProperty(e.getKey(), e.getValue());
        o.addProperty("created", LocalDate.now().toString());
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(o);
        return o;
    }

    /** The records of a kind (the live list; empty when none). */
    public List<JsonObject> records(String kind) { return records.computeIfAbsent(kind, k -> new ArrayList<>()); }

    // ---------------------------------------------------------------- helpers

    private JsonArray arr(String key) {
        JsonElement e = seed.get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    private JsonArray raw(String list) {
        if ("state".equals(list)) return arr("states");
        if ("city".equals(list)) return allCities();
        if ("subcategory".equals(list)) {
            JsonArray all = new JsonArray();
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("subcategories").entrySet()) all.addAll(e.getValue().getAsJsonArray());
            return all;
        }
        JsonElement e = seed.getAsJsonObject("post_settings").get(list);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    private JsonArray allCities() {
        JsonArray all = new JsonArray();
        for (JsonElement s : arr("states")) all.addAll(s.getAsJsonObject().getAsJsonArray("cities"));
        return all;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : a) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private static String value(JsonArray a, String id) {
        JsonObject o = id == null || id.isEmpty() ? null : find(a, "id", id);
        return o == null ? "" : str(o, "value");
    }

    private static JsonObject idValue(JsonObject o) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(o, "id"));
        out.addProperty("value", str(o, "value"));
        return out;
    }

    private static JsonObject copy(JsonObject o) { return o == null ? null : o.deepCopy(); }

    private static double nanToZero(double d) { return Double.isNaN(d) ? 0 : d; }

    private static List<String> ids(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) if (!str(e.getAsJsonObject(), "id").isEmpty()) out.add(str(e.getAsJsonObject(), "id"));
        return out;
    }

    /** The seed's cross-references must hold, so that a search filter matches what a post stored. */
    private void check() {
        for (String list : SPINNER_LISTS)
            if (raw(list).size() == 0 || !str(raw(list).get(0).getAsJsonObject(), "id").isEmpty())
                throw new IllegalStateException("seed.json: post list " + list + " must start with a placeholder (id \"\")");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("subcategories").entrySet())
            if (!str(e.getValue().getAsJsonArray().get(0).getAsJsonObject(), "id").isEmpty())
                throw new IllegalStateException("seed.json: subcategories of " + e.getKey() + " must start with a placeholder");
        JsonObject f = seed.getAsJsonObject("filter");
        List<String> cats = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("category")) {
            JsonObject c = e.getAsJsonObject();
            cats.add(str(c, "id"));
            same("filter category " + str(c, "id") + " sub_category", ids(c.getAsJsonArray("sub_category")), ids(subcategories(str(c, "id"))));
        }
        same("filter category", cats, ids(raw("property_type")));
        String[][] pairs = {{"furnished_status", "furnished_status"}, {"no_of_room", "no_of_bedroom"},
                {"no_of_bathrooms", "no_of_bathroom"}, {"no_of_balconies", "no_of_balcony"}, {"facing", "facing"},
                {"amenities", "amenities"}, {"location_advantages", "location_advantage"}};
        for (String[] p : pairs) same("filter " + p[0], ids(f.getAsJsonArray(p[0])), ids(raw(p[1])));
        List<String> possession = ids(f.getAsJsonArray("possession_status"));
        possession.remove("0");
        same("filter possession_status", possession, ids(raw("possession_status")));
        for (Listing l : listings.values()) {
            String[][] refs = {{"property_type", l.categoryId}, {"possession_status", l.possessionId},
                    {"furnished_status", l.furnishedId}, {"no_of_bedroom", l.roomId}, {"no_of_bathroom", l.bathroomId},
                    {"no_of_balcony", l.balconyId}, {"facing", l.facingId}, {"i_am_as", l.advertiser}, {"state", l.stateId}, {"city", l.cityId}};
            for (String[] r : refs)
                if (!r[1].isEmpty() && optionValue(r[0], r[1]).isEmpty() && optionId(r[0], r[1]).isEmpty())
                    throw new IllegalStateException("seed.json: listing " + l.id() + ": unknown " + r[0] + " " + r[1]);
            if (!ids(subcategories(l.categoryId)).contains(l.subcategoryId) || user(l.ownerId()) == null)
                throw new IllegalStateException("seed.json: listing " + l.id() + ": bad subcategory or owner");
            for (String id : l.amenityIds) if (optionValue("amenities", id).isEmpty()) throw new IllegalStateException("seed.json: listing " + l.id() + ": unknown amenity");
            for (String id : l.advantageIds) if (optionValue("location_advantage", id).isEmpty()) throw new IllegalStateException("seed.json: listing " + l.id() + ": unknown location advantage");
        }
    }

    private static void same(String what, List<String> a, List<String> b) {
        if (!new HashSet<>(a).equals(new HashSet<>(b)) || a.size() != b.size())
            throw new IllegalStateException("seed.json: " + what + " ids " + a + " differ from the post screen's " + b);
    }
}
