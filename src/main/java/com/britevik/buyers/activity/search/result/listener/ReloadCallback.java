package com.britevik.buyers.activity.search.result.listener;

import j.l.a.a_2;
import j.ua;

/**
 * ================================================
 *
 * @desc ReloadCallback
 * ================================================
 */
class ReloadCallback implements a_2<ua> {
    final ProductResultFragment2 fragment;

    ReloadCallback(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * A reload request simply posts the sourcing request again through the fragment.
     */
    @Override
    public ua invoke() {
        fragment.postSourcingRequest();
        return null;
    }
}
