/*
 * Handles a Contact Supplier tap on a product column. It logs the tap to two trackers, stores
 * flags and the product image in shared preferences, then opens the mail screen with the product
 * and company details.
 */
package com.britevik.components.view.comparetableview

import android.app.Activity
import android.view.View
import com.britevik.common.SharedPrefs
import com.britevik.components.action.SensorsTracker
import com.britevik.components.module.comparetable.CompareTableResonse
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class ContactSupplierClickListener(private val listItem: CompareTableResonse.ContentBean.ProdHeadInfoBean, private val adapter: ScrollTableAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsTracker.trackPostInquiryDetail("\u8be2\u76d8\u7bee", "\u4ea7\u54c1\u8be2\u76d8", listItem.prodId, listItem.comId)
        SensorsTracker.trackPostInquiry("\u8be2\u76d8\u7bee", "\u4ea7\u54c1\u8be2\u76d8", "Contact Supplier", 1, 1)
        AnalyticsTracker.instance.buildRequestFromPairs("130002", "T0006",
                listItem.comId, "T0017", listItem.prodId)
        // These preference values are written before navigation starts.
        SharedPrefs.getInstance().put("isAddProductName", true)
        SharedPrefs.getInstance().put("isAddThumb", true)
        SharedPrefs.getInstance().put("thumbUri", listItem.prodImg)
        Router.getInstance()
                .build("MailSendActivity")
                .withString("mailSendTarget", "productId")
                .withString("subject", listItem.prodName ?: "")
                .withString("companyName", listItem.comName ?: "")
                .withString("companyId", listItem.comId ?: "")
                .withString("productId", listItem.prodId ?: "")
                .withString("quiry_flag", "1")
                .withBoolean("fromBasket", true)
                .navigate(v.context as Activity)
    }
}
