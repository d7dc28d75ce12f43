/*
 * Contract for loading an interstitial ad ahead of time and showing it later.
 */
package com.lanroto.connect4.ads;

public interface InterstitialController {

    void loadAd();

    void showAd();
}
