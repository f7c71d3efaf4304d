// Part of the stand-in for the portal's backend: a stored listing (the app's PropertyData plus search fields).
package com.torrebex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * A listing. {@link #data} holds the app-facing PropertyData object: every value a string, except
 * the string arrays other_image_arr, amenities_arr, location_advantage_arr and the object array
 * area_size [{id, name, size}]; never null. The public fields beside it are what search filters on;
 * {@link Store#describe(Listing)} derives the display fields from them.
 */
public final class Listing {
    public static final long DAY = 24L * 60 * 60 * 1000;

    /** The string keys of PropertyData. */
    public static final List<String> TEXT_KEYS = Arrays.asList(
            "property_id", "user_id", "title", "category_name", "subcategory_name", "property_type",
            "details", "locality", "price", "room", "bathroom", "kitchen", "balcony", "volume", "size_unit",
            "facing", "image", "featured_list", "sold_out", "veryfied", "loc_lat", "loc_long",
            "contact_name", "contact_phone", "property_owner", "housing", "yt_video", "weblink",
            "expected_total", "price_in", "price_in_value", "other_charges", "maintenance_charge",
            "maintenance_type", "furnished", "floor_no", "total_floor", "flooring", "possession_status",
            "property_age", "possession_date", "ownership", "any_construction_done", "boundary_wall_made",
            "corner_shop", "floor_allowed_for_constructions", "is_main_road_facing", "no_of_open_sides",
            "pantry", "width_of_the_road", "status", "delete_reason", "expired_date");
    /** The array keys of PropertyData. */
    public static final List<String> ARRAY_KEYS = Arrays.asList(
            "other_image_arr", "amenities_arr", "location_advantage_arr", "area_size");

    /** The app-facing object (PropertyData). Image paths may be server paths; see {@link #toJson(Request)}. */
    public final JsonObject data = new JsonObject();

    // ---- what search filters on (ids as in the post screen's option lists) ----
    /** property_type id of the post screen = filter category id. */
    public String categoryId = "";
    public String subcategoryId = "";
    /** The i_am_as value: "Owner" / "Agent" / "Builder". */
    public String advertiser = "";
    /** possession_status id ("1" ready to move, "2" under construction). */
    public String possessionId = "";
    /** "yes" / "no" / "semi" / "". */
    public String furnishedId = "";
    public String roomId = "";
    public String bathroomId = "";
    public String balconyId = "";
    public String facingId = "";
    public List<String> amenityIds = new ArrayList<>();
    public List<String> advantageIds = new ArrayList<>();
    public String stateId = "";
    public String cityId = "";
    /** Rupees: the sale price, or the monthly rent for Rent/PG (= expected_total). */
    public double price;
    /** The main area in size_unit (super built-up, else plot, else the first non-zero area_size). */
    public double area;
    /** Epoch milliseconds. */
    public long postedAt;
    public int views;
    public boolean deleted;

    public Listing() {
        for (String k : TEXT_KEYS) data.addProperty(k, "");
        for (String k : ARRAY_KEYS) data.add(k, new JsonArray());
        data.addProperty("featured_list", "no");
        data.addProperty("sold_out", "0");
        data.addProperty("veryfied", "0");
        data.addProperty("status", "active");
    }

    public String id() { return get("property_id"); }
    public String ownerId() { return get("user_id"); }

    /** A string field of {@link #data}, "" when absent. */
    public String get(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** Sets a string field; null becomes "". */
    public Listing set(String key, String value) {
        data.addProperty(key, value == null ? "" : value);
        return this;
    }

    /** Sets one of the string arrays. */
    public Listing setList(String key, Collection<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        data.add(key, a);
        return this;
    }

    public List<String> list(String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = data.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
        return out;
    }

    public boolean isFeatured() { return "yes".equalsIgnoreCase(get("featured_list")); }
    public boolean isSold() { return "1".equals(get("sold_out")); }
    public boolean isActive() { return "active".equalsIgnoreCase(get("status")); }

    /** expired_date (yyyy-MM-dd) lies before today. */
    public boolean isExpired() {
        try {
            return !get("expired_date").isEmpty() && LocalDate.parse(get("expired_date")).isBefore(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Shown to others (home, search, similar): status active, not deleted, not expired. */
    public boolean isLive() { return !deleted && isActive() && !isExpired(); }

    public LocalDate postedDate() { return Instant.ofEpochMilli(postedAt).atZone(ZoneId.systemDefault()).toLocalDate(); }

    public double lat() { return num(get("loc_lat")); }
    public double lng() { return num(get("loc_long")); }

    /** Kilometres to a point; infinity when the listing has no coordinates. */
    public double distanceKm(double lat, double lng) {
        double a = lat(), b = lng();
        if (Double.isNaN(a) || Double.isNaN(b)) return Double.POSITIVE_INFINITY;
        double dLat = Math.toRadians(lat - a), dLng = Math.toRadians(lng - b);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a)) * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** A copy of {@link #data} as stored. */
    public JsonObject toJson() { return data.deepCopy(); }

    /** A copy of {@link #data} with server paths (image, other_image_arr, yt_video, weblink) made absolute. */
    public JsonObject toJson(Request req) {
        JsonObject o = data.deepCopy();
        if (req == null) return o;
        for (String k : new String[]{"image", "yt_video", "weblink"}) o.addProperty(k, req.absolute(get(k)));
        JsonArray imgs = new JsonArray();
        for (String s : list("other_image_arr")) imgs.add(req.absolute(s));
        o.add("other_image_arr", imgs);
        return o;
    }

    public static JsonArray array(Collection<Listing> listings, Request req) {
        JsonArray a = new JsonArray();
        for (Listing l : listings) a.add(l.toJson(req));
        return a;
    }

    /** The display price: "Rs. 85 Lac", "Rs. 1.2 Cr", "Rs. 95,000", or "Rs. 1,80,000 / month" for Rent/PG. */
    public static String priceText(double amount, String propertyFor) {
        if (!(amount > 0)) return "";
        if ("rent".equalsIgnoreCase(propertyFor) || "pg".equalsIgnoreCase(propertyFor))
            return "Rs. " + grouped(Math.round(amount)) + " / month";
        if (amount >= 1e7) return "Rs. " + plain(amount / 1e7) + " Cr";
        if (amount >= 1e5) return "Rs. " + plain(amount / 1e5) + " Lac";
        return "Rs. " + grouped(Math.round(amount));
    }

    /** Indian digit grouping: 180000 gives "1,80,000". */
    public static String grouped(long n) {
        String s = Long.toString(Math.abs(n));
        if (s.length() > 3)
            s = s.substring(0, s.length() - 3).replaceAll("\\B(?=(\\d{2})+$)", ",") + "," + s.substring(s.length() - 3);
        return n < 0 ? "-" + s : s;
    }

    /** A number without trailing zeros, at most 2 decimals: 1.20 gives "1.2", 85.0 gives "85". */
    public static String plain(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The number in a string, NaN when there is none. */
    public static double num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** A seed entry: PropertyData keys plus the search keys (category_id, ..., views, posted_days_ago). */
    static Listing fromSeed(JsonObject o, long now) {
        Listing l = new Listing();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            switch (k) {
                case "category_id": l.categoryId = v.getAsString(); break;
                case "subcategory_id": l.subcategoryId = v.getAsString(); break;
                case "advertiser": l.advertiser = v.getAsString(); break;
                case "possession_id": l.possessionId = v.getAsString(); break;
                case "furnished_id": l.furnishedId = v.getAsString(); break;
                case "room_id": l.roomId = v.getAsString(); break;
                case "bathroom_id": l.bathroomId = v.getAsString(); break;
                case "balcony_id": l.balconyId = v.getAsString(); break;
                case "facing_id": l.facingId = v.getAsString(); break;
                case "amenity_ids": l.amenityIds = strings(v); break;
                case "advantage_ids": l.advantageIds = strings(v); break;
                case "state_id": l.stateId = v.getAsString(); break;
                case "city_id": l.cityId = v.getAsString(); break;
                case "views": l.views = v.getAsInt(); break;
                case "posted_days_ago": l.postedAt = now - v.getAsLong() * DAY; break;
                case "deleted": l.deleted = v.getAsBoolean(); break;
                default:
                    if (!l.data.has(k)) throw new IllegalStateException("seed.json: unknown listing key " + k);
                    l.data.add(k, v.isJsonPrimitive() ? new JsonPrimitive(v.getAsString()) : v.deepCopy());
            }
        }
        return l;
    }

    private static List<String> strings(JsonElement v) {
        List<String> out = new ArrayList<>();
        for (JsonElement x : v.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }
}
