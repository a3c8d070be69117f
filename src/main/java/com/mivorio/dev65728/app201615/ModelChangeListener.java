/*
 * Chooser callback that reads availability from the provider's chooserSource on every call and
 * reports unavailable while no source is set.
 */
package com.mivorio.dev65728.app201615;

final class ModelChangeListener implements ChooserCallback {
	
	final ShareActionProvider provider;

	ModelChangeListener(final ShareActionProvider sap) {
		provider = sap;
	}
	
	@Override
	public final boolean isAvailable() {
		boolean available = false;
		if (provider.chooserSource != null) {
			available = provider.chooserSource.isEnabled();
		}
		return available;
	}
}
