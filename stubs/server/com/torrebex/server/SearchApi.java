// Part of the stand-in for the portal's backend: search, filter settings, a listing's details, similar listings, contact and queries.
package com.torrebex.server;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

/**
 * POST /api/properties/SearchProperties: the live listings matching every key sent, 10 a page
 * ({@link #PAGE}, page = "1", "2", ...) with total_records; "202" when nothing matches or the page
 * is past the end. Keys (missing or "" = no constraint): title (case-insensitive substring);
 * latitude + longitude (listings within {@link #RADIUS_KM} km, nearest first), else location text
 * (its first part, e.g. "Baner", in the listing's locality); property_type (Sale/Rent/PG),
 * category, subcategory, advertise_by, possession_status ("0" = any), furnished_status, room_no,
 * bathroom, balcony, facing, amenities, advantages: comma-joined ids, OR within a key, AND across
 * keys (amenities/advantages: the listing has any of them); min_price/max_price on the price
 * (rupees, monthly for Rent/PG) and min_area/max_area on the main area, "0" or non-numeric = no
 * bound; sold "1" = only sold listings; sort_price ASC/DESC by price (then nearest). Without
 * coordinates or a price order the newest come first.
 * <p>
 * POST /api/information/filterSetting: the seed's filter options as "filter".
 * POST /api/properties/showProperty (propertyid, userid): the listing as "property" and one view
 * counted when someone other than the owner looks; a listing that isn't live only for its owner
 * (with the owner's session), else "201".
 * POST /api/properties/SimilarProperties (property_id): live listings of the same category and
 * the same Sale/Rent/PG, nearest first, at most 10, as similar_property; "202" when none.
 * POST /api/properties/viewContact (user_id, property_id; the app sends no session here): pushes
 * view_contact to the owner and answers the contact; "204" when the user doesn't exist.
 * POST /api/users/sendQuery (propertyid, userid, name, email, phone, query): stores the query as a
 * Message to the owner, pushes send_query to the owner and mails them.
 */
final class SearchApi {
    static final int PAGE = 10;
    static final double RADIUS_KM = 30;
    static final int SIMILAR_MAX = 10;

    private final PortalServer server;
    private final Store store;

    private SearchApi(PortalServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(PortalServer s) {
        SearchApi api = new SearchApi(s);
        s.post("/api/properties/SearchProperties", api::search);
        s.post("/api/information/filterSetting", req -> Reply.ok("Filter settings.").put("filter", api.store.filterSettings()));
        s.post("/api/properties/showProperty", api::show);
        s.post("/api/properties/SimilarProperties", api::similar);
        s.post("/api/properties/viewContact", api::viewContact);
        s.post("/api/users/sendQuery", api::sendQuery);
    }

    // ---------------------------------------------------------------- search

    Object search(Request req) {
        List<Predicate<Listing>> rules = new ArrayList<>();
        String title = req.param("title").trim().toLowerCase(Locale.ROOT);
        if (!title.isEmpty()) rules.add(l -> l.get("title").toLowerCase(Locale.ROOT).contains(title));
        double lat = Listing.num(req.param("latitude")), lng = Listing.num(req.param("longitude"));
        boolean near = !Double.isNaN(lat) && !Double.isNaN(lng);
        String place = req.param("location").split(",")[0].trim().toLowerCase(Locale.ROOT);
        if (near) rules.add(l -> l.distanceKm(lat, lng) <= RADIUS_KM);
        else if (!place.isEmpty()) rules.add(l -> l.get("locality").toLowerCase(Locale.ROOT).contains(place));
        oneOf(rules, req, "property_type", l -> l.get("property_type"));
        oneOf(rules, req, "category", l -> l.categoryId);
        oneOf(rules, req, "subcategory", l -> l.subcategoryId);
        oneOf(rules, req, "advertise_by", l -> l.advertiser);
        if (!"0".equals(req.param("possession_status"))) oneOf(rules, req, "possession_status", l -> l.possessionId);
        oneOf(rules, req, "furnished_status", l -> l.furnishedId);
        oneOf(rules, req, "room_no", l -> l.roomId);
        oneOf(rules, req, "bathroom", l -> l.bathroomId);
        oneOf(rules, req, "balcony", l -> l.balconyId);
        oneOf(rules, req, "facing", l -> l.facingId);
        anyOf(rules, req, "amenities", l -> l.amenityIds);
        anyOf(rules, req, "advantages", l -> l.advantageIds);
        range(rules, req, "min_price", "max_price", l -> l.price);
        range(rules, req, "min_area", "max_area", l -> l.area);
        if ("1".equals(req.param("sold"))) rules.add(Listing::isSold);

        List<Listing> found = new ArrayList<>();
        for (Listing l : store.liveListings()) if (rules.stream().allMatch(r -> r.test(l))) found.add(l);
        Comparator<Listing> order = near ? Comparator.comparingDouble((Listing l) -> l.distanceKm(lat, lng))
                : Comparator.comparingLong((Listing l) -> -l.postedAt);
        String sort = req.param("sort_price");
        if (sort.equalsIgnoreCase("ASC")) order = Comparator.comparingDouble((Listing l) -> l.price).thenComparing(order);
        if (sort.equalsIgnoreCase("DESC")) order = Comparator.comparingDouble((Listing l) -> -l.price).thenComparing(order);
        found.sort(order);

        int page = (int) Math.max(1, nz(Listing.num(req.param("page"))));
        int from = (page - 1) * PAGE;
        if (from >= found.size())
            return Reply.none(found.isEmpty() ? "No properties match your search." : "No more properties.");
        return Reply.ok("Properties found.")
                .put("all_property", Listing.array(found.subList(from, Math.min(found.size(), from + PAGE)), req))
                .put("total_records", String.valueOf(found.size()))
                .put("per_page", String.valueOf(PAGE))
                .put("location", req.param("location"))
                .put("latitude", req.param("latitude"))
                .put("longitude", req.param("longitude"))
                .put("unread_msg_count", String.valueOf(store.unreadCount(req.userId())))
                .put("similar_property", new JsonArray());
    }

    /** The listing's value is one of the comma-joined values sent (ignoring case). */
    private static void oneOf(List<Predicate<Listing>> rules, Request req, String key, Function<Listing, String> value) {
        List<String> wanted = ids(req.param(key));
        if (!wanted.isEmpty()) rules.add(l -> wanted.stream().anyMatch(w -> w.equalsIgnoreCase(value.apply(l))));
    }

    /** The listing has at least one of the ids sent. */
    private static void anyOf(List<Predicate<Listing>> rules, Request req, String key, Function<Listing, List<String>> values) {
        List<String> wanted = ids(req.param(key));
        if (!wanted.isEmpty()) rules.add(l -> values.apply(l).stream().anyMatch(wanted::contains));
    }

    /** Bounds: "", "0" or non-numeric = none. */
    private static void range(List<Predicate<Listing>> rules, Request req, String minKey, String maxKey, ToDoubleFunction<Listing> value) {
        double min = nz(Listing.num(req.param(minKey))), max = nz(Listing.num(req.param(maxKey)));
        if (min > 0) rules.add(l -> value.applyAsDouble(l) >= min);
        if (max > 0) rules.add(l -> value.applyAsDouble(l) <= max);
    }

    private static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        for (String s : joined.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static double nz(double d) { return Double.isNaN(d) ? 0 : d; }

    // ---------------------------------------------------------------- details and similar

    Object show(Request req) {
        Listing l = store.listing(req.param("propertyid"));
        String viewer = req.param("userid");
        boolean owner = l != null && !viewer.isEmpty() && viewer.equals(l.ownerId());
        Reply refused = owner ? server.sessionRule(req) : null;
        if (refused != null) return refused;
        if (l == null || (!l.isLive() && !owner)) return Reply.refused("This property is no longer available.");
        if (!owner) l.views++;
        return Reply.ok("Property details.").put("property", l.toJson(req));
    }

    Object similar(Request req) {
        Listing of = store.listing(req.param("property_id"));
        if (of == null) return Reply.refused("This property is no longer available.");
        List<Listing> list = new ArrayList<>();
        for (Listing l : store.liveListings())
            if (!l.id().equals(of.id()) && l.categoryId.equals(of.categoryId) && l.get("property_type").equalsIgnoreCase(of.get("property_type")))
                list.add(l);
        list.sort(Comparator.comparingDouble((Listing l) -> l.distanceKm(nz(of.lat()), nz(of.lng())))
                .thenComparingInt(l -> -l.views));
        if (list.isEmpty()) return Reply.none("No similar properties found.");
        if (list.size() > SIMILAR_MAX) list = list.subList(0, SIMILAR_MAX);
        return Reply.ok("Similar properties.").put("similar_property", Listing.array(list, req))
                .put("all_property", new JsonArray()).put("total_records", String.valueOf(list.size()));
    }

    // ---------------------------------------------------------------- contact and query

    Object viewContact(Request req) {
        User viewer = store.user(req.param("user_id"));
        if (viewer == null) return Reply.sessionOver();
        Listing l = store.listing(req.param("property_id"));
        if (l == null || !l.isLive()) return Reply.refused("This property is no longer available.");
        if (!viewer.user_id.equals(l.ownerId()))
            server.outbox().push(l.ownerId(), "view_contact", l.id(), viewer.name + " viewed your contact details for \"" + l.get("title") + "\".");
        return Reply.ok("Contact details.").put("property_owner", l.get("property_owner"))
                .put("contact_name", l.get("contact_name")).put("contact_phone", l.get("contact_phone"));
    }

    Object sendQuery(Request req) {
        Listing l = store.listing(req.param("propertyid"));
        if (l == null || !l.isLive()) return Reply.refused("This property is no longer available.");
        String from = req.param("userid").isEmpty() ? req.userId() : req.param("userid");
        if (from.equals(l.ownerId())) return Reply.refused("You can't send a query about your own property.");
        for (String k : new String[]{"name", "email", "phone", "query"})
            if (req.param(k).trim().isEmpty()) return Reply.refused("Please fill in your name, email, mobile and query.");
        Message m = new Message();
        m.property_id = l.id();
        m.from_user_id = from;
        m.to_user_id = l.ownerId();
        m.name = req.param("name").trim();
        m.email = req.param("email").trim();
        m.mobile = req.param("phone").trim();
        m.message = req.param("query").trim();
        store.addMessage(m);
        server.outbox().push(l.ownerId(), "send_query", l.id(), m.name + " sent a query about \"" + l.get("title") + "\".");
        User owner = store.user(l.ownerId());
        if (owner != null)
            server.outbox().mail(owner.email, "New query about " + l.get("title"),
                    m.name + " (" + m.email + ", " + m.mobile + ") asks:\n" + m.message);
        return Reply.ok("Your query has been sent to the owner.");
    }
}
