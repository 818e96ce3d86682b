/*
 * Handles Facebook sign-in and link sharing through the Facebook SDK. An instance is used in two
 * steps. First, initForLogin registers login callbacks on a fresh CallbackManager, and the hosting
 * activity forwards its results to that manager. Then openLogin shows a progress dialog and either
 * reuses the current access token or starts a login with read permissions. Both paths end in
 * loadUserProfile, which asks the Graph API for the user and hands a map of name, id, mail, icon
 * and token, or a failure, to the OnLoadProfileCallback.
 */
package galtetro.unseenmessage.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.HashMap;

import galtetro.unseenmessage.AppApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookUtil {
    /**
     * The activity from the latest openLogin call, reused when a failed profile load restarts
     * login.
     */
    private Activity mContext;
    /**
     * Public so the hosting activity can pass its activity results to it; it stays null until
     * initForLogin runs.
     */
    public CallbackManager callbackManager;
    private static ShareDialog mShareDialog;

    public static void initFacebookSdk(Context context) {
        FacebookSdk.sdkInitialize(context);
    }

    /**
     * Logs the user out, then initializes the SDK again with the application context.
     */
    public static void clearFacebook() {
        LoginManager.getInstance().logOut();
        FacebookSdk.sdkInitialize(AppApplication.applicationContext);
    }

    /**
     * Shows nothing when the share dialog cannot present link content. Synchronized because the
     * dialog is kept in a static field.
     */
    public static synchronized void shareOnFacebook(Activity activity, String url) {
        mShareDialog = new ShareDialog(activity);
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new  ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .build();
            mShareDialog.show(linkContent, ShareDialog.Mode.AUTOMATIC);
        }
    }


    /**
     * Should run before openLogin so that a login started there reports to these callbacks. Each
     * call replaces callbackManager, so results must go to the newest one.
     */
    public void initForLogin(Context context, @Nullable final OnLoadProfileCallback callback) {
        initFacebookSdk(context);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d("Facebook", "fb login success");
                hideProgress();
                // The progress dialog closes here, before the profile request; loadUserProfile
                // closes it again on success.
                loadUserProfile(loginResult.getAccessToken(), callback);
            }

            @Override
            public void onCancel() {
                Log.d("Facebook", "cancel");
                hideProgress();
            }

            @Override
            public void onError(FacebookException exception) {
                Log.d("Facebook", "errr " + exception.getMessage());
                LoginManager.getInstance().logOut();
                hideProgress();
                if (callback != null) {
                    // A failure passes an empty map rather than null, so callbacks can read the
                    // map without a null check.
                    callback.onLoadFbProfileResult(false, new HashMap<String, String>(), exception);
                }
            }
        });
    }

    public void openLogin(Activity context, @Nullable OnLoadProfileCallback callback) {
        mContext = context;

        DialogUtil.showSimpleProgressDialog(context);
        // A token kept from an earlier session skips the login screen and goes straight to the
        // profile request.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            loadUserProfile(accessToken, callback);
        } else {
            try {
                LoginManager.getInstance().logInWithReadPermissions(context,
                        Arrays.asList("public_profile", "user_friends", "email"));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    private void loadUserProfile(final AccessToken accessToken, final OnLoadProfileCallback callback) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        FacebookRequestError error = response.getError();
                        // On a Graph error the session is dropped and login is started again
                        // before the failure is reported, so the callback can see a failure while
                        // a new login is already under way.
                        if (error != null) {
                            Log.d("Facebook", error.getErrorCode() + " " + error.getErrorMessage());
                            LoginManager.getInstance().logOut();
                            openLogin(mContext, callback);
                            if (callback != null) {
                                callback.onLoadFbProfileResult(false, new HashMap<String, String>(), error.getException());
                            }
                        } else {
                            String id;
                            String name;

                            try {
                                // id and name are both required: a missing one takes the same
                                // logout, retry and failure path as a request error.
                                id = object.getString("id");
                                name = object.getString("name");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d("Facebook", "" + e.getMessage());
                                LoginManager.getInstance().logOut();
                                openLogin(mContext, callback);
                                if (callback != null) {
                                    callback.onLoadFbProfileResult(false, new HashMap<String, String>(), e);
                                }
                                return;
                            }

                            String mail;
                            // email may be absent from the response; it then becomes an empty
                            // string instead of failing the whole load.
                            try {
                                mail = object.getString("email");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mail = "";
                            }

                            // The icon is the Graph picture address for this id at 120 by 120
                            // pixels, always on the Graph host even when Constant points other
                            // links at another server.
                            String icon = "https://graph.facebook.com/" + id + "/picture?width=120&height=120";
                            HashMap<String, String> fbInfo = new HashMap<>();
                            fbInfo.put("name", name);
                            fbInfo.put("id", id);
                            fbInfo.put("mail", mail);
                            fbInfo.put("icon", icon);
                            fbInfo.put("token", accessToken.getToken());

                            hideProgress();
                            if (callback != null) {
                                callback.onLoadFbProfileResult(true, fbInfo, null);
                            }
                        }

                    }
                });

        Bundle parameters = new Bundle();
        // Only these fields are requested; link is asked for but not copied into the map.
        parameters.putString("fields", "id,name,link,email");
        request.setParameters(parameters);
        // Runs asynchronously, so onCompleted fires later and results reach the caller only
        // through the callback.
        request.executeAsync();
    }


    public void hideProgress() {
        DialogUtil.closeProgressDialog();
    }

    public interface OnLoadProfileCallback {
        /**
         * isSuccess is true only with a filled profile and a null error. On failure the profile
         * map is empty, and error carries the exception from the SDK or from JSON parsing.
         */
        void onLoadFbProfileResult(boolean isSuccess, HashMap<String, String> profile, Throwable error);
    }
}
