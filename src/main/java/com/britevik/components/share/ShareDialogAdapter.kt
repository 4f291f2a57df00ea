/*
 * Binds each ShareDialogItem to one grid cell of the components_item_share layout.
 */
package com.britevik.components.share

import com.britevik.components.R
import com.britevik.components.module.ShareDialogItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The share dialog's grid: an icon and a name per channel.
 */
class ShareDialogAdapter(items: List<ShareDialogItem>) :
    BaseQuickAdapter<ShareDialogItem, BaseViewHolder>(R.layout.components_item_share, items) {

    /**
     * Runs for each bound cell; titleRes is a string resource id, so the text is resolved from the
     * resource and not shown as a number.
     */
    override fun convert(helper: BaseViewHolder, item: ShareDialogItem) {
        helper.setImageResource(R.id.components_share_item_icon, item.iconRes)
        helper.setText(R.id.components_share_item_name, item.titleRes)
    }
}
