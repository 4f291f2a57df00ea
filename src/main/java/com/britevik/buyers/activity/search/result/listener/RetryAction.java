/*
 * Works as a no-argument retry callback that asks the fragment to post a sourcing request and
 * returns null as the Unit result.
 */
package com.britevik.buyers.activity.search.result.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class RetryAction implements Function0<Unit> {

    /** 搜索结果页面 */
    final ProductResultFragment2 fragment;

    /**
     * 异常页面重试
     *
     * @param fragment 搜索结果页面
     */
    RetryAction(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.postSourcingRequest();
        return null;
    }
}
