/*
 * SlideInPanel subclass that never appears: its layout id is zero, it refuses to show, view setup
 * fails, and show returns false without doing anything.
 */
package com.mivorio.dev65728.app201615;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledFeature extends SlideInPanel {
    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean canShow() {
        return false;
    }

    @Override
    protected final boolean setupView(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup parent, ScrollDirection scrollDirection) {
        return false;
    }
}
