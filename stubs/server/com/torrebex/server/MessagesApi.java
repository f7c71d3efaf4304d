// Part of the stand-in for the portal's backend: the queries about a listing and their threads.
package com.torrebex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * POST /api/users/manage_ad_replies (propertyid): the queries others sent about one of the
 * user's own listings, newest first, as message_list:[message]; "202" when there are none, "201"
 * for a listing that isn't the user's. {@link #json} is the message object the app reads
 * (ResponseAddMessageData / ResponseAddReplyData).
 */
final class MessagesApi {

    static void register(PortalServer s) {
        Store store = s.store();
        s.post("/api/users/manage_ad_replies", req -> {
            Listing listing = store.listing(req.param("propertyid"));
            if (listing == null || !listing.get("user_id").equals(req.userId()))
                return Reply.refused("You can see the replies to your own properties only.");
            JsonArray list = new JsonArray();
            for (Message m : store.messages())
                if (m.id.equals(m.query_id) && m.property_id.equals(listing.get("property_id")))
                    list.add(json(m, req.userId(), store, req));
            if (list.size() == 0) return Reply.none("No replies to this property yet.");
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) newestFirst.add(list.get(i));
            return Reply.ok("Replies.").put("message_list", newestFirst);
        });
    }

    /**
     * A message as the viewer sees it: the sender's details as typed, the sender's picture, the
     * listing's title, and as receiver_user_id the other side of the thread (where a reply goes).
     */
    static JsonObject json(Message m, String viewer, Store store, Request req) {
        JsonObject o = new JsonObject();
        User sender = store.user(m.from_user_id);
        Listing listing = store.listing(m.property_id);
        o.addProperty("name", m.name);
        o.addProperty("message", m.message);
        o.addProperty("notificationTime", when(m.created));
        o.addProperty("property_title", listing == null ? "" : listing.get("title"));
        o.addProperty("email", m.email);
        o.addProperty("mobile", m.mobile);
        o.addProperty("profile_pic", sender == null ? "" : req.absolute(sender.profile_pic));
        o.addProperty("query_id", m.query_id);
        o.addProperty("property_id", m.property_id);
        o.addProperty("receiver_user_id", m.from_user_id.equals(viewer) ? m.to_user_id : m.from_user_id);
        return o;
    }

    /** "just now", "5 minutes ago", "3 hours ago", "2 days ago", or the date after a week. */
    static String when(long created) {
        long minutes = (System.currentTimeMillis() - created) / 60000;
        if (minutes < 1) return "just now";
        if (minutes < 60) return minutes + (minutes == 1 ? " minute ago" : " minutes ago");
        if (minutes < 24 * 60) return minutes / 60 + (minutes < 120 ? " hour ago" : " hours ago");
        if (minutes < 7 * 24 * 60) return minutes / (24 * 60) + (minutes < 48 * 60 ? " day ago" : " days ago");
        return new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(new Date(created));
    }
}
