/*
 * Lists the viewed products and reacts to taps on each row. onCreate builds the adapter and its
 * listeners, then starts a ProductHistoryPresenter that delivers rows through showHistoryList.
 * Favourite changes come back from FavoritePresenter through onItemUpdated, which redraws only the
 * affected row. The public accessors hand the adapter and both presenters to the objects given
 * this activity.
 */
package com.britevik.buyers.activity.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.favorite.FavoriteContracts
import com.britevik.buyers.activity.favorite.FavoritePresenter
import com.britevik.components.module.db.ProductHistory
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.view.BuyerPageEmptyView

/**
 * The products the buyer viewed, newest first, with their prices converted into the buyer's
 * currency. A row opens the product; its heart adds or removes it from the favourites; a long
 * press deletes it from the history.
 */
class ProductHistoryActivity : BaseCompatActivity(), ProductHistoryContact.View, FavoriteContracts.ItemFavoriteListener {

    /**
     * Each view is looked up only when first used, which is after setContentView in onCreate.
     */
    private val backButton: ImageView by lazy(BackButtonProvider(this))
    private val titleView: TextView by lazy(TitleViewFactory(this))
    private val historyList: RecyclerView by lazy(HistoryListProvider(this))
    private val emptyView: BuyerPageEmptyView by lazy(EmptyViewProvider(this))

    private var presenter: ProductHistoryPresenter? = null
    private var favoriteHelper: FavoritePresenter? = null
    private var adapter: ProductHistoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_history)
        backButton.setOnClickListener(BackClickListener(this))
        titleView.setText(R.string.visit_history)
        // The adapter starts empty, and the presenter fills it later through showHistoryList.
        adapter = ProductHistoryAdapter(ArrayList()).also {
            it.setFavoriteListener(FavoriteClickListener(this))
            it.setOnItemClickListener(ItemClickListener(this))
            it.setOnItemLongClickListener(ProductHistoryLongClickListener(this))
        }
        historyList.layoutManager = LinearLayoutManager(this)
        historyList.adapter = adapter
        favoriteHelper = FavoritePresenter(this)
        // The presenter receives this activity as its context before notifyDataChanged and
        // refreshList run.
        presenter = ProductHistoryPresenter().also {
            it.setContext(this)
            it.notifyDataChanged()
            it.refreshList()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from login: the list is read again, now with the buyer's favourites.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            presenter?.refreshList()
        }
    }

    override fun onDestroy() {
        // Called before super.onDestroy, while the activity is still whole.
        presenter?.clear()
        super.onDestroy()
    }

    override fun showHistoryList(list: ArrayList<ProductHistory>) {
        adapter?.setNewData(list)
        // An empty history shows the empty view in place of the list, and a non-empty one does the
        // reverse.
        emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        historyList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onItemUpdated(position: Int, data: Any?) {
        adapter?.let {
            // Stores the favourite state as text, so a null value becomes the string "null". Only
            // the changed row is then redrawn.
            it.getItem(position)?.isfavorite = data.toString()
            it.notifyItemChanged(position)
        }
    }

    /**
     * Errors are ignored here, so the heart keeps the state it showed before the request.
     */
    override fun onItemUpdateError(code: String?, message: String?) {}

    override fun getActivity2(): Activity = this

    override fun registerView(presenter: FavoriteContracts.FavoriteActions?) {}

    fun getProductHistoryAdapter() = adapter

    fun getFavoriteHelper() = favoriteHelper

    fun getPresenter() = presenter

    fun getCurrentContext(): Context = this

    fun getActivityContext(): Context = this
}
