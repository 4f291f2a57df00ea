/*
 * An ExpandableListView that draws a header view pinned over the top of the list. A
 * PinnedHeaderAdapter decides, for the first visible row, whether the header is hidden, fully
 * shown or being pushed up by the next group. The header is measured in onMeasure, placed in
 * onLayout and on every scroll through updateHeader, and drawn after the list's children so it
 * overlays them. Group clicks and taps on the header expand or collapse groups and record each
 * group's state in the adapter. The adapter must be passed through setAdapter and must implement
 * PinnedHeaderAdapter.
 */
package com.britevik.buyers.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PinnedHeaderExpandableListView extends ExpandableListView implements
        AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {

    /**
     * 顶部布局文件；
     */
    private View headerView;
    /**
     * 顶部布局是否可见；
     */
    private boolean headerVisible;
    /**
     * 对应的Adapter；
     */
    private PinnedHeaderAdapter adapter;
    /**
     * 顶部布局宽度；
     */
    private int headerWidth;
    /**
     * 顶部布局高度；
     */
    private int headerHeight;
    private float downX;
    private float downY;
    /**
     * 最大透明度；
     */
    private static final int MAX_ALPHA = 255;
    /**
     * -1 means no header state has been seen yet, so the first real state forces the header to be
     * laid out.
     */
    private int lastState = -1;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs,
                                          int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        initListeners();
    }

    /**
     * Returns without changes when there is no header, no adapter or no groups. A state value
     * outside the three constants leaves headerVisible as it was.
     */
    public void updateHeader(int groupPosition, int childPosition) {
        if (headerView == null || adapter == null || ((ExpandableListAdapter) adapter).getGroupCount() == 0) {
            return;
        }

        int state = adapter.getHeaderState(groupPosition, childPosition);
        switch (state) {
            case PinnedHeaderAdapter.STATE_GONE:
                headerVisible = false;
                break;
            case PinnedHeaderAdapter.STATE_PUSHED:
                // The bottom of the first visible row decides how far the header is pushed. With a
                // header 100 high and a bottom of 40, y becomes -60 and alpha becomes 255*40/100 =
                // 102, so the header slides up and fades. A bottom of 100 or more keeps the header
                // at 0 with full alpha.
                int bottom = getChildAt(0).getBottom();
                // This local is the header's current laid-out height and shadows the measured
                // field. this.headerHeight below is the measured value, used for the layout
                // bounds.
                int headerHeight = headerView.getHeight();
                int y;
                int alpha;
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                    alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = MAX_ALPHA;
                }
                adapter.configurePinnedHeader(headerView, groupPosition, childPosition, alpha);
                // The header is laid out again only when its top actually moves, which avoids a
                // layout on every scroll frame.
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, this.headerHeight + y);
                }
                headerVisible = true;
                break;
            case PinnedHeaderAdapter.STATE_VISIBLE:
                adapter.configurePinnedHeader(headerView, groupPosition, childPosition, MAX_ALPHA);
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, this.headerHeight);
                }
                headerVisible = true;
                break;
        }
    }

    private void toggleGroup() {
        // Acts on the group of the first visible row, which is the group the pinned header shows.
        // The adapter's recorded state decides between collapse and expand, and setSelectedGroup
        // then brings that group's row to the top.
        long pos = getExpandableListPosition(getFirstVisiblePosition());
        int groupPosition = ExpandableListView.getPackedPositionGroup(pos);
        if (adapter.getGroupState(groupPosition) == PinnedHeaderAdapter.STATE_VISIBLE) {
            collapseGroup(groupPosition);
            adapter.setGroupExpanded(groupPosition, PinnedHeaderAdapter.STATE_GONE);
        } else {
            expandGroup(groupPosition);
            adapter.setGroupExpanded(groupPosition, PinnedHeaderAdapter.STATE_VISIBLE);
        }
        setSelectedGroup(groupPosition);
    }

    private void initListeners() {
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the list's children so the header sits on top of them.
        if (headerVisible)
            drawChild(canvas, headerView, getDrawingTime());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        long pos = getExpandableListPosition(getFirstVisiblePosition());
        int groupPosition = getPackedPositionGroup(pos);
        int childPosition = getPackedPositionChild(pos);
        // With no adapter, state equals lastState, so the reset below is skipped. The header
        // returns to the origin only when the adapter reports a state different from the last one,
        // and updateHeader then positions it.
        int state = adapter != null ? adapter.getHeaderState(groupPosition, childPosition) : lastState;
        if (headerView != null && adapter != null && state != lastState) {
            lastState = state;
            headerView.layout(0, 0, headerWidth, headerHeight);
        }
        updateHeader(groupPosition, childPosition);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is not added as a child but is measured with the list's own specs. The
            // MATCH_PARENT width set in setHeaderView gives it the list's width minus padding.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // firstVisibleItem is a flat position and is converted to a packed group/child pair. For a
        // group row, the child part is -1.
        long pos = getExpandableListPosition(firstVisibleItem);
        int groupPosition = getPackedPositionGroup(pos);
        int childPosition = ExpandableListView.getPackedPositionChild(pos);
        updateHeader(groupPosition, childPosition);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Only the adapter's STATE_GONE and STATE_VISIBLE are toggled, and any other recorded
        // state leaves the group unchanged. Returning true stops the list's default
        // expand/collapse from also running after the analytics calls.
        VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
        if (adapter.getGroupState(groupPosition) == PinnedHeaderAdapter.STATE_GONE) {
            adapter.setGroupExpanded(groupPosition, PinnedHeaderAdapter.STATE_VISIBLE);
            parent.expandGroup(groupPosition);
        } else if (adapter.getGroupState(groupPosition) == PinnedHeaderAdapter.STATE_VISIBLE) {
            adapter.setGroupExpanded(groupPosition, PinnedHeaderAdapter.STATE_GONE);
            parent.collapseGroup(groupPosition);
        }
        VdsAgent.handleClickResult(new Boolean(true));
        SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
        return true;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws if the adapter does not implement PinnedHeaderAdapter, so any other
        // adapter fails here rather than later.
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    public void setHeaderView(View view) {
        headerView = view;
        headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        // Causes onMeasure and onLayout to run, which size and place the new header.
        requestLayout();
    }

    /**
     * 获取用户手指触摸情况,处理点击事件；
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerVisible) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // 如果手指动作点在有效范围内；
                    if ((downX <= headerWidth) && (downY <= headerHeight)) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 手指移动的距离；
                    float curX = ev.getX();
                    float curY = ev.getY();
                    float offsetX = Math.abs(curX - downX);
                    float offsetY = Math.abs(curY - downY);
                    // For example, with a 720x100 header, a down at (50,40) and an up at (60,80)
                    // are both inside, with offsets 10 and 40 within the header size, so the group
                    // is toggled.
                    if ((curX <= headerWidth) && (curY <= headerHeight) &&
                            (offsetX <= headerWidth) && (offsetY <= headerHeight)) {
                        if (headerView != null) {
                            toggleGroup();
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The adapter records per-group expansion as STATE_GONE (collapsed) or STATE_VISIBLE
     * (expanded). getHeaderState returns one of the three states for a row. configurePinnedHeader
     * fills the header for that row with an alpha of at most 255.
     */
    public interface PinnedHeaderAdapter {

        int STATE_GONE = 0;
        int STATE_VISIBLE = 1;
        int STATE_PUSHED = 2;

        int getGroupState(int groupPosition);

        void setGroupExpanded(int groupPosition, int state);

        int getHeaderState(int groupPosition, int childPosition);

        void configurePinnedHeader(View header, int groupPosition,
                                   int childPosition, int alpha);
    }
}
