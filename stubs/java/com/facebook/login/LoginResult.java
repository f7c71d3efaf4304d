// Stand-in for the Facebook SDK's LoginResult: the outcome of a Facebook login that succeeded.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
