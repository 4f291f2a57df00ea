/*
 * Gives each grid position its column span by asking the fragment's grid adapter, so the adapter
 * alone decides which items span more than one column.
 */
package com.britevik.buyers.activity.search.result.listener;

import android.support.v7.widget.GridLayoutManager;

class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {

    /** 搜索结果页面 */
    final ProductResultFragment2 fragment;

    /**
     * 列表每项所占列数
     *
     * @param fragment 搜索结果页面
     */
    SpanSizeProvider(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.gridAdapter.canShowSubscribe(position);
    }
}
