/*
 * Receives results of a request: the posters in this package call onStart before either onResult
 * or onResults.
 */
package com.tm.support.mic.tmsupmicsdk.f;

import java.util.List;

/**
 *  数据处理回调
 */

public interface ResultCallback<T> {
    void onStart();

    /**
     * 返回处理后的结果
     */
    void onResult(final String code, final int msg, final T result);

    /**
     * 返回数据转化后的结果
     */
    void onResults(List<T> p2cResult);
}
