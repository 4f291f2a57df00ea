/*
 * Handles a tap on a recommended company row. When the tapped item is a CompanyItem with company
 * content, it sends an analytics event, marks the company as selected in the host fragment's
 * adapter, and records it in the search list table. It then opens CompanyDetailActivity with the
 * company attached as the "company" extra.
 */
package com.britevik.buyers.activity.mail.sendresult.youmaylike

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.company.CompanyDetailActivity
import com.britevik.buyers.activity.company.free.youmaylike.CompanyItem
import com.britevik.components.db.BuyerDBManager
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class ItemClickListener(private val host: YouMayLikeFragment) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val item = adapter.getItem(position)
        // A non-CompanyItem item, or a CompanyItem without content, yields null, so the whole run
        // block is skipped and nothing is tracked or opened.
        val company = if (item is CompanyItem) {
            item
        } else {
            null
        }?.companyContent

        company?.run {
            AnalyticsTracker.buildRequestFromPairs("170002", "T0006", companyId)

            company?.let { YouMayLikeFragment.getAdapter(host).addSelectItem(it.companyId) }
            BuyerDBManager.getInstance().insertInToSearchListTable(company.companyId, "1")
            // If the fragment is detached, context is null and no screen opens, but the selection
            // and database insert above have already happened.
            host.context?.startActivity(Intent(host.context, CompanyDetailActivity::class.java).apply {
                putExtra("company", company)
            })
        }
    }

}
