package com.mivorio.dev65728.app201615;

/**
 * Base of the interstitial ad helpers.
 */
abstract class InterstitialHelperBase {
    /**
     * Set when InterstitialSelector picked this helper.
     */
    boolean autoSelected = false;
}
