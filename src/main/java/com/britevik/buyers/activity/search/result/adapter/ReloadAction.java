package com.britevik.buyers.activity.search.result.adapter;

import j.ua;

/**
 * Callback that opens the post-sourcing request screen through the fragment.
 */
class ReloadAction implements j.l.a.a_2<ua> {
    final ProductResultFragment fragment;

    ReloadAction(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    /**
     * Does nothing besides the forward, and always returns null.
     */
    @Override
    public ua invoke() {
        this.fragment.openPostSourcingRequest();
        return null;
    }
}
