/*
 * Weighted ad network choice with a name and a factory for its helper; InterstitialSelector treats
 * a negative weight as automatic.
 */
package com.mivorio.dev65728.app201615;

abstract class NetworkOption {

	final int weight;
	final String name;

	public NetworkOption(final int _weight, final String _name) {
		weight = _weight;
		name = _name;
	}
	
	abstract InterstitialHelperBase createHelper();
	
}
