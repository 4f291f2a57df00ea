/*
 * Turns a tap on a share channel cell into onComplete with that cell's SHARE_MEDIA, then dismisses
 * the dialog. A dismiss, unlike a cancel, does not trigger CancelListener.
 */
package com.britevik.components.share

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.components.module.ShareDialogItem

internal class ItemClickListener(private val outer: ShareDialog) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val item = adapter.getItem(position) as ShareDialogItem
        outer.shareListener.onComplete(item.shareType)
        outer.dialog.dismiss()
    }

}
