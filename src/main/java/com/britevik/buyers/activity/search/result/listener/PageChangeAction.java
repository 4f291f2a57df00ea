/*
 * Turns a related-word tap, given the word and its position, into the fragment's openRelatedSearch
 * call, returning null as the Unit result.
 */
package com.britevik.buyers.activity.search.result.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class PageChangeAction implements Function2<String, Integer, Unit> {

    /** 搜索结果页面 */
    final ProductResultFragment2 fragment;

    /**
     * 相关词点击
     *
     * @param fragment 搜索结果页面
     */
    PageChangeAction(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String relatedWord, Integer position) {
        fragment.openRelatedSearch(relatedWord, position);
        return null;
    }
}
