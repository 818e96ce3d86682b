/*
 * Stand-in for the Facebook SDK (sign-in service, not served here): only the members the app calls.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    /**
     * The body is empty here, whereas the SDK's call initializes the SDK.
     */
    public static void sdkInitialize(Context context) {
    }
}
