/*
 * Stand-in for the Facebook SDK (sign-in service, not served here): only the members the app calls.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the "me" request with the token's user, later on the main thread.
 */
public class GraphRequest {
    /**
     * Set only by a test's own call: the next request answers with this error.
     */
    public static FacebookRequestError nextError;

    private final AccessToken mAccessToken;
    private final GraphJSONObjectCallback mCallback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        mAccessToken = accessToken;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Parameters are ignored: the answer always has id, name and email.
     */
    public void setParameters(Bundle parameters) {
    }

    /**
     * No network call is made. A fixed answer is posted to the main looper, so tests must idle it.
     */
    public void executeAsync() {
        final FacebookRequestError error = nextError;
        nextError = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = new JSONObject();
                try {
                    me.put("id", mAccessToken.getUserId())
                            .put("name", LoginManager.USER_NAME)
                            .put("email", LoginManager.USER_EMAIL);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                mCallback.onCompleted(error == null ? me : null, new GraphResponse(error));
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
