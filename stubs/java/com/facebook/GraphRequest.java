// Stand-in for the Facebook SDK's GraphRequest: the "/me" request, answered from the account of the
// access token (which the sign-in host returned).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** The "fields" parameter (comma-separated) picks the account fields; without it, id and name. */
    public void setParameters(Bundle parameters) {
        this.parameters = new Bundle(parameters);
    }

    /**
     * Answers on the main looper: the asked fields that the account has (an absent one, such as an
     * email the host did not give, is left out), or a null object when the token is missing or expired.
     */
    public void executeAsync() {
        JSONObject answer = me();
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(answer, new GraphResponse()));
    }

    private JSONObject me() {
        if (accessToken == null || accessToken.isExpired()) {
            return null;
        }
        String fields = parameters.getString("fields", "id,name");
        JSONObject answer = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                String name = field.trim();
                if (accessToken.account.has(name)) {
                    answer.put(name, accessToken.account.get(name));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }
}
