/*
 * Subscribes or unsubscribes the adapter's alert word when its checkbox is clicked. A
 * non-cancelable loading dialog is shown first. The checkbox state then selects addAlert or
 * removeAlert, and each path logs an analytics event. The data listener dismisses the dialog and
 * updates adapter.subscribe.alertId, while failures go to adapter.errorListener.
 */
package com.britevik.buyers.activity.search.result

import android.view.View
import android.widget.CheckBox
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.subscription.CheckWordResponse
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.LoadingDialog

/**
 * 订阅按钮切换监听
 */
internal class SubscriptionToggleListener(private val adapter: ProductResultBaseAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        val button = v as CheckBox
        // A CheckBox toggles itself before its click listener runs, so true here means the user
        // has just asked to subscribe.
        val checked = button.isChecked
        LoadingDialog.getInstance().showNotCancelable(button.context, button.context.getString(R.string.loading))
        if (checked) {
            // 执行订阅
            AnalyticsTracker.instance.buildRequestFromPairs("270001",
                    "T0048", "1")
            MemberApi.addAlert(adapter.subscribe.alertWord) {
                setDataListener { data ->
                    LoadingDialog.getInstance().dismiss()
                    if (data is CheckWordResponse){
                        // The returned alertId is kept so a later unsubscribe can pass it to
                        // removeAlert; only the subscribe path invokes checkedChange.
                        if (data.content != null) {
                            adapter.subscribe.alertId = data.content!!.alertId
                        }
                    }
                    adapter.checkedChange.invoke(button, checked)
                }
                setErrorListener(adapter.errorListener)
            }
        } else {
            // 取消订阅
            AnalyticsTracker.instance.buildRequestFromPairs("270001",
                    "T0048", "0")
            MemberApi.removeAlert(adapter.subscribe.alertId) {
                setDataListener {
                    LoadingDialog.getInstance().dismiss()
                    adapter.subscribe.alertId = ""
                }
                setErrorListener(adapter.errorListener)
            }
        }
    }
}
