/*
 * Handles ProductDetailView actions for one product: it records a view in the local browsing
 * history, opens a chat about the product, and answers isFavorite. showProductContent replaces any
 * stored history row for the product with a fresh one built from ProductContent, using the two
 * private helpers to format the price and the trade terms. showChatNow copies product fields into
 * a ProductInfoForChatting, serializes it to JSON, and passes it together with the contact fields
 * from ChatNowInfo to ChatListActivity. Both methods do nothing when content is null.
 */
package com.britevik.buyers.activity.components

import android.content.Intent
import android.support.v4.app.Fragment
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.zennoza.tm.tminner.mtcore.MTSDKCore
import com.britevik.buyers.activity.module.MailSendTarget
import com.britevik.buyers.widget.product.detail.module.http.ProductContent
import com.britevik.buyers.widget.product.view.ProductDetailView
import com.britevik.components.db.BuyerDBManager
import com.britevik.components.module.ChatNowInfo
import com.britevik.components.module.db.ProductHistory
import com.britevik.tm.module.ProductInfoForChatting
import com.britevik.widget.common.util.LanguageUtil
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity

class ProductActionHandler : ProductDetailView {
    /**
     * Returns the value of the first tradeCondition entry whose name is exactly "Trade Terms". It
     * returns an empty string when tradeInfo, the list or that entry is missing.
     */
    private fun getTradeTerms(content: ProductContent): String =
            content.tradeInfo?.tradeCondition?.find { TextUtils.equals(it.pName, "Trade Terms") }?.pValue ?: ""

    /**
     * Returns an empty string when there is no tradeInfo or no price text. Price text "5.00" with
     * packing unit "Piece" gives "5.00/Piece"; the suffix is added only when minOrderUnit is
     * non-null.
     */
    private fun getPriceWithUnit(content: ProductContent): String {
        val priceWithUnit = StringBuilder()
        val trade = content.tradeInfo
        trade?.apply {
            getPriceText()?.apply {
                priceWithUnit.append(getPriceText())
                if (minOrderUnit != null) {
                    priceWithUnit.append("/").append(pricePackingUnit)
                }
            }
        }
        return priceWithUnit.toString()
    }

    override fun showProductContent(content: ProductContent?) {
        content?.also {
            val productHistory = ProductHistory()
            // Looks up stored rows with this productId, so a product that was viewed before is
            // deleted and written again rather than stored twice.
            val history = BuyerDBManager.getInstance().select("producthistory", "productId",
                    "productId", content.productId, null, ProductHistory::class.java)
            if (history != null && history.isNotEmpty()) {
                // Removes every row for this product before the insert below.
                BuyerDBManager.getInstance().delete("producthistory", "productId=${content.productId}", null)
            }
            productHistory.apply {
                productId = content.productId
                productName = content.productName
                companyName = content.companyInfo?.companyName
                // Holds the first product image, or null when there are none.
                productImageUrl = content.productImage?.firstOrNull()
                unitPrice = getPriceWithUnit(content)
                unitType = getPriceWithUnit(content)
                minOrder = content.tradeInfo?.minOrderInfo
                tradeTerms = getTradeTerms(content)
                goldMember = content.companyInfo?.memberType
                fProduct = content.mainProduct.toString()
                as_ = content.companyInfo?.auditType
                categoryId = content.categoryCode
                // Visit time as epoch milliseconds in text form, renewed on every view.
                vistTime = System.currentTimeMillis().toString()
                hasVideo = content.hasVideo.toString()
                language = LanguageUtil.getLanguageType().toString()
                priceInfo = content.priceInfo
                isfavorite = content.favorite.toString()
                prodKeyword = content.prodKeyword
            }
            BuyerDBManager.getInstance().insert("producthistory", productHistory)
        }
    }

    override fun showChatNow(fragment: Fragment, content: ProductContent?, info: ChatNowInfo?) {
        // Nothing opens when content is null. A null info only leaves the chat id, name and
        // company status extras null.
        content?.let {
            val productInfo = ProductInfoForChatting()
            productInfo.apply {
                prodId = content.productId
                prodName = content.productName
                fobPrice = content.tradeInfo?.fobPriceWithoutUnit
                prodPrice = content.tradeInfo?.fobPriceWithoutUnit
                prodPriceUnit = content.tradeInfo?.priceUnit
                prodPricePacking = content.tradeInfo?.pricePackingUnit
                minOrder = content.tradeInfo?.getMinOrder()
                imageUrl = content.productImage?.firstOrNull()
                productUrl = content.webAddress
            }
            val intent = Intent(fragment.activity, ChatListActivity::class.java).apply {
                putExtra("chat_type_key", 0)
                putExtra("chat_id_key", info?.tmUserId)
                putExtra("chat_default_name", info?.fullName)
                putExtra("companyStatus", info?.comStatus)
                // The product summary travels as a fastjson string, not as a Parcelable.
                putExtra("productInfo", JSON.toJSONString(productInfo))
                putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByProductId))
                putExtra("subject", content.productName)
                putExtra("companyName", content.companyInfo?.companyName)
                putExtra("companyId", content.companyInfo?.companyId)
                putExtra("productId", content.productId)
                putExtra("quiry_flag", "1")
                putExtra("catCode", content.categoryCode)
            }
            fragment.startActivity(intent)
        }

    }

    override fun isFavorite() = !MTSDKCore.getDefault().onTcpConnectStatus()
}
