/*
 * Closes the popup, builds a share payload from the presenter's product content, hands it to the
 * share presenter and opens a share dialog.
 */
package com.britevik.buyers.widget.product.detail.active

import android.support.v4.app.FragmentActivity
import android.view.View
import com.britevik.buyers.widget.product.popup.PopupHelper
import com.britevik.components.module.SourceContent
import com.britevik.components.share.ShareDialog
import com.britevik.components.share.ShareType
import com.britevik.widget.common.analytics.AnalyticsTracker

/**
 * Shares the current product from the popup menu.
 */
internal class ShareClickListener(
        private val activity: FragmentActivity,
        private val popupListener: MoreMenuClickListener
) : View.OnClickListener {

    override fun onClick(view: View) {
        PopupHelper.dismiss()
        // Without loaded content the dialog is skipped, but the analytics call below still runs.
        popupListener.fragment.presenter.content?.let {
            val mSourceContent = SourceContent()
            // Only the first product image is shared; a null or empty image list leaves picUri
            // null.
            mSourceContent.picUri = it.productImage?.firstOrNull()
            mSourceContent.webUri = it.webAddress
            mSourceContent.sourceTag = ShareType.PRODUCT.toString()
            mSourceContent.productName = it.productName
            mSourceContent.companyName = it.companyInfo?.companyName
            // A missing companyInfo passes a null company id along with the product id.
            popupListener.fragment.sharePresenter.setShareInfo(
                    it.productId, it.companyInfo?.companyId, mSourceContent
            )
            ShareDialog(activity, popupListener.fragment).show()
        }
        AnalyticsTracker.buildRequestFromPairs("30001", "T0008", "share")
    }
}
