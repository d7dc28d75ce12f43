/*
 * Stand-in for AdMob's InterstitialAd: no ad network is reached. A load completes on the main
 * thread; showing logs that the ad was shown, then closes it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    public final Ad a = new Ad();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** setAdListener */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a(AdRequest request) {
        handler.post(() -> a.loaded = true);
    }

    public final class Ad {
        private boolean loaded;

        /** isLoaded */
        public boolean a() {
            return loaded;
        }

        /** show */
        public void c() {
            loaded = false;
            Log.i("InterstitialAd", "interstitial shown: " + adUnitId);
            handler.post(() -> {
                if (listener != null) {
                    listener.onAdClosed();
                }
            });
        }
    }
}
