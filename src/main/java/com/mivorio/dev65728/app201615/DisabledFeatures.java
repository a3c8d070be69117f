/*
 * Holds two static int values that both start at zero, and an isEnabled check that always reports
 * false.
 */
package com.mivorio.dev65728.app201615;

public final class DisabledFeatures {

	public static int valueA = 0;
	public static int valueB = 0;

	public static boolean isEnabled() {
		return false;
	}
}
