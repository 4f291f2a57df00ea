/*
 * Base for helpers that open a target page from push parameters; subclasses implement autoIntent
 * and can reuse the parameter check and the visibility test on PushState.
 */
package com.britevik.push.internal

import android.content.Context

/**
 *
 * 此类主要用于抽取出来用于封装跳转到不同目标页面时启动Intent的代码
 */


abstract class BaseMessageIntentHelper {

    /**
     * 根据后台传入参数控制页面跳转，此函数为子类实现，方便管理
     */
    abstract fun autoIntent(context: Context?, paramsMap: Map<String, String>?)

    /**
     * 基本的校验规则：是否包含link、prod或者mId
     */
    open fun checkCommonParams(paramsMap: Map<String, String>?): Boolean {
        var precheckResult = true

        // Fails on a null map or when any of the three keys is absent; the values themselves, even
        // empty ones, are not checked.
        if (paramsMap == null ||
                !paramsMap.containsKey("link") ||
                !paramsMap.containsKey("mId") ||
                !paramsMap.containsKey("prod")) {
            precheckResult = false
        }

        return precheckResult
    }

    open fun isActivityInVisible(): Boolean {
        // True only when both flags are false.
        return !(com.britevik.push.flags.PushState.activityResumed || com.britevik.push.flags.PushState.activityStarted)
    }
}
