/*
 * Pull-down reloads from page 1 and re-registers the compare listener when the host is
 * SearchResultActivity. Pull-up asks for the next page.
 */
package com.britevik.buyers.activity.search.result.listener;

import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    /** 搜索结果页面 */
    final ProductResultFragment2 fragment;

    /**
     * 下拉刷新加载
     *
     * @param fragment 搜索结果页面
     */
    PullRefreshListener(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.presenter.reloadData();
        if (fragment.getActivity() != null && fragment.getActivity() instanceof SearchResultActivity) {
            ((SearchResultActivity) fragment.getActivity()).registerCompareListener();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The presenter raises the page number before sending, and a failed load steps it back.
        fragment.presenter.loadNextPage();
    }
}
