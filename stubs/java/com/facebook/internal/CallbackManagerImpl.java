// Stand-in for the Facebook SDK's CallbackManagerImpl: the CallbackManager, keeping one callback per
// request code, and the request codes of Facebook's screens.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {

    private static final int FIRST_REQUEST_CODE = 0xface;

    public enum RequestCodeOffset {
        Login;

        public int toRequestCode() {
            return FIRST_REQUEST_CODE + ordinal();
        }
    }

    /** For the login stand-in: what to do with a result for one request code. */
    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    /** For the login stand-in: registers {@code callback} for {@code requestCode}, replacing an earlier one. */
    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
