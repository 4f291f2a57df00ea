/*
 * Appends a productId and price pair to the caller's priceList for each history record that has a
 * price. Rows that are not ProductHistory are skipped, and calling it twice adds duplicates.
 */
package com.britevik.buyers.activity.home.fragment

import android.text.TextUtils
import com.britevik.business.db.DBData
import com.britevik.buyers.activity.module.home.history.ProductHistoryForPrice
import com.britevik.components.module.db.ProductHistory

class ProductPriceListBuilder(private val sourceList: ArrayList<DBData>,
                              private val priceList: ArrayList<ProductHistoryForPrice>) {
    fun invokeSuspend() {
        for (data in sourceList) {
            if (data is ProductHistory) {
                // priceInfo takes priority over unitPrice, so priceInfo "5" with unitPrice "3"
                // adds "5".
                if (!TextUtils.isEmpty(data.priceInfo)) {
                    priceList.add(
                            ProductHistoryForPrice().apply {
                                productId = data.productId
                                unitPrice = data.priceInfo
                            }
                    )
                } else if (!data.unitPrice.isNullOrEmpty() && data.priceInfo.isNullOrEmpty()) {
                    priceList.add(
                            ProductHistoryForPrice().apply {
                                productId = data.productId
                                unitPrice = data.unitPrice
                            }
                    )
                }
            }
        }
    }
}
