/*
 * Stand-in for the Facebook SDK (sign-in service, not served here): only the members the app calls.
 */
package com.facebook.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

/**
 * Signs in one stand-in user: a plain dialog asks to continue as that user or to cancel.
 */
public class LoginManager {
    public static final String USER_ID = "100000000000001";
    public static final String USER_NAME = "Stand-in User";
    public static final String USER_EMAIL = "stand-in.user@example.com";

    private static final LoginManager sInstance = new LoginManager();
    private FacebookCallback<LoginResult> mCallback;

    public static LoginManager getInstance() {
        return sInstance;
    }

    /**
     * The manager is ignored; results go straight to this callback.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * The SDK's login screen is replaced by a plain dialog, and the permissions are ignored.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new AlertDialog.Builder(activity)
                .setMessage("Continue as " + USER_NAME + "?")
                .setCancelable(false)
                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccessToken token = new AccessToken(UUID.randomUUID().toString(), USER_ID);
                        AccessToken.setCurrentAccessToken(token);
                        mCallback.onSuccess(new LoginResult(token));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCallback.onCancel();
                    }
                })
                .show();
    }
}
