/*
 * Lookup table from a PlayerState ordinal to a case number: 1 to 4 for Preparing, Stopped, Playing
 * and Paused. Any other state stays 0.
 */
package com.mivorio.dev65728.app201615;

final class PlayerStateSwitchMap {
	static final int[] CASE_NUMBERS = new int[PlayerState.values().length];

	static {
		// Each assignment is guarded on its own, so a NoSuchFieldError leaves only that slot at 0.
		try {
			CASE_NUMBERS[PlayerState.Preparing.ordinal()] = 1;
		} catch (NoSuchFieldError e) { }
		try {
			CASE_NUMBERS[PlayerState.Stopped.ordinal()] = 2;
		} catch (NoSuchFieldError e) { }
		try {
			CASE_NUMBERS[PlayerState.Playing.ordinal()] = 3;
		} catch (NoSuchFieldError e) { }
		try {
			CASE_NUMBERS[PlayerState.Paused.ordinal()] = 4;
		} catch (NoSuchFieldError e) { }
	}
}
