/*
 * Runnable that cancels the toast ToastUtil currently tracks, if any.
 */
package com.britevik.common.log

object CancelToastTask : Runnable {
    override fun run() {
        ToastUtil.currentToast?.cancel()
    }
}
