/*
 * Passed to the word-check API, it installs the data and error listeners on the delegating
 * listener it receives. Both listeners reach the presenter through this object's presenter field.
 */
package com.britevik.buyers.activity.search.result.listener;

import com.britevik.components.api.DelegatingResponseListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class RegisterListenersAction implements Function1<DelegatingResponseListener, Unit> {

    /** 页面数据处理 */
    final SearchResultPresenterImpl presenter;

    /**
     * 矫正搜索词回调注册
     *
     * @param presenter 页面数据处理
     */
    RegisterListenersAction(SearchResultPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(DelegatingResponseListener delegate) {
        delegate.setDataListener(new CheckWordCallback(this));
        delegate.setErrorListener(new EmptyPairCallback(this));
        return null;
    }
}
