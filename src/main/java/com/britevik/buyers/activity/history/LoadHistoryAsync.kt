/*
 * Background body for an Anko async task. It first removes history records in three fixed
 * categories, then loads the current language's history, newest visit first. The records are
 * passed to the presenter's view on the UI thread.
 */
package com.britevik.buyers.activity.history

import com.britevik.components.db.BuyerDBManager
import com.britevik.components.module.db.ProductHistory
import com.britevik.widget.common.util.LanguageUtil
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class LoadHistoryAsync(private val presenter: ProductHistoryPresenter) : Function1<AnkoAsyncContext<ProductHistoryPresenter>, Unit> {


    override fun invoke(asyncContext: AnkoAsyncContext<ProductHistoryPresenter>) {
        // Drop history records of these categories before loading
        BuyerDBManager.getInstance().delete("producthistory", "categoryId = '2201000000' or " + "categoryId = '1713000000' or " + "categoryId = '1146050000'", null)

        val historyList = BuyerDBManager.getInstance()
            .select("producthistory",
                "language = ?",
                arrayOf(LanguageUtil.getLanguageType().toString()),
                "vistTime DESC",
                ProductHistory::class.java)
        val list = arrayListOf<ProductHistory>()
        for (data in historyList) {
            // Each row is cast, so any element that is not a ProductHistory throws here and the
            // view gets nothing.
            list.add(data as ProductHistory)
        }

        // The view is updated only while the presenter still has a context whose source implements
        // the View contract.
        asyncContext.uiThread {
            if (presenter.hasContext()) {
                presenter.getContext()?.let {
                    if (it is ProductHistoryContact.View) {
                        it.showHistoryList(list)
                    }
                }
            }
        }

    }
}
