/*
 * Sends a product card into the chat when a product view is clicked. The clicked view's tag must
 * hold a ProductInfoForChatting, or the click does nothing. The product URL and id go out on the
 * EventBus as a MessageParams of type 0x000a. An analytics request then records the company id
 * from the activity intent together with the product id.
 */
package com.britevik.tm

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.britevik.tm.module.ProductInfoForChatting
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.tm.support.mic.tmsupmicsdk.model.MessageParams
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

internal class ProductChatClickListener(private val activity: Activity, private val presenter: TMessageCustomView,
                                        private val quiryContentView: TextView, private val context: Context,
                                        private val productImageView: ImageView, private val productPriceView: TextView,
                                        private val productNameView: TextView, private val issueButton: TextView,
                                        private val llProduct: View) : View.OnClickListener {

    override fun onClick(v: View) {
        val info = v.tag
        if (info is ProductInfoForChatting) {
            EventBus.getDefault().post(MessageParams(0x000a, HashMap<String, String>().also { map ->
                map["product_info"] = info.productUrl
                map["product_id"] = info.prodId
            }))

            val companyId = activity.intent.getStringExtra("companyId")
            // After the event code, the arguments come as key and value pairs: T0006 with the
            // company id and T0017 with the product id.
            AnalyticsTracker.instance.buildRequestFromPairs(
                    "200023"
                    , "T0006", companyId
                    , "T0017", info.prodId)
        }
    }

}
