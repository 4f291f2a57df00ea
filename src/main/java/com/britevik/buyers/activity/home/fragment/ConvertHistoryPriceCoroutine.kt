/*
 * Loads browsing history for the current language, newest visit first, has the presenter convert
 * its prices, and shows the list with the converted unit prices applied. As a suspend function, it
 * can run only inside a coroutine.
 */
package com.britevik.buyers.activity.home.fragment

import com.britevik.business.db.DBData
import com.britevik.components.db.BuyerDBManager
import com.britevik.components.module.db.ProductHistory
import com.britevik.widget.common.util.LanguageUtil

class ConvertHistoryPriceCoroutine(private val presenter: HomePresenter) {
    suspend fun invokeSuspend() {
        val productHistory =
                BuyerDBManager.getInstance().select<ProductHistory>("producthistory", "language = ?", arrayOf("${LanguageUtil.getLanguageType()}"), "vistTime DESC", ProductHistory::class.java)

        val productPrice = presenter.getConvertProductPrice(productHistory)

        val priceList = presenter.getConvertedPriceList(productPrice)

        val allHistory = ArrayList<DBData>()

        for (data in productHistory) {
            if (data is ProductHistory) {
                // Prices are matched by productId, and a null priceList or a missing match keeps
                // the old price.
                val priceData = priceList?.find { it.productId == data.productId }
                if (null != priceData) {
                    data.unitPrice = priceData.unitPrice
                    presenter.updateHistoryUnitPrice(data.productId, priceData.unitPrice)
                }
                // Records without a converted price are still shown.
                allHistory.add(data)
            }
        }
        presenter.view.showProductHistory(allHistory)
    }
}
