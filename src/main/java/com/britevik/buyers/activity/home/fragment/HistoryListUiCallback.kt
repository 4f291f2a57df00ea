/*
 * Runs on the UI thread after LoadHistoryAsync has read the history, and hands the loaded list to
 * the view of the loader's presenter.
 */
package com.britevik.buyers.activity.home.fragment

import com.britevik.components.module.db.ProductHistory

class HistoryListUiCallback(private val loader: LoadHistoryAsync,
                            private val historyList: ArrayList<ProductHistory>) : (HomePresenter) -> Unit {

    fun updateList(it: HomePresenter) {
        loader.presenter.view.showProductHistory(historyList)
    }

    override fun invoke(presenter: HomePresenter) = updateList(presenter)
}
