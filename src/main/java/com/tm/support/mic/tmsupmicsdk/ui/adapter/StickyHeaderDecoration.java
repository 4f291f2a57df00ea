/*
 * Draws group headers for a RecyclerView whose adapter implements StickyHeaderAdapter.
 * getItemOffsets reserves space above the first item of each group. onDrawOver paints one header
 * per distinct header id among the visible children, placed by getHeaderOffset. That keeps the
 * topmost header pinned at the top until the next group's header pushes it up. Each header holder
 * is created, bound, measured and laid out once per header id, then reused from a cache.
 */
package com.tm.support.mic.tmsupmicsdk.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private StickyHeaderAdapter adapter;
    /**
     * Keyed by header id and never cleared, so each header keeps the content it was bound with
     * first.
     */
    private LongSparseArray<RecyclerView.ViewHolder> headerCache;

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
        headerCache = new LongSparseArray<>();
    }

    public boolean isHeader(int itemPosition) {
        return adapter.getHeaderId(itemPosition) != StickyHeaderAdapter.NO_ID;
    }

    /**
     * Position 0 always starts a group; any other position starts one when its header id differs
     * from the previous position's.
     */
    protected boolean isFirstInGroup(int pos) {
        if (pos == 0) {
            return true;
        } else {
            long prevGroupId = adapter.getHeaderId(pos - 1);
            long groupId = adapter.getHeaderId(pos);
            return prevGroupId != groupId;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);

        int headerHeight = 0;
        // Only the first item of a group with a real header id gets space, equal to its header's
        // laid-out height; other items get a zero top offset.
        if (itemPosition != RecyclerView.NO_POSITION && isHeader(itemPosition) && isFirstInGroup(itemPosition)) {
            View header = getHeaderHolder(parent, itemPosition).itemView;
            headerHeight = header.getHeight();
        }

        outRect.set(0, headerHeight, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final long NO_ID = StickyHeaderAdapter.NO_ID;
        // Starts at NO_ID, and non-header children are never compared, so the first header child
        // always draws.
        long prevHeaderId = NO_ID;
        final int childCount = parent.getChildCount();
        View child ;

        for (int i = 0; i < childCount; i++) {
            child = parent.getChildAt(i);
            final int childAdapterPosition = parent.getChildAdapterPosition(child);
            if (childAdapterPosition != RecyclerView.NO_POSITION && isHeader(childAdapterPosition)) {
                long headerId = adapter.getHeaderId(childAdapterPosition);
                // Children are visited in layout order, so consecutive children of one group draw
                // a single header.
                if (headerId == prevHeaderId) {
                    continue;
                }

                prevHeaderId = headerId;
                View headerView = this.getHeaderHolder(parent, childAdapterPosition).itemView;
                c.save();

                final int left = child.getLeft();
                final int top = this.getHeaderOffset(parent, child, headerView, childAdapterPosition, i);
                c.translate((float) left, (float) top);
                // The view's translation is set to the drawn position as well as the canvas.
                headerView.setTranslationX((float) left);
                headerView.setTranslationY((float) top);
                headerView.draw(c);
                c.restore();
            }
        }
    }

    /**
     * 获取 Header
     */
    private RecyclerView.ViewHolder getHeaderHolder(RecyclerView parent, int itemPosition) {
        // On a cache miss, the header is bound with this item's position and measured at the
        // parent's exact width minus padding. Height uses the layout params against an unspecified
        // spec, then the header is laid out at the origin. That gives getHeight a value before the
        // first draw.
        long headerId = this.adapter.getHeaderId(itemPosition);
        RecyclerView.ViewHolder header = this.headerCache.get(headerId);
        if (header == null) {
            header = this.adapter.createHeaderViewHolder(parent);
            View headerView = header.itemView;
            this.adapter.bindHeaderViewHolder(header, itemPosition);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(),
                    View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(),
                    View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                    headerView.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                    headerView.getLayoutParams().height);
            headerView.measure(childWidth, childHeight);
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            this.headerCache.put(headerId, header);
        }

        return header;
    }

    /**
     * Normally places the header directly above its child, at child.getY() minus header height.
     * The topmost child instead clamps that to 0 so the header stays pinned. If the next group's
     * first visible item is closer than both headers' heights, the header shifts up. For example,
     * next Y 50 and two 40-pixel headers give 50 - 80 = -30.
     */
    private int getHeaderOffset(RecyclerView recyclerView, View currentChild, View currentHeader, int adapterPos, int layoutPos) {
        int headerHeight = currentHeader.getHeight();
        int top = ((int) currentChild.getY()) - headerHeight;
        if (layoutPos == 0) {
            int count = recyclerView.getChildCount();
            long currentId = this.adapter.getHeaderId(adapterPos);
            for (int i = 1; i < count; i++) {
                int nextPos = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i));
                if (nextPos != RecyclerView.NO_POSITION && this.adapter.getHeaderId(nextPos) != currentId) {
                    View next = recyclerView.getChildAt(i);
                    int offset = ((int) next.getY()) - (getHeaderHolder(recyclerView, nextPos).itemView.getHeight() + headerHeight);
                    if (offset < 0) {
                        return offset;
                    }
                    break;
                }
            }
            return Math.max(0, top);
        }
        return top;
    }
}
