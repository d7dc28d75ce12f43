/*
 * Forwards both InterstitialController calls to an AdMobInterstitial built in the constructor, so
 * callers stay independent of the ad library.
 */
package com.lanroto.connect4.ads;

import android.app.Activity;

public final class AdsFacade implements InterstitialController {


    private InterstitialController delegate;

    public AdsFacade(Activity activity) {
        // AdMob Controller Delegate
        delegate = new AdMobInterstitial(activity);
    }


    @Override
    public final void loadAd() {
        delegate.loadAd();
    }

    @Override
    public final void showAd() {
        delegate.showAd();
    }
}
