/*
 * SlideInPanel that is never displayed. Every boolean method (canShow, setupView, show) returns
 * false, and getLayoutId returns 0, so no layout is ever used.
 */
package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullBannerD extends SlideInPanel {

	@Override
	protected final boolean canShow() {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean setupView(Activity activity, View view) {
		return false;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup contentLayout, ScrollDirection direction) {
		return false;
	}
}
