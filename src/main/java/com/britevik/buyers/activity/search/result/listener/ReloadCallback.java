/*
 * Zero-argument Kotlin callback that calls the fragment's postSourcingRequest when invoked. It
 * keeps only the fragment reference passed to its constructor.
 */
package com.britevik.buyers.activity.search.result.listener;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * ================================================
 *
 * @desc ReloadCallback
 * ================================================
 */
class ReloadCallback implements Function0<Unit> {
    final ProductResultFragment2 fragment;

    ReloadCallback(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.postSourcingRequest();
        return null;
    }
}
