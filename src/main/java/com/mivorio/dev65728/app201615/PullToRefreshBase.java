package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Plainest compiling form; its issue finishes it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Told when the user asks for a refresh.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    OnRefreshListener onRefreshListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public abstract T getRefreshableView();

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    public void setRefreshing() {
    }

    public void onRefreshComplete() {
    }
}
