/*
 * Keeps product price history in step with the buyer database. Refreshing and reloading each start
 * background work and return at once. The suspend helpers switch to the IO dispatcher for database
 * and price work. They hand a list or a holder to helper coroutines that fill it, then return what
 * was filled.
 */
package com.britevik.buyers.activity.history

import com.britevik.business.db.DBData
import com.britevik.buyers.activity.module.home.history.ProductHistoryForPrice
import com.britevik.components.db.BuyerDBManager
import com.britevik.components.module.db.ProductHistory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.doAsync

class ProductHistoryPresenter : ProductHistoryContact.Presenter() {

    override fun refreshList() {
        // The launched job is not kept, so the caller can't wait for or cancel it.
        GlobalScope.launch { convertHistoryPriceCoroutine() }
    }

    override fun notifyDataChanged() {
        doAsync { LoadHistoryAsync(this@ProductHistoryPresenter)(this) }
    }

    /**
     * apply makes the result the same list that fillPriceListCoroutine fills on the IO thread.
     */
    suspend fun convertDbData(dbData: ArrayList<DBData>) = ArrayList<ProductHistoryForPrice>().apply {
        withContext(Dispatchers.IO) { fillPriceListCoroutine(dbData, this@apply) }
    }

    suspend fun saveNewProductPrice(productId: String, unitPrice: String?) = withContext(Dispatchers.IO) {
        var historyList = BuyerDBManager.getInstance().select(
            "producthistory",
            null,
            "productId",
            productId,
            null, ProductHistory::class.java
        )
        // A null or empty lookup leaves the database unchanged.
        if (historyList.isNullOrEmpty())
            return@withContext

        // A null price skips the write, and only the first matching row is ever updated.
        if (unitPrice != null) {
            (historyList[0] as ProductHistory).unitPrice = unitPrice
            BuyerDBManager.getInstance().update("producthistory", historyList[0])
        }
    }

    suspend fun filterPriceHistory(historyList: ArrayList<ProductHistoryForPrice>) = run {
        // requestPriceCoroutine sets the holder's element; if it never does, the method returns
        // null.
        val result = Ref.ObjectRef<ArrayList<ProductHistoryForPrice>?>()
        result.element = null
        withContext(Dispatchers.IO) { requestPriceCoroutine(result, historyList) }
        return@run result.element
    }
}
