/*
 * Adapts a two-argument Kotlin function type so that a query string and its position go to the
 * fragment's openRelatedSearch.
 */
package com.britevik.buyers.activity.search.result.listener;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * ================================================
 *
 * @desc KeywordClickCallback
 * ================================================
 */
class KeywordClickCallback implements Function2<String, Integer, Unit> {
    /**
     * Fragment that receives every forwarded click. It is set once in the constructor.
     */
    final ProductResultFragment2 fragment;

    KeywordClickCallback(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String query, Integer position) {
        fragment.openRelatedSearch(query, position);
        return null;
    }
}
