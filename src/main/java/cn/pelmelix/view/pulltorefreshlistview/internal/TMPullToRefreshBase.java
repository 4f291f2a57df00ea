package cn.pelmelix.view.pulltorefreshlistview.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A view that can be pulled down from its start to ask for more (the chat's older messages): a
 * downward pull of at least PULL_DISTANCE while the content is at its start calls the refresh
 * listener once; onRefreshComplete allows the next.
 */
public abstract class TMPullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(TMPullToRefreshBase<V> refreshView);
    }

    static final int PULL_DISTANCE = 40;

    private final T refreshableView;
    private Mode mode = Mode.DISABLED;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private float downY = -1;

    public TMPullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content shows its first row at the top. */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mode == Mode.PULL_FROM_START) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = isReadyForPull() ? event.getY() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    if (downY >= 0 && event.getY() - downY >= PULL_DISTANCE && !refreshing && listener != null) {
                        refreshing = true;
                        listener.onRefresh(this);
                    }
                    downY = -1;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
