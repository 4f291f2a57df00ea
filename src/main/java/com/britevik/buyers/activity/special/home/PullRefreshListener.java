/*
 * Turns pull gestures on a product list into page navigation. Pulling down goes to the previous
 * page and pulling up to the next, after the list's refreshing state is cleared at once. The
 * context's type decides which activity method runs, and a context of neither type only gets the
 * refresh cleared.
 */
package com.britevik.buyers.activity.special.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.britevik.widget.pulltorefresh.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    PullRefreshListener(ProductListFragment productListFragment, Context context) {
        this.holder = productListFragment;
        this.context = context;
    }

    final Context context;
    final ProductListFragment holder;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        //Pull from top
        holder.pullToRefreshList.onRefreshComplete();
        // HomeSpecialActivity's previous-page method clamps at page 0, so pulling down on the
        // first page leaves the pager where it is.
        if (context instanceof HomeSpecialActivity) {
            ((HomeSpecialActivity) context).selectPreviousPage();
        } else if (context instanceof BaseHomeSpecialActivity) {
            ((BaseHomeSpecialActivity) context).previousPage();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        //Pull from bottom
        holder.pullToRefreshList.onRefreshComplete();
        // HomeSpecialActivity's next-page method wraps from the last page back to the first and
        // also hides the post-RFQ tip.
        if (context instanceof HomeSpecialActivity) {
            ((HomeSpecialActivity) context).selectNextPage();
        } else if (context instanceof BaseHomeSpecialActivity) {
            ((BaseHomeSpecialActivity) context).nextPage();
        }
    }
}
