/*
 * Picks an interstitial ad network by weighted random choice and returns a fresh helper from it,
 * marked as auto-selected. selectHelper rebuilds the option list on every call. An option with a
 * negative weight counts for an automatic share of 100 divided by the option count. Only the AdMob
 * option is added, so the single-option branch runs and returns its helper without drawing a
 * random number; an empty list would give null.
 */
package com.mivorio.dev65728.app201615;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class InterstitialSelector {
	
	private static int networkWeight1 = -1;
	private static int networkWeight2 = -1;
	private static int networkWeight3 = -1;
	/**
	 * A value of -1 makes selectHelper use the automatic share for AdMob instead of a fixed
	 * weight.
	 */
	private static int admobWeight = -1;
	private static int networkWeight5 = -1;
	private static int networkWeight6 = -1;
	private static int networkWeight7 = -1;
	private static int networkWeight8 = -1;
	private static int networkWeight9 = -1;
	private static int networkWeight10 = -1;
	private static int networkWeight11 = -1;
	
	private static Random random = new Random();

	/**
	 * Sums the weights, using automaticWeight for each negative one; a null list sums to 0.
	 */
	private static int totalWeight(final List<NetworkOption> options, final int automaticWeight) {
		int totalWeight = 0;
		if (options != null) {
			for (final NetworkOption option : options) {
				if (option.weight < 0) {
					totalWeight += automaticWeight;
				} else {
					totalWeight += option.weight;
				}
			}
		}
		return totalWeight;
	}
	
	public static InterstitialHelperBase selectHelper() {
		InterstitialHelperBase helper = null;
		final List<NetworkOption> options = new ArrayList<NetworkOption>();
		options.add(new AdMobNetwork(admobWeight, "AdMob"));

		if (options.size() > 1) {
			// We have at least 2 weight options
			final int automaticWeight = 100 / options.size();

			final int totalWeight = totalWeight(options, automaticWeight);

			// Random.nextInt throws if totalWeight is not positive, for example when every
			// explicit weight is 0.
			final int randomValue = random.nextInt(totalWeight);
			
			// Walks the cumulative weights in list order until one passes randomValue. Example:
			// weights 30 and -1 give an automatic weight of 50 and a total of 80, so draws 0–29
			// pick the first option and draws 30–79 pick the second.
			int value = 0;
			final Iterator<NetworkOption> iterator = options.iterator();
			while (iterator.hasNext()) {
				final NetworkOption option = iterator.next();
				if (option.weight < 0) {
					value += automaticWeight;
				} else {
					value += option.weight;
				}
				if (randomValue < value) {
					helper = option.createHelper();
					break;
				}
			}
		} else if (options.size() == 1) {
			final NetworkOption option = options.get(0);
			helper = option.createHelper();
		}

		if (helper != null) {
			helper.autoSelected = true;
		}
		return helper;
	}

	static void reset() {
	}

}
