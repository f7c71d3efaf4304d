// Part of the stand-in for the portal's backend: the queries about a listing and their threads.
package com.torrebex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * POST /api/users/manage_ad_replies (propertyid): the queries others sent about one of the
 * user's own listings, newest first, as message_list:[message]; "202" when there are none, "201"
 * for a listing that isn't the user's. {@link #json} is the message object the app reads
 * (ResponseAddMessageData / ResponseAddReplyData).
 * A thread is a query and the replies carrying its query_id; only its two parties may read it
 * (reply_details: messageid = query_id; message_details the replies oldest first, "202" before
 * the first, as the screen's "no replies yet" view expects; parent_message_details the query) or
 * reply to it (reply_post: message_id, receiver_user_id = the other party,
 * message_text; answers new_message and pushes reply_query to the receiver).
 * inbox (userid): the messages addressed to the user, newest first, as inbox_message; reading
 * marks them read, and unread_msg_count is the count after that reading (what the drawer badge
 * shows next). sentbox (userid): the messages the user sent, as sentbox_message. Both "202"
 * when empty.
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
        s.post("/api/users/reply_details", req -> {
            Message query = query(store, req.param("messageid"), req.userId());
            if (query == null) return Reply.refused("You can read your own conversations only.");
            JsonArray replies = new JsonArray();
            for (Message m : store.messages())
                if (m.query_id.equals(query.id) && !m.id.equals(query.id)) replies.add(json(m, req.userId(), store, req));
            return (replies.size() == 0 ? Reply.none("No replies yet.") : Reply.ok("Replies.")).put("message_details", replies)
                    .put("parent_message_details", json(query, req.userId(), store, req));
        });
        s.post("/api/users/reply_post", req -> {
            Message query = query(store, req.param("message_id"), req.userId());
            if (query == null) return Reply.refused("You can reply to your own conversations only.");
            String other = query.from_user_id.equals(req.userId()) ? query.to_user_id : query.from_user_id;
            if (!other.equals(req.param("receiver_user_id"))) return Reply.refused("This reply has no receiver in the conversation.");
            if (req.param("message_text").trim().isEmpty()) return Reply.refused("Please type a message.");
            User me = store.user(req.userId());
            Message m = new Message();
            m.query_id = query.id;
            m.property_id = query.property_id;
            m.from_user_id = me.user_id;
            m.to_user_id = other;
            m.name = me.name;
            m.email = me.email;
            m.mobile = me.mobile;
            m.message = req.param("message_text").trim();
            store.addMessage(m);
            s.outbox().push(other, "reply_query", m.property_id, me.name + " replied: " + m.message);
            return Reply.ok("Reply sent.").put("new_message", json(m, req.userId(), store, req));
        });
        s.post("/api/users/inbox", req -> {
            JsonArray list = box(store, req, true);
            return (list.size() == 0 ? Reply.none("No messages yet.") : Reply.ok("Inbox."))
                    .put("inbox_message", list).put("unread_msg_count", String.valueOf(store.unreadCount(req.userId())));
        });
        s.post("/api/users/sentbox", req -> {
            JsonArray list = box(store, req, false);
            return (list.size() == 0 ? Reply.none("No sent messages yet.") : Reply.ok("Sent messages.")).put("sentbox_message", list);
        });
    }

    /** The query that starts a thread, when the user is one of its two parties; else null. */
    private static Message query(Store store, String queryId, String user) {
        for (Message m : store.messages())
            if (m.id.equals(queryId) && m.query_id.equals(m.id) && (m.from_user_id.equals(user) || m.to_user_id.equals(user)))
                return m;
        return null;
    }

    /** The messages to (inbox, which marks them read) or from the user, newest first. */
    private static JsonArray box(Store store, Request req, boolean inbox) {
        JsonArray list = new JsonArray();
        List<Message> all = new ArrayList<>(store.messages());
        all.sort(Comparator.comparingLong((Message m) -> -m.created).thenComparing(m -> -Integer.parseInt(m.id)));
        for (Message m : all) {
            if (!(inbox ? m.to_user_id : m.from_user_id).equals(req.userId())) continue;
            list.add(json(m, req.userId(), store, req));
            if (inbox) m.read = true;
        }
        return list;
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
