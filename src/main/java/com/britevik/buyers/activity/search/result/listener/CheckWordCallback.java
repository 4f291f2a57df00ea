/*
 * Handles a successful word-check response. When it is a CheckWordResponse with non-null content,
 * that subscription word goes to the search result view through the registering action's
 * presenter. Any other response is ignored.
 */
package com.britevik.buyers.activity.search.result.listener;

import com.britevik.buyers.activity.module.subscription.CheckWordResponse;
import com.britevik.buyers.activity.module.subscription.SubscriptionWord;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class CheckWordCallback implements Function1<Object, Unit> {

    /** 页面事件分发 */
    final RegisterListenersAction outer;

    /**
     * 矫正搜索词回调
     *
     * @param outer 页面事件分发
     */
    CheckWordCallback(RegisterListenersAction outer) {
        this.outer = outer;
    }

    @Override
    public Unit invoke(Object response) {
        if (response instanceof CheckWordResponse) {
            SubscriptionWord content = ((CheckWordResponse) response).getContent();
            if (null != content) {
                outer.presenter.view.setSubscribe(content);
            }
        }
        return null;
    }
}
