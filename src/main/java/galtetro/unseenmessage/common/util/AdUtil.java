/*
 * Loads ads with the unit ids from AppConfig and shows each one only after the ad SDK reports it
 * loaded. An interstitial then appears over the screen. A banner is added to a given container
 * hidden and is revealed once it loads.
 */
package galtetro.unseenmessage.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import galtetro.unseenmessage.common.AppConfig;

public class AdUtil {

    /**
     * Each call requests a new interstitial, which appears as soon as it finishes loading.
     */
    public static void showInterstitialAd(Context context){
        final InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(AppConfig.AD_ID_INTERSTITIAL);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
                super.onAdLoaded();
            }
        });
    }

    public static void showBanner(Context context, ViewGroup layoutAd){
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConfig.AD_ID_BANNER);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
        // Kept GONE until loaded, so a slow or failed request leaves no empty space in layoutAd.
        adView.setVisibility(View.GONE);
        layoutAd.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
    }
}
