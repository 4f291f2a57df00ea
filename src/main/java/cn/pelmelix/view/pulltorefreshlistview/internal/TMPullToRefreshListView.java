/*
 * Supplies a plain ListView as the pullable content and decides when a pull may start: when the
 * list is empty, or when its first row sits at the top.
 */
package cn.pelmelix.view.pulltorefreshlistview.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The chat's message list, pulled down at its top to load older messages.
 */
public class TMPullToRefreshListView extends TMPullToRefreshBase<ListView> {

    public TMPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPull() {
        ListView list = getRefreshableView();
        // When row 0 is visible but scrolled up even a few pixels, its top falls above the top
        // padding and this returns false.
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    /**
     * The adapter goes straight to the inner ListView.
     */
    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
