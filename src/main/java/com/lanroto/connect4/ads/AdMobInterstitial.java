/*
 * Wraps one interstitial ad slot. The constructor reads the unit id from string resources. loadAd
 * builds a fresh InterstitialAd, attaches a reload listener and sends the request. showAd displays
 * the ad only when interstitial.a.a() is true.
 */
package com.lanroto.connect4.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanroto.connect4.R;

/**
 * This class encapsulates loading and showing interstitial ads using the AdMob libraries.
 * The ad unit id is read from the string resources.
 */
public final class AdMobInterstitial implements InterstitialController {


    private InterstitialAd interstitial;
    private Activity activity;
    private String adUnitId;

    public AdMobInterstitial(Activity activity) {
        this.activity = activity;

        adUnitId = activity.getString(R.string.admob_interstitial_id);
    }

    @Override
    public final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().a();
        interstitial = new InterstitialAd(activity);
        interstitial.a(adUnitId);
        // Each close or failed load immediately calls loadAd again, which replaces the
        // interstitial field with a new instance and requests another ad.
        interstitial.a(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                loadAd();
            }
        });
        
        interstitial.a(adRequest);
    }

    @Override
    public final void showAd() {
        // The null check covers showAd being called before the first loadAd.
        if (interstitial != null && interstitial.a.a()) {
            interstitial.a.c();
        }

    }
}
