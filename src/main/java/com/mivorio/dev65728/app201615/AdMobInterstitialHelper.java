package com.mivorio.dev65728.app201615;

/**
 * Stand-in for the AdMob interstitial ad service, which is not part of this build: it keeps the
 * ad unit id and shows nothing.
 */
final class AdMobInterstitialHelper extends InterstitialHelperBase {
    /**
     * The ad unit id as given; nothing in this class reads it.
     */
    final String adUnitId;

    AdMobInterstitialHelper(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
