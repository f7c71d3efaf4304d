// Part of the stand-in for the portal's backend: the home screen's popular and spotlight lists.
package com.torrebex.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * POST /api/properties/popularProperties and /api/properties/spotlightProperties
 * (params userid, latitude, longitude; lat/lng may be ""). Both answer
 * {responsecode, status, unread_msg_count, all_property:[PropertyData], total_records} from the
 * live listings, or "202" when there are none. Popular: most viewed first (nearest first when
 * coordinates are given, views breaking ties), at most 10. Spotlight: the featured listings in
 * the same order. No session is needed, but a call naming a user (userid) must carry that
 * user's live session, else "204".
 */
final class HomeApi {
    static final int POPULAR_MAX = 10;

    private final PortalServer server;
    private final Store store;

    private HomeApi(PortalServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(PortalServer s) {
        HomeApi api = new HomeApi(s);
        s.post("/api/properties/popularProperties", api::popular);
        s.post("/api/properties/spotlightProperties", api::spotlight);
    }

    Object popular(Request req) { return home(req, false); }

    Object spotlight(Request req) { return home(req, true); }

    private Object home(Request req, boolean spotlight) {
        String userId = req.param("userid");
        if (!userId.isEmpty()) {
            Reply refused = server.sessionRule(req);
            if (refused != null) return refused;
        }
        List<Listing> list = new ArrayList<>();
        for (Listing l : store.liveListings()) if (!spotlight || l.isFeatured()) list.add(l);
        Comparator<Listing> order = Comparator.comparingInt((Listing l) -> -l.views)
                .thenComparing(Comparator.comparingLong((Listing l) -> -l.postedAt));
        double lat = Listing.num(req.param("latitude")), lng = Listing.num(req.param("longitude"));
        if (!Double.isNaN(lat) && !Double.isNaN(lng))
            order = Comparator.comparingDouble((Listing l) -> l.distanceKm(lat, lng)).thenComparing(order);
        list.sort(order);
        if (!spotlight && list.size() > POPULAR_MAX) list = list.subList(0, POPULAR_MAX);
        Reply reply = list.isEmpty()
                ? Reply.none(spotlight ? "No spotlight properties found." : "No popular properties found.")
                : Reply.ok(spotlight ? "Spotlight properties." : "Popular properties.");
        return reply.put("unread_msg_count", String.valueOf(store.unreadCount(userId)))
                .put("all_property", Listing.array(list, req))
                .put("total_records", String.valueOf(list.size()));
    }
}
