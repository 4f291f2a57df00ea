/*
 * Turns stored history records into productId and price pairs and appends them to the given price
 * list, so some prices come from local data.
 */
package com.britevik.buyers.activity.history

import android.text.TextUtils
import com.britevik.buyers.activity.module.home.history.ProductHistoryForPrice
import com.britevik.business.db.DBData
import com.britevik.components.module.db.ProductHistory

/** 先本地化补一部分数据 */
suspend fun fillPriceListCoroutine(historyList: java.util.ArrayList<DBData>, priceList: java.util.ArrayList<ProductHistoryForPrice>) {
    // Entries are collected first and appended in one step at the end, so entries already in
    // priceList stay ahead of them.
    val bufferList = arrayListOf<ProductHistoryForPrice>()
    for (history in historyList) {
        if (history is ProductHistory) {
            // priceInfo is preferred. For example, priceInfo "" with unitPrice "12" gives an entry
            // priced "12", and a record with both empty gives no entry.
            if (!TextUtils.isEmpty(history.priceInfo)) {
                val bufferHistoryForPrice = ProductHistoryForPrice()
                bufferHistoryForPrice.productId = history.productId
                bufferHistoryForPrice.unitPrice = history.priceInfo
                bufferList.add(bufferHistoryForPrice)
            } else if (!TextUtils.isEmpty(history.unitPrice) && TextUtils.isEmpty(history.priceInfo)) {
                val bufferHistoryForPrice = ProductHistoryForPrice()
                bufferHistoryForPrice.productId = history.productId
                bufferHistoryForPrice.unitPrice = history.unitPrice
                bufferList.add(bufferHistoryForPrice)
            }
        }
    }
    priceList.addAll(bufferList)
}
