/*
 * Binds a product's supplier block inside a list row held by a BaseViewHolder. bindCompanyInfo
 * shows a placeholder layout when there is no basic company content; otherwise it shows the
 * company layout, fills in name, member-since text and location, and picks a member badge and an
 * audit icon from the member and audit types. Tapping the company layout records an analytics
 * event and opens the company detail screen through the router, passing the content object and
 * opening from the fragment.
 */
package com.britevik.buyers.widget.product.detail.active.sections

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailCompanyInfo
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.MemberTypeChecks

internal class CompanyInfoHolder(
        private val fragment: Fragment,
        private val context: Context,
        private val helper: BaseViewHolder,
        private val companyInfo: ProductDetailCompanyInfo) {

    /**
     * Both layouts are looked up once, at construction, so each holder serves the row it was built
     * with.
     */
    private val companyLayout: ConstraintLayout = helper.getView(R.id.widget_product_detail_company_info)
    private val unavailableLayout: FrameLayout = helper.getView(R.id.widget_product_detail_company_unavailable)

    fun bindCompanyInfo() {

        if (companyInfo.companyBasicContent == null) {
            unavailableLayout.visibility = View.VISIBLE
            companyLayout.visibility = View.GONE
        } else {
            // Inside apply, companyId, companyName, memberSince, location, memberType and
            // auditType are read from the company content, and this is that content object.
            companyInfo.companyBasicContent?.apply {
                unavailableLayout.visibility = View.GONE
                companyLayout.visibility = View.VISIBLE
                companyLayout.setOnClickListener {
                    // 跳转到公司详情页
                    // 埋点
                    AnalyticsTracker.instance.buildRequestFromPairs("170002",
                            "T0006",
                            companyId)
                    Router.getInstance().build("CompanyDetailActivity")
                            .withExtra("company", this)
                            .open(fragment)
                }
                helper.setText(R.id.widget_product_detail_company_name, companyName)
                helper.setText(R.id.widget_product_detail_company_audited_time, context.getString(R.string.widget_product_detail_member_since, memberSince))
                helper.setText(R.id.widget_product_detail_company_address, location)
                // The status layout is shown first and hidden again when neither badge applies;
                // advanced membership is checked first, so a type matching both gets the gold
                // badge.
                helper.getView<ConstraintLayout>(R.id.widget_product_detail_company_status_layout).visibility = View.VISIBLE
                if (MemberTypeChecks.isAdvanced(memberType)) {
                    helper.setImageResource(R.id.widget_product_detail_company_member, R.drawable.ic_supplier_gold_member)
                } else if (MemberTypeChecks.isDiamondMember(memberType)) {
                    helper.setImageResource(R.id.widget_product_detail_company_member, R.drawable.ic_supplier_diamond_member)
                } else {
                    helper.getView<ConstraintLayout>(R.id.widget_product_detail_company_status_layout).visibility = View.GONE
                }
                if (MemberTypeChecks.isAuditSupplier(auditType)) {
                    helper.getView<ImageView>(R.id.widget_product_detail_company_audited).visibility = View.VISIBLE
                } else {
                    helper.getView<ImageView>(R.id.widget_product_detail_company_audited).visibility = View.GONE
                }
            }
        }
    }
}
