/*
 * Stand-in for the Facebook SDK (sign-in service, not served here): only the members the app calls.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

/**
 * Shares link content only, and logs the link it would share.
 */
public class ShareDialog {

    public enum Mode {
        AUTOMATIC
    }

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    /**
     * Only logs the link; no share UI opens.
     */
    public void show(ShareLinkContent content, Mode mode) {
        Log.i("ShareDialog", "share " + content.getContentUrl());
    }
}
