// Part of the stand-in for the portal's backend: accounts (registration, sign-in, profile, password, alerts, push token).
package com.torrebex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * The account calls. Open: POST /api/users/registration (name, email, phone, password),
 * /api/users/login (email, password), /api/users/sociallogin (name, email, socialid,
 * sociallogintype, socialimageurl), /api/information/forgotPassword (email) and the mailed link
 * GET /verify-email/&lt;code&gt;. Behind the session rule (the user is the session's):
 * logout, get_profile, profile_update (multipart, photo part upload_profilepic), resendEmailVerify,
 * mobile_verification (phone), verifyotp (phone, otp), changePassword (old_password, new_password),
 * get_notification, change_notification (notification_mode), updateToken (device_token).
 * Replies carry user_details = {@link User#details} (plus sessiontoken on sign-in); refusals are
 * "201" with the message the app shows. Mail and SMS go to the outbox.
 */
final class AccountApi {
    static final int MIN_PASSWORD = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final PortalServer server;
    private final Store store;

    private AccountApi(PortalServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(PortalServer s) {
        AccountApi api = new AccountApi(s);
        s.post("/api/users/registration", api::registration);
        s.get("/verify-email/*", api::verifyEmail);
        s.post("/api/users/login", api::login);
        s.post("/api/information/forgotPassword", api::forgotPassword);
        s.post("/api/users/sociallogin", api::socialLogin);
        s.post("/api/users/logout", req -> {
            s.store().endSession(req.token());
            return Reply.ok("You have been logged out.");
        });
        s.post("/api/users/get_profile", req -> api.withUser(Reply.ok("Profile."), api.me(req), req));
        s.post("/api/users/profile_update", api::profileUpdate);
        s.post("/api/users/resendEmailVerify", api::resendEmailVerify);
        s.post("/api/users/mobile_verification", api::mobileVerification);
        s.post("/api/users/verifyotp", api::verifyOtp);
        s.post("/api/users/changePassword", api::changePassword);
        s.post("/api/users/get_notification", req -> Reply.ok("Alert settings.")
                .put("notification_mode", api.me(req).notification_mode));
        s.post("/api/users/change_notification", api::changeNotification);
        s.post("/api/users/updateToken", api::updateToken);
    }

    private User me(Request req) { return store.user(req.userId()); }

    private Reply withUser(Reply reply, User u, Request req) { return reply.put("user_details", u.details(store, req)); }

    /** A sign-in: a new session, its token in user_details.sessiontoken. */
    private Reply signIn(User u, Request req) {
        JsonObject details = u.details(store, req);
        details.addProperty("sessiontoken", store.startSession(u.user_id));
        return Reply.ok("Login successful.").put("user_details", details);
    }

    Object registration(Request req) {
        String name = req.param("name").trim(), email = req.param("email").trim(), phone = req.param("phone").trim();
        if (name.isEmpty()) return Reply.refused("Please enter your name.");
        if (!validEmail(email)) return Reply.refused("Please enter a valid email.");
        if (digits(phone) < 10) return Reply.refused("Please enter a valid phone number.");
        if (req.param("password").length() < MIN_PASSWORD) return Reply.refused("The password must have at least 5 characters.");
        if (store.userByEmail(email) != null) return Reply.refused("This email is already registered. Please login.");
        User u = new User();
        u.name = name;
        u.email = email;
        u.mobile = phone;
        u.password = req.param("password");
        store.addUser(u);
        mailVerification(u, req);
        return withUser(Reply.ok("User registered successfully."), u, req);
    }

    private void mailVerification(User u, Request req) {
        String code = token(24);
        u.extra.put("email_code", code);
        server.outbox().mail(u.email, "Verify your email",
                "Hello " + u.name + ", please verify your email by opening " + req.absolute("/verify-email/" + code));
    }

    Object verifyEmail(Request req) {
        for (User u : store.users()) {
            if (req.tail().equals(u.extra.get("email_code"))) {
                u.extra.remove("email_code");
                u.email_verified = "yes";
                return Raw.page("Email verified", "<p>Thank you, " + Raw.escape(u.name) + ". Your email " + Raw.escape(u.email) + " is verified; you can log in now.</p>");
            }
        }
        return Raw.html(404, "<!DOCTYPE html><html><body><h1>Link not valid</h1><p>This verification link is not valid or was already used.</p></body></html>");
    }

    Object login(Request req) {
        User u = store.userByEmail(req.param("email"));
        if (u == null || u.password.isEmpty() || !u.password.equals(req.param("password")))
            return Reply.refused("Invalid email or password.");
        if (!"yes".equals(u.email_verified)) return withUser(Reply.ok("Email not verified."), u, req);
        return signIn(u, req);
    }

    Object forgotPassword(Request req) {
        User u = store.userByEmail(req.param("email"));
        if (u == null) return Reply.refused("No account is registered with this email.");
        u.password = token(8);
        server.outbox().mail(u.email, "Your new password",
                "Hello " + u.name + ", your new password is " + u.password + " . Please change it after you log in.");
        return Reply.ok("A new password has been sent to your email.");
    }

    Object socialLogin(Request req) {
        String email = req.param("email").trim(), type = req.param("sociallogintype");
        if (!validEmail(email)) return Reply.refused("Your " + type + " account has no email. Please register with your email.");
        User u = store.userByEmail(email);
        if (u == null) {
            u = new User();
            u.email = email;
            u.name = req.param("name").trim().isEmpty() ? email.substring(0, email.indexOf('@')) : req.param("name").trim();
            u.profile_pic = req.param("socialimageurl");
            u.email_verified = "yes";
            store.addUser(u);
        }
        if ("facebook".equals(type)) u.facebook_id = req.param("socialid");
        if ("google".equals(type)) u.google_id = req.param("socialid");
        return signIn(u, req);
    }

    Object profileUpdate(Request req) {
        User u = me(req);
        String mobile = req.param("mobile").trim(), alt = req.param("alt_mobile").trim(), state = req.param("state_id");
        if (req.param("name").trim().isEmpty()) return Reply.refused("Please enter your name.");
        if (store.stateName(state).isEmpty()) return Reply.refused("Please select your state.");
        if (!contains(store.cities(state), req.param("city_id"))) return Reply.refused("Please select a city of " + store.stateName(state) + ".");
        if (digits(mobile) < 10 || (!alt.isEmpty() && digits(alt) < 10)) return Reply.refused("Please enter a valid phone number.");
        if (!mobile.equals(u.mobile)) u.mobile_verified = "no";
        u.name = req.param("name").trim();
        u.gender = req.param("gender");
        u.dob = req.param("dob");
        u.address = req.param("address").trim();
        u.state_id = state;
        u.city_id = req.param("city_id");
        u.pincode = req.param("pincode").trim();
        u.mobile = mobile;
        u.alt_phone = alt;
        FilePart photo = req.file("upload_profilepic");
        if (photo != null && photo.bytes.length > 0) u.profile_pic = server.uploads().store(photo);
        return withUser(Reply.ok("Profile updated successfully."), u, req);
    }

    Object resendEmailVerify(Request req) {
        User u = me(req);
        if ("yes".equals(u.email_verified)) return Reply.refused("Your email is already verified.");
        mailVerification(u, req);
        return Reply.ok("A verification mail has been sent to " + u.email + ".");
    }

    Object mobileVerification(Request req) {
        String phone = req.param("phone").trim();
        if (digits(phone) < 10) return Reply.refused("Please enter a valid phone number.");
        User u = me(req);
        String otp = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        u.extra.put("otp", otp);
        u.extra.put("otp_phone", phone);
        server.outbox().sms(phone, "Your verification code is " + otp);
        return Reply.ok("An OTP has been sent to " + phone + ".");
    }

    Object verifyOtp(Request req) {
        User u = me(req);
        String phone = req.param("phone").trim();
        if (!phone.equals(u.extra.get("otp_phone")) || !req.param("otp").equals(u.extra.get("otp")))
            return Reply.refused("The OTP is not valid.");
        u.extra.remove("otp");
        u.extra.remove("otp_phone");
        u.mobile = phone;
        u.mobile_verified = "yes";
        return Reply.ok("Phone number verified.");
    }

    Object changePassword(Request req) {
        User u = me(req);
        if (!u.password.equals(req.param("old_password"))) return Reply.refused("Your old password is not correct.");
        if (req.param("new_password").length() < MIN_PASSWORD) return Reply.refused("The new password must have at least 5 characters.");
        u.password = req.param("new_password");
        return Reply.ok("Password changed successfully.");
    }

    Object changeNotification(Request req) {
        String mode = req.param("notification_mode");
        if (!mode.equals("email") && !mode.equals("sms") && !mode.equals("both")) return Reply.refused("Please choose an alert type.");
        me(req).notification_mode = mode;
        return Reply.ok("Alert settings updated.");
    }

    Object updateToken(Request req) {
        if (req.param("device_token").isEmpty()) return Reply.refused("No device token.");
        me(req).device_token = req.param("device_token");
        return Reply.ok("Device token updated.");
    }

    // ---- helpers ----

    static boolean validEmail(String email) { return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    private static int digits(String phone) { return phone.matches("\\+?[0-9 ]*") ? phone.replaceAll("[^0-9]", "").length() : 0; }

    private static boolean contains(Iterable<JsonElement> list, String id) {
        for (JsonElement e : list) if (Store.str(e.getAsJsonObject(), "id").equals(id)) return true;
        return false;
    }

    private static String token(int length) {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return b.toString();
    }
}
