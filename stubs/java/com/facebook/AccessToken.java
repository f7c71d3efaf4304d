// Stand-in for the Facebook SDK's AccessToken: the Facebook login of this app, which the sign-in host
// returned (see LoginManager for the extras), with the account it belongs to.
package com.facebook;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessToken {

    static final String EXTRA_USER_ID = "com.facebook.login.USER_ID";
    static final String EXTRA_NAME = "com.facebook.login.NAME";
    static final String EXTRA_EMAIL = "com.facebook.login.EMAIL";
    static final String EXTRA_GENDER = "com.facebook.login.GENDER";
    static final String EXTRA_EXPIRES = "com.facebook.login.EXPIRES";

    private static final long DEFAULT_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private static AccessToken current;

    /** The account the token belongs to: id, and name, email, gender when the host gave them. */
    final JSONObject account;
    private final long expiresAtMillis;

    private AccessToken(JSONObject account, long expiresAtMillis) {
        this.account = account;
        this.expiresAtMillis = expiresAtMillis;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAtMillis;
    }

    /**
     * For LoginManager: reads the account from the sign-in host's result, makes its token the current
     * one and returns it; returns null (and changes nothing) when the result carries no user id.
     */
    public static AccessToken fromLoginResult(Intent data) {
        String id = data != null ? data.getStringExtra(EXTRA_USER_ID) : null;
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        JSONObject account = new JSONObject();
        try {
            account.put("id", id);
            putIfPresent(account, "name", data.getStringExtra(EXTRA_NAME));
            putIfPresent(account, "email", data.getStringExtra(EXTRA_EMAIL));
            putIfPresent(account, "gender", data.getStringExtra(EXTRA_GENDER));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        long expires = data.getLongExtra(EXTRA_EXPIRES, System.currentTimeMillis() + DEFAULT_LIFETIME_MILLIS);
        AccessToken token = new AccessToken(account, expires);
        synchronized (AccessToken.class) {
            current = token;
        }
        return token;
    }

    private static void putIfPresent(JSONObject object, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            object.put(key, value);
        }
    }
}
