/*
 * Shows msg as a short toast, dismisses the shared loading dialog and redraws the adapter row at
 * associatePosition; item is accepted but not read.
 */
package com.britevik.buyers.activity.search.result

import com.britevik.buyers.activity.application.BuyerApplication
import com.britevik.common.log.ToastUtil
import com.britevik.widget.dialog.LoadingDialog

/**
 * 提示消息并刷新关联条目的回调
 */
internal class CopyTextCallback(private val adapter: ProductResultBaseAdapter) {
    /**
     * 提示消息, 关闭加载框并刷新关联条目
     *
     * @param item
     * @param msg 提示的消息
     */
    fun copyText(item: String?, msg: String?) {
        ToastUtil.showShortText(BuyerApplication.getAppContext(), msg)
        LoadingDialog.getInstance().dismiss()
        // 更新数据
        adapter.notifyItemChanged(adapter.associatePosition.toInt())
    }
}
