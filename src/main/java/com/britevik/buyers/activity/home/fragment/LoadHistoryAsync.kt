/*
 * Reads browsing history for the current language on the background thread of an Anko async call,
 * newest visit first. It then hands the list to HistoryListUiCallback on the UI thread.
 */
package com.britevik.buyers.activity.home.fragment

import com.britevik.components.db.BuyerDBManager
import com.britevik.components.module.db.ProductHistory
import com.britevik.widget.common.util.LanguageUtil
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class LoadHistoryAsync(val presenter: HomePresenter) : (AnkoAsyncContext<HomePresenter>) -> Unit {

    fun loadHistoryAsync(it: AnkoAsyncContext<HomePresenter>) {
        val allHistory =
                BuyerDBManager.getInstance().select<ProductHistory>("producthistory", "language = ?", arrayOf("${LanguageUtil.getLanguageType()}"), "vistTime DESC", ProductHistory::class.java)
        val arrHistory = ArrayList<ProductHistory>()
        // Casts each row to ProductHistory so the UI callback receives a typed list.
        allHistory.forEach { arrHistory.add(it as ProductHistory) }
        it.uiThread(HistoryListUiCallback(this, arrHistory))
    }

    override fun invoke(context: AnkoAsyncContext<HomePresenter>) = loadHistoryAsync(context)
}
