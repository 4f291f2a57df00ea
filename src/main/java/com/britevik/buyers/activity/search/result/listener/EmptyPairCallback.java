/*
 * Acts as the error listener for the word check. It receives an error code and message and ignores
 * both, so a failed check leaves the view unchanged.
 */
package com.britevik.buyers.activity.search.result.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class EmptyPairCallback implements Function2<String, String, Unit> {

    /** 页面事件分发 */
    final RegisterListenersAction outer;

    /**
     * 矫正搜索词请求失败回调
     *
     * @param outer 页面事件分发
     */
    EmptyPairCallback(RegisterListenersAction outer) {
        this.outer = outer;
    }

    @Override
    public Unit invoke(String code, String message) {
        return null;
    }
}
