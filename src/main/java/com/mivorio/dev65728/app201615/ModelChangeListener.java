package com.mivorio.dev65728.app201615;

final class ModelChangeListener implements ChooserCallback {
	
	final ShareActionProvider provider;

	private ModelChangeListener(final ShareActionProvider sap) {
		provider = sap;
	}

	/**
	 * The byte argument is ignored.
	 */
	ModelChangeListener(final ShareActionProvider sap, final byte b) {
		this(sap);
	}
	
	@Override
	public final boolean isAvailable() {
		// With no chooser source set, the option is unavailable.
		boolean available = false;
		if (provider.chooserSource != null) {
			available = provider.chooserSource.isEnabled();
		}
		return available;
	}
}
