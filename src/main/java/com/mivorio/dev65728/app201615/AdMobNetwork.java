/*
 * Network option that builds an AdMob interstitial helper for a fixed ad unit string and passes
 * its weight and name to NetworkOption.
 */
package com.mivorio.dev65728.app201615;

final class AdMobNetwork extends NetworkOption {

	AdMobNetwork(final int _networkWeight, final String _name) {
		super(_networkWeight, _name);
	}

	@Override
	final InterstitialHelperBase createHelper() {
		return new AdMobInterstitialHelper("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	}
	
}
