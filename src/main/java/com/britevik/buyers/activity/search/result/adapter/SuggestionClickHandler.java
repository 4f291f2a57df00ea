package com.britevik.buyers.activity.search.result.adapter;

import j.ua;

/**
 * Forwards a tapped related-search term and its position to the fragment.
 */
class SuggestionClickHandler implements j.l.a.p<String, Integer, ua> {
    final ProductResultFragment fragment;

    SuggestionClickHandler(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public ua invoke(String str, Integer num) {
        this.fragment.openRelatedSearch(str, num);
        return null;
    }
}
