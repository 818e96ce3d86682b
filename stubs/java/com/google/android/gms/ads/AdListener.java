/*
 * Stand-in for Google Mobile Ads (ad service, not served here): only the members the app calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
