// Stand-in for Google Play services' GoogleSignIn: the sign-in goes to a sign-in host, and the
// account comes back in the result Intent that the host returns.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * The sign-in intent ({@link GoogleSignInClient#getSignInIntent()}) has the action
 * {@code "com.google.android.gms.auth.GOOGLE_SIGN_IN"} and the boolean extra
 * {@code "com.google.android.gms.auth.REQUEST_EMAIL"} (whether the email was asked for).
 * <p>
 * The host answers with a result Intent carrying these String extras:
 * <ul>
 * <li>{@code "com.google.android.gms.auth.ACCOUNT_ID"}: the account id (required),</li>
 * <li>{@code "com.google.android.gms.auth.ACCOUNT_DISPLAY_NAME"}: the display name (optional),</li>
 * <li>{@code "com.google.android.gms.auth.ACCOUNT_EMAIL"}: the email (optional),</li>
 * <li>{@code "com.google.android.gms.auth.ACCOUNT_PHOTO_URL"}: the photo URL (optional).</li>
 * </ul>
 * {@link #getSignedInAccountFromIntent(Intent)} fails with an ApiException (status 12501, sign-in
 * cancelled) when the intent is null or has no account id.
 */
public final class GoogleSignIn {

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.REQUEST_EMAIL";
    private static final String EXTRA_ID = "com.google.android.gms.auth.ACCOUNT_ID";
    private static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.ACCOUNT_DISPLAY_NAME";
    private static final String EXTRA_EMAIL = "com.google.android.gms.auth.ACCOUNT_EMAIL";
    private static final String EXTRA_PHOTO_URL = "com.google.android.gms.auth.ACCOUNT_PHOTO_URL";

    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data != null ? data.getStringExtra(EXTRA_ID) : null;
        if (TextUtils.isEmpty(id)) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "the sign-in host returned no account"));
        }
        String photo = data.getStringExtra(EXTRA_PHOTO_URL);
        return Task.forResult(new GoogleSignInAccount(id,
                data.getStringExtra(EXTRA_DISPLAY_NAME),
                data.getStringExtra(EXTRA_EMAIL),
                TextUtils.isEmpty(photo) ? null : Uri.parse(photo)));
    }
}
