/*
 * Declares four no-argument callbacks for submit click, cancel, reset and retry.
 */
package com.britevik.buyers.widget.rfq.callback

interface RfqViewCallback {
    fun onSubmitClick()
    fun onCancel()
    fun onReset()
    fun onRetry()
}
