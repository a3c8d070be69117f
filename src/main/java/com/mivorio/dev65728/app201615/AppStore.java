package com.mivorio.dev65728.app201615;

public enum AppStore {
	GOOGLE_PLAY(0),
	AMAZON_APP_STORE(1),
	SAMSUNG_APP_STORE(2);
	
	private final int storeId;
	
	AppStore(int id) {
		this.storeId = id;
	}

	/**
	 * Returns the first store whose id is 0, or Google Play if none is.
	 */
	public static AppStore detectStore() {
		// The ids are fixed at 0, 1 and 2, so the first branch always holds and GOOGLE_PLAY is
		// returned.
		AppStore result = AppStore.GOOGLE_PLAY;
		if (result.storeId == 0) {
			result = AppStore.GOOGLE_PLAY;
		} else if (AppStore.AMAZON_APP_STORE.storeId == 0) {
			result = AppStore.AMAZON_APP_STORE;
		} else if (AppStore.SAMSUNG_APP_STORE.storeId == 0) {
			result = AppStore.SAMSUNG_APP_STORE;
		}
		return result;
	}	
}
