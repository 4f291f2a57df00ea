/*
 * Shows the user's favorite companies on the shared favorites screen, with an adapter and a view
 * model that are both created on first use. Tapping a company logs an analytics event, records the
 * company in the local search list table off the main thread and opens its detail screen. A long
 * press deletes just that company, and deleteItems shows a confirmation dialog whose confirm
 * button passes the ids to DeleteConfirmListener.
 */
package com.britevik.buyers.activity.favorite.adapter

import android.content.Intent
import com.bumptech.glide.Glide
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.company.CompanyDetailActivity
import com.britevik.buyers.activity.favorite.BaseFavoriteFragment
import com.britevik.buyers.activity.module.search.SearchCompany
import com.britevik.components.db.BuyerDBManager
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.TwoBtnDialog
import org.jetbrains.anko.doAsync

/**
 * 说明： 收藏品牌商的Fragment
 */
class FavoriteCompanyFragment : BaseFavoriteFragment<FavoriteSupplierAdapter, SearchCompany>() {

    /**
     * The view model is created by calling the factory directly, the first time it is accessed.
     */
    override val viewModel by lazy(ViewModelLazyInitializer)

    /**
     * The adapter is held as a Lazy so that it is built once, on first use; its retry callback
     * reloads the view model's data.
     */
    private val adapterDelegate = lazy {
        FavoriteSupplierAdapter(Glide.with(this)) {
            viewModel.refresh()
        }
    }

    override val adapter: FavoriteSupplierAdapter by adapterDelegate

    /**
     * 展示删除dialog
     * */
    override fun deleteItems(ids: List<String>) {
        // The dialog message is filled in with the number of selected ids.
        TwoBtnDialog(context)
                .setConfirmTextRes(R.string.delete)
                .setCancelTextRes(R.string.cancel)
                .setConfirmListener(DeleteConfirmListener(this, ids))
                .setContentMessage(getString(R.string.favorite_supplier_delete_confirm, ids.size.toString()))
                .showDialog()
    }

    /**
     * 点击item
     * */
    override fun onItemClick(company: SearchCompany, position: Int) {
        AnalyticsTracker.buildRequestFromPairs("170002", "T0006", company.companyId)
        // The database insert runs on a background thread so the click does not wait on it.
        doAsync {
            BuyerDBManager.getInstance().insertInToSearchListTable(company.companyId, "1")
        }

        val intent = Intent(context, CompanyDetailActivity::class.java)
        // The whole company object goes in the extra, so SearchCompany must be a type that an
        // Intent can carry.
        intent.putExtra("company", company)
        startActivity(intent)
    }

    /**
     * 长按item，弹出删除该品牌商的确认框
     * */
    override fun onItemLongClick(company: SearchCompany, position: Int) {
        // If the company id is null, it is put into the list as an empty string.
        deleteItems(listOf(company.companyId ?: ""))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
