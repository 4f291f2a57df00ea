/*
 * A shared no-op function object for places that need a () -> Unit.
 */
package com.britevik.widget.common.analytics

/**
 * Description: 空操作回调
 */
internal object EmptyInvoker : () -> Unit {
    override fun invoke() {

    }
}
