/*
 * Pull-to-refresh widget whose refreshable content is a RecyclerView; callers reach it through
 * getRefreshableView to set an adapter.
 */
package com.britevik.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // Built without the AttributeSet, so XML attributes on the widget do not reach the
        // RecyclerView.
        RecyclerView recyclerView = new RecyclerView(context);
        // A RecyclerView lays out no items without a layout manager; the one-argument
        // LinearLayoutManager stacks them vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }
}
