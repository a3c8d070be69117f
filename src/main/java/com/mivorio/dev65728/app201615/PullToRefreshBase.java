package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A view that refreshes when pulled down from its top: its PullToRefreshHeader sits above the
 * refreshable view, hidden by a negative top padding, and scrolls in with the pull. Released past
 * the header's height it shows the refreshing state and tells the OnRefreshListener; otherwise it
 * scrolls back. Subclasses add the refreshable view below the header and say when it is at its top.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Told when the user asks for a refresh.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * PULL_TO_REFRESH is also the idle state that onRefreshComplete returns to.
     */
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;

    /**
     * The header moves half the distance of the finger.
     */
    private static final float FRICTION = 2.0f;

    OnRefreshListener onRefreshListener;
    final PullToRefreshHeader header;
    int state = PULL_TO_REFRESH;

    private final Handler handler = new Handler();
    private final int headerHeight;
    private final int touchSlop;
    private HeaderScrollRunnable scrollRunnable = null;
    private boolean beingDragged = false;
    private float initialY;
    private float lastY;
    private float lastX;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = newHeader(context);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measured once with no size limit, because layout has not run yet; headerHeight is final,
        // so a header that grows later keeps the old offset and threshold.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        // The negative top padding puts the whole header above the view's top edge, where
        // scrolling pulls it in.
        setPadding(0, -headerHeight, 0, 0);
    }

    /**
     * A header with the pull, release and refreshing labels, in its pull state.
     */
    static PullToRefreshHeader newHeader(Context context) {
        final PullToRefreshHeader header = new PullToRefreshHeader(context, 1,
                context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        header.showPullState();
        // INVISIBLE rather than GONE, so the header keeps the height that the negative padding
        // offsets.
        header.setVisibility(View.INVISIBLE);
        return header;
    }

    public abstract T getRefreshableView();

    /**
     * True when the refreshable view shows its top, so that a pull down may start.
     */
    abstract boolean isReadyForPull();

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Scrolls the header in by -y pixels; scrolled out of sight it is hidden.
     */
    final void setHeaderScroll(int y) {
        // The header is visible only while scrolled in; at 0 it is out of sight.
        header.setVisibility(y == 0 ? View.INVISIBLE : View.VISIBLE);
        scrollTo(0, y);
    }

    /**
     * Shows the refreshing state, as when a refresh starts elsewhere; the listener is not told.
     */
    public void setRefreshing() {
        // The header is not scrolled into view here; subclasses show the refresh in their own way.
        if (state != REFRESHING) {
            state = REFRESHING;
            header.showRefreshing();
        }
    }

    /**
     * Ends the refreshing state: the header goes back to its pull state and scrolls out of sight.
     */
    public void onRefreshComplete() {
        // Does nothing when idle; if called during a pull, it also cancels a release that was
        // armed.
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            header.showPullState();
            smoothScrollTo(0);
        }
    }

    final boolean isRefreshing() {
        return state == REFRESHING;
    }

    private void smoothScrollTo(int y) {
        // A running scroll is stopped first, so two runnables never move the header at once.
        if (scrollRunnable != null) {
            scrollRunnable.stop();
        }
        // Already at the target: nothing is posted, and scrollRunnable keeps pointing at the
        // stopped one.
        if (getScrollY() != y) {
            scrollRunnable = new HeaderScrollRunnable(this, handler, getScrollY(), y);
            handler.post(scrollRunnable);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Up and cancel end any drag and are never taken, so children still see their release.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            beingDragged = false;
            if (isReadyForPull()) {
                // The down point is recorded only while a pull may start; initialY stays there for
                // the whole gesture.
                lastY = initialY = event.getY();
                lastX = event.getX();
            }
        } else if (action == MotionEvent.ACTION_MOVE && !beingDragged && state != REFRESHING && isReadyForPull()) {
            final float dy = event.getY() - lastY;
            // A drag starts only for a downward move past the touch slop that is more vertical
            // than sideways from the down point; other moves stay with the child.
            if (dy > touchSlop && dy > Math.abs(event.getX() - lastX)) {
                // initialY is left at the down point, so the header scroll also counts the slop
                // already moved.
                lastY = event.getY();
                beingDragged = true;
            }
        }
        // Once true, the rest of the gesture goes to onTouchEvent and children get a cancel.
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // A touch that no child took comes here from its start and goes through the same checks.
        if (action == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(event);
            // Claiming the down only when a pull may start lets the moves that follow arrive here.
            return isReadyForPull();
        }
        if (action == MotionEvent.ACTION_MOVE && !beingDragged) {
            // The slop check runs here for moves that no child took.
            onInterceptTouchEvent(event);
        }
        if (!beingDragged) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            lastY = event.getY();
            pullEvent();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            beingDragged = false;
            // Released with the header pulled past its height: the header stays fully in while the
            // listener refreshes.
            if (state == RELEASE_TO_REFRESH) {
                state = REFRESHING;
                header.showRefreshing();
                smoothScrollTo(-headerHeight);
                // With no listener, the header stays in its refreshing state until
                // onRefreshComplete.
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            } else {
                // Released short of the threshold, the header scrolls back out and no refresh
                // happens.
                smoothScrollTo(0);
            }
        }
        return true;
    }

    /**
     * Follows the finger and flips the header between its pull and release states at its height.
     */
    private void pullEvent() {
        // Only downward pulls count: 300 px below initialY gives min(-300, 0) / 2 = -150, so the
        // header is 150 px in; moving above the down point gives 0.
        final int scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        setHeaderScroll(scroll);
        // The header arms strictly past its height and disarms at exactly its height or below.
        if (state == PULL_TO_REFRESH && headerHeight < -scroll) {
            state = RELEASE_TO_REFRESH;
            header.showReleaseState();
        } else if (state == RELEASE_TO_REFRESH && headerHeight >= -scroll) {
            state = PULL_TO_REFRESH;
            header.flipToPullState();
        }
    }
}
