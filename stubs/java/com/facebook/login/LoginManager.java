// Stand-in for the Facebook SDK's LoginManager: the login goes to a sign-in host, and the account
// comes back in the result Intent that the host returns.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 * {@link #logInWithReadPermissions} starts, for result with the request code
 * {@code CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()} (64206), an Intent with the
 * action {@code "com.facebook.login.LOGIN"} and the String-list extra
 * {@code "com.facebook.login.PERMISSIONS"}.
 * <p>
 * The host answers RESULT_OK with a result Intent carrying the account:
 * <ul>
 * <li>{@code "com.facebook.login.USER_ID"} (String, required),</li>
 * <li>{@code "com.facebook.login.NAME"}, {@code "com.facebook.login.EMAIL"},
 * {@code "com.facebook.login.GENDER"} (Strings, each optional),</li>
 * <li>{@code "com.facebook.login.EXPIRES"} (long, epoch milliseconds, optional; default 60 days on).</li>
 * </ul>
 * When the app hands that result to its CallbackManager, the token becomes current and the callback's
 * onSuccess runs; a RESULT_CANCELED result calls onCancel; any other result, or one without a user id,
 * calls onError. GraphRequest.newMeRequest answers from the same account.
 */
public class LoginManager {

    private static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    private static final String EXTRA_PERMISSIONS = "com.facebook.login.PERMISSIONS";

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent login = new Intent(ACTION_LOGIN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(login, CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_CANCELED) {
                        callback.onCancel();
                        return;
                    }
                    AccessToken token = resultCode == Activity.RESULT_OK ? AccessToken.fromLoginResult(data) : null;
                    if (token == null) {
                        callback.onError(new FacebookException("the sign-in host returned no account"));
                    } else {
                        callback.onSuccess(new LoginResult(token));
                    }
                });
    }
}
