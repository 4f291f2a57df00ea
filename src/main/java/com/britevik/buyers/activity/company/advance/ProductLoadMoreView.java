package com.britevik.buyers.activity.company.advance;

import com.britevik.buyers.activity.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The row under a list while its next page loads: loading, failed (tap to retry) or all loaded.
 */
public class ProductLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
