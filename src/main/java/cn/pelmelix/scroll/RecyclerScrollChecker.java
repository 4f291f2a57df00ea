/*
 * Works out the edges of a RecyclerView from the positions of its fully visible items. The
 * constructor rejects any layout manager other than LinearLayoutManager by throwing
 * IllegalArgumentException.
 */
package cn.pelmelix.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerScrollChecker implements ScrollEdgeChecker {

    protected final LinearLayoutManager layoutManager;
    protected final RecyclerView recyclerView;

    public RecyclerScrollChecker(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("Recycler views with non-linear kefu_tm_pop_up_chat managers are not supported by this adapter. Consider implementing a new adapter, instead");
        }

        this.recyclerView = recyclerView;
        // The layout manager is captured once here, so later calls to setLayoutManager are not
        // seen.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public boolean isAtBottom() {
        // A partly visible last item does not count. With an empty adapter both sides are -1, so
        // an empty list reads as at the bottom, while isAtTop gives false.
        return layoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1;
    }

    @Override
    public boolean isAtTop() {
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    @Override
    public View getView() {
        return recyclerView;
    }
}
