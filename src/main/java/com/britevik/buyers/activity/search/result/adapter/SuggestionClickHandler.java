/*
 * Callback that passes a tapped related word and its position to the fragment's openRelatedSearch
 * and returns null.
 */
package com.britevik.buyers.activity.search.result.adapter;

import kotlin.Unit;

class SuggestionClickHandler implements kotlin.jvm.functions.Function2<String, Integer, Unit> {
    final ProductResultFragment fragment;

    SuggestionClickHandler(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public Unit invoke(String word, Integer position) {
        this.fragment.openRelatedSearch(word, position);
        return null;
    }
}
