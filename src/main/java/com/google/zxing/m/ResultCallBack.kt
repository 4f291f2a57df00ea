package com.google.zxing.m

import android.os.Bundle

/**
 * 扫码结果处理
 */
interface ResultCallBack<T> {
    /**
     * True sends the raw text straight to onUrlResult, skipping JSON parsing.
     */
    fun canHandle(resultContent: String): Boolean
    fun onEmptyResult(bundle: Bundle?)
    /**
     *   params:
     *      openUrl: 跳转网页地址
     */
    fun onUrlResult(target: T, openUrl: String, code: Int?)
    /**
     *  params:
     *     activityId: 活动id
     *     topicName: 活动名
     */
    fun onSignResult(target: T, activityId: String, topicName: String, code: Int?)
    /**
     *  params:
     *      action: ActionType
     *      params: 参数对象
     */
    fun onParamResult(target: T, action: String, params: String, code: Int?)
    /**
     * resultContent holds the full scanned text.
     */
    fun onRawResult(target: T, resultContent: String, code: Int?)
}
