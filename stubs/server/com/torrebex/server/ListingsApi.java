// Part of the stand-in for the portal's backend: a user's own listings (My properties) and what the owner does with them.
package com.torrebex.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /api/users/getMyProperties (userid, page, typeofview): the user's listings of one tab,
 * newest first, 10 a page, as all_property, always with delete_reasons. Tabs: none = all not
 * deleted; "newly" = not deleted, posted within the last {@link #NEWLY_DAYS} days; "active" =
 * not deleted, status active and not expired; "expired" = not deleted and past expired_date;
 * "deleted" = deleted (with its delete_reason). "202" when the tab is empty, "200" with [] for a
 * page past the end. deleteProperty (user_id, property_id, reason_id) and markassold (userid,
 * propertyid) change the owner's own listing only ("201" otherwise); both may be repeated.
 * feedbackProperty (name, mobile, user_id, description, email, property_id, title) stores a
 * "feedback" record and mails the listing's owner.
 */
final class ListingsApi {
    static final int PAGE = 10;
    static final int NEWLY_DAYS = 7;

    private final PortalServer server;
    private final Store store;

    private ListingsApi(PortalServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(PortalServer s) {
        ListingsApi api = new ListingsApi(s);
        s.post("/api/users/getMyProperties", api::myProperties);
        s.post("/api/users/deleteProperty", api::delete);
        s.post("/api/users/markassold", api::markSold);
        s.post("/api/users/feedbackProperty", api::feedback);
    }

    /** Whether a listing belongs in a tab ("" = All). */
    static boolean inTab(Listing l, String tab) {
        switch (tab) {
            case "": return !l.deleted;
            case "newly": return !l.deleted && !l.postedDate().isBefore(LocalDate.now().minusDays(NEWLY_DAYS));
            case "active": return !l.deleted && l.isActive() && !l.isExpired();
            case "expired": return !l.deleted && l.isExpired();
            case "deleted": return l.deleted;
            default: return false;
        }
    }

    Object myProperties(Request req) {
        String tab = req.param("typeofview").toLowerCase();
        List<Listing> mine = new ArrayList<>();
        for (Listing l : store.listingsOf(req.userId())) if (inTab(l, tab)) mine.add(l);
        mine.sort(Comparator.comparingLong((Listing l) -> -l.postedAt).thenComparing(l -> -Integer.parseInt(l.id())));
        double asked = Listing.num(req.param("page"));
        int page = asked >= 1 ? (int) asked : 1;
        int from = Math.min(mine.size(), (page - 1) * PAGE);
        Reply reply = mine.isEmpty() ? Reply.none("No properties found.") : Reply.ok("My properties.");
        return reply.put("all_property", Listing.array(mine.subList(from, Math.min(mine.size(), from + PAGE)), req))
                .put("total_records", String.valueOf(mine.size()))
                .put("delete_reasons", store.deleteReasons());
    }

    /** The user's own listing, or null. */
    private Listing own(Request req, String id) {
        Listing l = store.listing(id);
        return l != null && l.ownerId().equals(req.userId()) ? l : null;
    }

    Object delete(Request req) {
        Listing l = own(req, req.param("property_id"));
        if (l == null) return Reply.refused("You can delete your own properties only.");
        String reason = store.deleteReason(req.param("reason_id"));
        if (reason.isEmpty()) return Reply.refused("Please select a reason.");
        l.deleted = true;
        l.set("delete_reason", reason);
        return Reply.ok("Property deleted successfully.");
    }

    Object markSold(Request req) {
        Listing l = own(req, req.param("propertyid"));
        if (l == null || l.deleted) return Reply.refused("You can mark your own properties only.");
        l.set("sold_out", "1");
        String type = l.get("property_type");
        return Reply.ok("Property marked as " + ("rent".equalsIgnoreCase(type) || "pg".equalsIgnoreCase(type) ? "rented." : "sold."));
    }

    Object feedback(Request req) {
        Listing l = store.listing(req.param("property_id"));
        if (l == null || l.deleted) return Reply.refused("This property is no longer available.");
        for (String key : new String[]{"name", "email", "mobile", "title", "description"})
            if (req.param(key).trim().isEmpty()) return Reply.refused("Please fill in your " + key + ".");
        Map<String, String> fields = new LinkedHashMap<>();
        for (String key : new String[]{"property_id", "user_id", "name", "email", "mobile", "title", "description"})
            fields.put(key, req.param(key).trim());
        store.addRecord("feedback", fields);
        User owner = store.user(l.ownerId());
        if (owner != null)
            server.outbox().mail(owner.email, "Feedback on " + l.get("title") + ": " + fields.get("title"),
                    fields.get("description") + "\n-- " + fields.get("name") + ", " + fields.get("email") + ", " + fields.get("mobile"));
        return Reply.ok("Thank you for your feedback.");
    }
}
