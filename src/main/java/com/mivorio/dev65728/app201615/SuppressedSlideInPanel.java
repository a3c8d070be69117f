package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Panel that never appears: every hook reports failure and no layout is given.
 */
public final class SuppressedSlideInPanel extends SlideInPanel {

	@Override
	protected final boolean canShow() {
		return false;
	}

	@Override
	protected final boolean setupView(final Activity activity, final View view) {
		return false;
	}

	@Override
	public final boolean show(final Activity activity, final ViewGroup parent, final ScrollDirection scrollDirection) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		// Zero is not a valid layout resource id.
		return 0;
	}

}
