/*
 * Reloads the current language's product history from the local database, newest visit first, and
 * derives a price list from it through convertDbData and filterPriceHistory. Each record whose
 * productId matches a price gets that unitPrice, which is also stored through saveNewProductPrice.
 * The full list is then delivered to the view on the main thread.
 */
package com.britevik.buyers.activity.history

import android.os.Handler
import android.os.Looper
import com.britevik.business.db.DBData
import com.britevik.components.db.BuyerDBManager
import com.britevik.components.module.db.ProductHistory
import com.britevik.widget.common.util.LanguageUtil

suspend fun ProductHistoryPresenter.convertHistoryPriceCoroutine() {
    val historyList = BuyerDBManager.getInstance()
            .select("producthistory",
                    "language = ?",
                    arrayOf(LanguageUtil.getLanguageType().toString()),
                    "vistTime DESC",
                    ProductHistory::class.java)
    val convertDbData = convertDbData(ArrayList<DBData>(historyList))
    val priceList = filterPriceHistory(convertDbData)
    val outHistoryList = arrayListOf<DBData>()
    for (data in historyList) {
        if (data is ProductHistory) {
            // The first entry with the same productId wins; when priceList is null or has no
            // match, the record keeps its stored price but is still shown.
            val price = priceList?.firstOrNull {
                it.productId == (data.productId)
            }
            if (price != null) {
                data.unitPrice = price.unitPrice
                saveNewProductPrice(data.productId, price.unitPrice)
            }
            outHistoryList.add(data)
        }
    }

    // The list is built off the main thread, so the view update is posted to the main looper and
    // runs only while the presenter still has a context.
    Handler(Looper.getMainLooper()).post {
        if (hasContext()) {
            getContext()?.let {
                if (it is ProductHistoryContact.View) {
                    it.showHistoryList(outHistoryList as ArrayList<ProductHistory>)
                }
            }
        }
    }

}
