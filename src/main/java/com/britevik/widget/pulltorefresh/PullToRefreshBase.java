/*
 * A vertical LinearLayout holding a header, the subclass's refreshable view and a footer; header
 * and footer start at zero height. onInterceptTouchEvent claims a vertical drag once it passes the
 * touch slop and the view is at its top or bottom edge; onTouchEvent then grows the header or
 * footer as the finger moves, and pullEvent switches between pull and release states. Lifting the
 * finger in the release state starts a refresh, which holds the layout open and calls the
 * listener; onRefreshComplete collapses both. Every change of state passes through setState, which
 * also informs the pull event listener.
 */
package com.britevik.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical list that refreshes when pulled down past its header (or loads more when pulled up past
 * its footer). Subclasses make the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The finger's travel is halved on the way to layout height: 150 px pulled opens 75 px.
     */
    static final float FRICTION = 2.0f;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        /**
         * DISABLED and MANUAL_REFRESH_ONLY refuse touch pulls; refreshes then come only from
         * setRefreshing.
         */
        boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        /**
         * MANUAL_REFRESH_ONLY counts as showing a footer, so a proxy for the end includes it.
         */
        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The pull-down and pull-up callbacks, as the search lists name them. */
    @SuppressWarnings("rawtypes")
    public interface OnPullRefreshListener extends OnRefreshListener2 {
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final int touchSlop;
    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    /**
     * The end being pulled or refreshed, either PULL_FROM_START or PULL_FROM_END; it picks the
     * layout setState updates.
     */
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    /**
     * Stored and returned only; nothing here draws from it.
     */
    private boolean showIndicator;
    private boolean beingDragged;
    /**
     * Y at the gesture's start; the pull distance is measured from it.
     */
    private float initialY;
    /**
     * Y at the last accepted move, used for the slop check and then the pull distance.
     */
    private float lastY;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private OnPullEventListener<T> onPullEventListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        // Called during this constructor, before a subclass's own field initialisers run, so the
        // factory must not depend on them.
        refreshableView = createRefreshableView(context, attrs);
        // Header and footer start at zero height and grow only through setLayoutSize; the
        // refreshable view takes all remaining height through weight 1.
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected boolean isReadyForPullStart() {
        // True when the view cannot scroll up, that is, it already shows its top.
        return !refreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        // Any mode but PULL_FROM_END starts pulling from the top; the actual end is chosen again
        // when a drag starts.
        currentMode = mode != Mode.PULL_FROM_END ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final State getState() {
        return state;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public final boolean isShowIndicator() {
        return showIndicator;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        // Only one refresh listener is kept; setting either kind clears the other.
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /**
     * Includes a layout only if the mode shows it at this moment; a later setMode does not change
     * a proxy already returned.
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart && mode.showHeaderLoadingLayout()) proxy.addLayout(headerLayout);
        if (includeEnd && mode.showFooterLoadingLayout()) proxy.addLayout(footerLayout);
        return proxy;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    /** Shows the refreshing header and calls the refresh listener, as a pull would. */
    public final void setRefreshing() {
        // Uses whichever end currentMode names and calls the refresh listener at once, on this
        // thread.
        if (!isRefreshing()) setState(State.MANUAL_REFRESHING);
    }

    public final void onRefreshComplete() {
        // RESET restores both labels and collapses both layouts, whichever end refreshed.
        if (isRefreshing()) setState(State.RESET);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves all touches with the refreshable view.
        if (!mode.permitsPullToRefresh()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // Both points start at the touch-down position; a new gesture is never already a drag.
            initialY = lastY = event.getY();
            beingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !isRefreshing()) {
            // Measured from lastY, which moves only when the slop is passed, so small moves add up
            // until they exceed it.
            float diff = event.getY() - lastY;
            if (Math.abs(diff) > touchSlop) {
                // Finger moving down at the top pulls the header; finger moving up at the bottom
                // pulls the footer. Either needs the mode to show that end.
                if (diff > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                    currentMode = Mode.PULL_FROM_START;
                    beingDragged = true;
                } else if (diff < 0 && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                    currentMode = Mode.PULL_FROM_END;
                    beingDragged = true;
                }
                lastY = event.getY();
            }
        }
        // Once true, this parent takes the rest of the gesture and the moves arrive in
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a refresh no new pull can start or change the layouts.
        if (!mode.permitsPullToRefresh() || isRefreshing()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                // Claims the gesture so later moves reach this view when no child consumed the
                // down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Only a pull that reached release starts a refresh; a shorter one collapses
                    // back.
                    if (state == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void pullEvent() {
        LoadingLayout layout = currentMode == Mode.PULL_FROM_START ? headerLayout : footerLayout;
        // Distance is positive toward the pulled end: down for the header, up for the footer.
        float pulled = currentMode == Mode.PULL_FROM_START ? lastY - initialY : initialY - lastY;
        // Pulls back past the start clamp to 0. Example: 150 px pulled gives 75; with a content
        // size of 120 that is still the pull state, while 260 px gives 130 and moves to release.
        int scroll = Math.max(Math.round(pulled / FRICTION), 0);
        setLayoutSize(layout, scroll);
        // Any state other than pull, the starting reset included, falls back to pull while short
        // of the content size; going back under the line after release also lands here.
        if (state != State.PULL_TO_REFRESH && scroll < layout.getContentSize()) {
            setState(State.PULL_TO_REFRESH);
        } else if (state == State.PULL_TO_REFRESH && scroll >= layout.getContentSize()) {
            setState(State.RELEASE_TO_REFRESH);
        }
    }

    /**
     * Resizes by layout params, so the LinearLayout redistributes height and the refreshable view
     * shrinks by the same amount.
     */
    private void setLayoutSize(View layout, int height) {
        LayoutParams params = (LayoutParams) layout.getLayoutParams();
        params.height = height;
        layout.setLayoutParams(params);
    }

    final void setState(State state) {
        this.state = state;
        // Only PULL_FROM_END uses the footer; everything else acts on the header.
        LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        switch (state) {
            case RESET:
                // Reset treats both ends alike, since the end that was active is not checked here.
                headerLayout.reset();
                footerLayout.reset();
                setLayoutSize(headerLayout, 0);
                setLayoutSize(footerLayout, 0);
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                layout.refreshing();
                // Holds the layout open at its natural height while the refresh runs.
                setLayoutSize(layout, layout.getContentSize());
                callRefreshListener();
                break;
            default:
                break;
        }
        if (onPullEventListener != null) {
            // Called after every state change, RESET included, with the end that was active.
            onPullEventListener.onPullEvent(this, state, currentMode);
        }
    }

    private void callRefreshListener() {
        // The single-callback listener wins; the two-callback listener is chosen by which end
        // refreshed.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }
}
