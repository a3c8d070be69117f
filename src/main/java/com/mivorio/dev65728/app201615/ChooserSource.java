/*
 * A single availability check, which ModelChangeListener queries whenever a source is set.
 */
package com.mivorio.dev65728.app201615;

public interface ChooserSource {
	public boolean isEnabled();
}
