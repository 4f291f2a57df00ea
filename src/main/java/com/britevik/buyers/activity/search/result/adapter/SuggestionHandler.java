package com.britevik.buyers.activity.search.result.adapter;

import j.ua;

/**
 * Forwards a tapped related-search term and its position to the fragment.
 */
class SuggestionHandler implements j.l.a.p<String, Integer, ua> {
    final ProductResultFragment fragment;

    SuggestionHandler(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public ua invoke(String str, Integer num) {
        this.fragment.openRelatedSearch(str, num);
        return null;
    }
}
