/*
 * Reacts to the empty-page button according to the empty view's current status. For no results it
 * opens the sourcing request page prefilled with the current keyword. For network errors it
 * retries, and other statuses do nothing.
 */
package com.britevik.buyers.activity.search.result.listener;

import android.view.View;

import com.britevik.router.Router;
import com.britevik.widget.common.view.BuyerPageEmptyView;

class EmptyViewListener implements BuyerPageEmptyView.OnButtonClickListener {

    /** 搜索结果页面 */
    final ProductResultFragment2 fragment;

    /**
     * 数据刷新加载
     *
     * @param fragment 搜索结果页面
     */
    EmptyViewListener(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick() {
        switch (fragment.emptyView.getStatus()) {
            case SearchNoResult:
                Router.Companion.getInstance()
                        .build("PostSourcingRequestActivity")
                        .withString("productName", fragment.presenter.getKeyword())
                        .navigation(fragment.getActivity());
                break;
            case NetworkError:
            case NoInternet:
                // The retry hides the error view and the list and shows the empty container. It
                // reruns page 1 with the current filter fields (false skips rereading params) and
                // marks the filter options for refresh.
                fragment.emptyView.setVisibility(View.GONE);
                fragment.emptyContainer.setVisibility(View.VISIBLE);
                fragment.refreshLayout.setVisibility(View.GONE);
                fragment.presenter.applyFilters(false);
                fragment.presenter.markNeedRefresh();
                break;
            default:
                break;
        }
    }
}
