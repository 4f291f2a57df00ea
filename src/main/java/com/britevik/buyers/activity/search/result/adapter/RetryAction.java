/*
 * No-argument callback that only opens the fragment's post-sourcing request and then returns null.
 */
package com.britevik.buyers.activity.search.result.adapter;

import kotlin.Unit;

class RetryAction implements kotlin.jvm.functions.Function0<Unit> {
    final ProductResultFragment fragment;

    RetryAction(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public Unit invoke() {
        this.fragment.openPostSourcingRequest();
        return null;
    }
}
