package com.britevik.buyers.activity.search.result.listener;

import j.l.a.p;
import j.ua;

/**
 * ================================================
 *
 * @desc KeywordClickCallback
 * ================================================
 */
class KeywordClickCallback implements p<String, Integer, ua> {
    final ProductResultFragment2 fragment;

    KeywordClickCallback(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * The tapped query string and its position pass unchanged to the fragment's keywordClicked.
     */
    @Override
    public ua invoke(String query, Integer position) {
        fragment.keywordClicked(query, position);
        return null;
    }
}
