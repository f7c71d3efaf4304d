// Part of the stand-in for the portal's backend: plans and their payment page, subscriptions, quotes, news and callbacks.
package com.torrebex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /api/information/servicePlanList (userid) → {plan_list:[{plan_id, plan_name, price,
 * days_duration, description, subscription_date, subscription_expire}], property_list:[{property_id,
 * title}]}: the seeded plans with the dates a subscription bought today would have, and the user's
 * own live listings (empty for a guest). A call naming a user needs that user's session ("204").
 * <p>
 * GET /service/subscribe/app?user=&amp;subscribe=1&amp;service_id=&amp;property_id=: the payment
 * page (an HTML page the app shows in a WebView). It checks the plan, the user and that the listing
 * is the user's live one without an active plan of the same kind, then asks the billing service
 * ({@link PortalServer#billing()}) to charge. Unpaid (the default) it says so and records nothing;
 * paid, it records the {@link Subscription} (today to today + days_duration, "Active").
 * <p>
 * POST /api/users/subscribedPlansList (userid) → {isActive:"1"|"0", subscribed_plan:[{price,
 * duration, plan_name, status, start_date, expired_date}]}, newest first; "202" when none.
 * POST /api/users/customizeRequest (userid, name, phone, email, desc): checked like the app's form,
 * stored as a "quote" record and mailed to {@link #SALES}.
 * POST /api/information/newsList → {news_list:[{news_title, news_content, news_link}]}, the link
 * being the absolute URL of /news/&lt;id&gt;. POST /api/information/contactusFeedback (userid may
 * be "", name, email, phone, message): checked like the app's form, stored as a "callback" record
 * and mailed to {@link #SUPPORT}. A repeated identical request (a retry) is not stored twice.
 */
final class PlansApi {
    static final String SALES = "sales@propertyportal.example";
    static final String SUPPORT = "support@propertyportal.example";

    private final PortalServer server;
    private final Store store;

    private PlansApi(PortalServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(PortalServer s) {
        PlansApi api = new PlansApi(s);
        s.post("/api/information/servicePlanList", api::plans);
        s.get("/service/subscribe/app", api::subscribePage);
        s.post("/api/users/subscribedPlansList", api::subscriptions);
        s.post("/api/users/customizeRequest", api::quote);
        s.post("/api/information/newsList", api::news);
        s.post("/api/information/contactusFeedback", api::callback);
    }

    Object plans(Request req) {
        String userId = req.param("userid");
        if (!userId.isEmpty()) {
            Reply refused = server.sessionRule(req);
            if (refused != null) return refused;
        }
        JsonArray plans = store.plans();
        for (JsonElement e : plans) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("subscription_date", LocalDate.now().toString());
            p.addProperty("subscription_expire", expiry(p).toString());
        }
        JsonArray own = new JsonArray();
        for (Listing l : store.listingsOf(userId)) {
            if (!l.isLive()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("property_id", l.id());
            o.addProperty("title", l.get("title"));
            own.add(o);
        }
        return Reply.ok("Plans.").put("plan_list", plans).put("property_list", own);
    }

    Object subscribePage(Request req) {
        String userId = req.param("user"), planId = req.param("service_id"), propertyId = req.param("property_id");
        JsonObject plan = store.plan(planId);
        User user = store.user(userId);
        Listing listing = store.listing(propertyId);
        String refusal = plan == null ? "This plan does not exist."
                : user == null ? "Please log in to buy a plan."
                : listing == null || !listing.isLive() || !listing.ownerId().equals(userId)
                ? "Plans can be bought only for your own published properties." : null;
        String name = plan == null ? "" : Store.str(plan, "plan_name");
        if (refusal == null)
            for (Subscription s : store.subscriptions())
                if (s.property_id.equals(propertyId) && s.plan_id.equals(planId) && isActive(s))
                    refusal = "This property already has the " + name + " plan until " + s.expired_date + ".";
        if (refusal != null) return page("Payment not possible", refusal);
        String what = name + " plan (Rs. " + Store.str(plan, "price") + ", " + Store.str(plan, "days_duration")
                + " days) for \u201c" + listing.get("title") + "\u201d";
        if (!server.billing().charge(userId, planId, propertyId))
            return page("Payment not completed", "The payment for the " + what
                    + " was not completed. You have not been charged and no plan was added.");
        Subscription s = new Subscription();
        s.user_id = userId;
        s.plan_id = planId;
        s.property_id = propertyId;
        s.plan_name = name;
        s.price = Store.str(plan, "price");
        s.duration = Store.str(plan, "days_duration");
        s.start_date = LocalDate.now().toString();
        s.expired_date = expiry(plan).toString();
        s.status = "Active";
        store.addSubscription(s);
        return page("Payment successful", "Thank you. The " + what + " is active from " + s.start_date
                + " until " + s.expired_date + ".");
    }

    Object subscriptions(Request req) {
        JsonArray list = new JsonArray();
        boolean active = false;
        List<Subscription> all = store.subscriptions();
        for (int i = all.size() - 1; i >= 0; i--) {
            Subscription s = all.get(i);
            if (!s.user_id.equals(req.userId())) continue;
            active |= isActive(s);
            JsonObject o = new JsonObject();
            o.addProperty("price", "Rs. " + s.price);
            o.addProperty("duration", s.duration + " days");
            o.addProperty("plan_name", s.plan_name);
            o.addProperty("status", isActive(s) ? s.status : "Expired");
            o.addProperty("start_date", s.start_date);
            o.addProperty("expired_date", s.expired_date);
            list.add(o);
        }
        Reply reply = list.size() == 0 ? Reply.none("You have no subscriptions yet.") : Reply.ok("Subscriptions.");
        return reply.put("isActive", active ? "1" : "0").put("subscribed_plan", list);
    }

    Object quote(Request req) {
        String refusal = check(req, "phone", "desc", 1);
        if (refusal != null) return Reply.refused(refusal);
        Map<String, String> f = fields(req, "name", "email", "phone", "desc");
        if (record("quote", f))
            server.outbox().mail(SALES, "Customised plan request from " + f.get("name"),
                    f.get("desc") + "\n\n" + f.get("name") + ", " + f.get("email") + ", " + f.get("phone"));
        return Reply.ok("Thank you. Our sales team will send you a quote shortly.");
    }

    Object news(Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.news()) {
            JsonObject n = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("news_title", Store.str(n, "news_title"));
            o.addProperty("news_content", Store.str(n, "news_content"));
            o.addProperty("news_link", req.absolute("/news/" + Store.str(n, "id")));
            list.add(o);
        }
        return (list.size() == 0 ? Reply.none("No news yet.") : Reply.ok("News.")).put("news_list", list);
    }

    Object callback(Request req) {
        String refusal = check(req, "phone", "message", 20);
        if (refusal != null) return Reply.refused(refusal);
        Map<String, String> f = fields(req, "name", "email", "phone", "message");
        if (record("callback", f))
            server.outbox().mail(SUPPORT, "Callback request from " + f.get("name"),
                    f.get("message") + "\n\n" + f.get("name") + ", " + f.get("email") + ", " + f.get("phone"));
        return Reply.ok("Thank you. We will call you back shortly.");
    }

    // ---------------------------------------------------------------- helpers

    /** The form rules the app's screens apply: name, email, a phone of 10+ characters, a text of minText+. */
    private static String check(Request req, String phone, String text, int minText) {
        String email = req.param("email").trim(), number = req.param(phone).trim(), body = req.param(text).trim();
        if (req.param("name").trim().isEmpty()) return "Please enter your name.";
        if (!AccountApi.validEmail(email)) return "Please enter a valid email address.";
        if (number.length() < 10) return "Please enter a valid phone number.";
        if (body.isEmpty()) return "Please enter a message.";
        if (body.length() < minText) return "Message should be of at least " + minText + " characters.";
        return null;
    }

    /** The named fields (trimmed) and the user of the call's session, "" for a guest. */
    private static Map<String, String> fields(Request req, String... names) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("user_id", req.userId().equals(req.param("userid")) ? req.userId() : "");
        for (String n : names) f.put(n, req.param(n).trim());
        return f;
    }

    /** Stores the record unless the same one was stored today (a retried request); true when stored. */
    private boolean record(String kind, Map<String, String> f) {
        for (JsonObject o : new ArrayList<>(store.records(kind))) {
            boolean same = Store.str(o, "created").equals(LocalDate.now().toString());
            for (Map.Entry<String, String> e : f.entrySet()) same &= Store.str(o, e.getKey()).equals(e.getValue());
            if (same) return false;
        }
        store.addRecord(kind, f);
        return true;
    }

    private static LocalDate expiry(JsonObject plan) {
        return LocalDate.now().plusDays(Long.parseLong(Store.str(plan, "days_duration")));
    }

    private static boolean isActive(Subscription s) {
        return "active".equalsIgnoreCase(s.status) && !LocalDate.parse(s.expired_date).isBefore(LocalDate.now());
    }

    private static Raw page(String title, String message) {
        return Raw.page(title, "<p>" + Raw.escape(message) + "</p>");
    }
}
