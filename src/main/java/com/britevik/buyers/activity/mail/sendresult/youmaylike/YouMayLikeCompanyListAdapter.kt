/*
 * Binds recommended-company rows, each showing the name, member and audit badges, a member-since
 * year, the location, a nested three-column grid of main products, and a divider on every row but
 * the last. Names whose company id is in mSelectItem get a different colour, and addSelectItem or
 * addSelectItems append ids and redraw the whole list, so a tapped company changes colour. Each
 * bind hands the current product listener to a fresh product adapter. setProductItemClick must
 * therefore be called before rows are bound for product taps to reach it.
 */
package com.britevik.buyers.activity.mail.sendresult.youmaylike

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.company.free.youmaylike.CompanyItem
import com.britevik.buyers.activity.company.free.youmaylike.RecommendItem
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.module.search.SearchCompany
import com.britevik.buyers.activity.search.adapter.GridSpacingDecoration
import com.britevik.buyers.activity.search.result.companyproduct.CompanyProductAdapter
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.util.MemberTypeChecks

class YouMayLikeCompanyListAdapter(datas: List<RecommendItem>) : BaseMultiItemQuickAdapter<RecommendItem, BaseViewHolder>(datas) {

    /**
     * Ids of companies drawn in the selected colour; adds never check for an existing id, so
     * duplicates can build up, and lookups scan the list.
     */
    var mSelectItem: MutableList<String> = ArrayList()

    private var productItemClick: CompanyProductAdapter.ProductItemListener? = null


    override fun convert(holder: BaseViewHolder?, item: RecommendItem?) {
        if (null == holder || null == item) return

        val whole_ll = holder.getView<LinearLayout>(R.id.whole_ll)
        val companyNameView = holder.getView<TextView>(R.id.companyname_textview)
        val locationView = holder.getView<TextView>(R.id.company_location_textview)
        val dateView = holder.getView<TextView>(R.id.company_date_textview)

        val productRecyclerView = holder.getView<RecyclerView>(R.id.company_product_info_rv)
        val locationLayout = holder.getView<LinearLayout>(R.id.company_location_layout)
        val dateLayout = holder.getView<LinearLayout>(R.id.company_date_layout)
        val membertype_linearlayout = holder.getView<LinearLayout>(R.id.membertype_linearlayout)
        val gold_member_linearlayout = holder.getView<LinearLayout>(R.id.gold_member_linearlayout)
        val diamond_member_linearlayout = holder.getView<LinearLayout>(R.id.diamond_member_linearlayout)
        val audit_supplier_linearlayout = holder.getView<LinearLayout>(R.id.audit_supplier_linearlayout)

        // Every item is cast to CompanyItem, so another RecommendItem type throws here; content
        // that is not a SearchCompany leaves the row's views unchanged.
        val data = (item as CompanyItem).companyContent
        if (data !is SearchCompany) return
        companyNameView.text = data.companyName
        // The gold badge wins over diamond: an advanced member never reaches the diamond check. A
        // null memberType throws here.
        if (MemberTypeChecks.isAdvanced(data.memberType!!.trim())) {
            gold_member_linearlayout.visibility = View.VISIBLE
            diamond_member_linearlayout.visibility = View.GONE
        } else {
            if (MemberTypeChecks.isDiamondMember(data.memberType!!.trim())) {
                gold_member_linearlayout.visibility = View.GONE
                diamond_member_linearlayout.visibility = View.VISIBLE
            } else {
                gold_member_linearlayout.visibility = View.GONE
                diamond_member_linearlayout.visibility = View.GONE
            }
        }
        if (MemberTypeChecks.isAuditSupplier(data.auditType)) {
            audit_supplier_linearlayout.visibility = View.VISIBLE
        } else {
            audit_supplier_linearlayout.visibility = View.GONE
        }
        if (TextUtils.isEmpty(data.companyQualificaYear)) {
            dateLayout.visibility = View.GONE
        } else {
            dateLayout.visibility = View.VISIBLE
            dateView.text = this.mContext.getString(R.string.member_since, data.companyQualificaYear)
        }
        // The badge row is hidden only when all four children are hidden, e.g. a plain, unaudited
        // member with no year shows no badge row at all.
        if (gold_member_linearlayout.visibility == View.GONE && diamond_member_linearlayout.visibility == View.GONE && audit_supplier_linearlayout.visibility == View.GONE && dateLayout.visibility == View.GONE) {
            membertype_linearlayout.visibility = View.GONE
        } else {
            membertype_linearlayout.visibility = View.VISIBLE
        }
        locationLayout.visibility = View.VISIBLE
        locationView.text = data.location

        if (data.mainProduct != null && data.mainProduct.size > 0) {
            // A new product adapter is built on every bind, so it always reflects this row's
            // products and the listener set at bind time.
            val productAdapter = CompanyProductAdapter(this.mContext, data.mainProduct)
            productRecyclerView.isNestedScrollingEnabled = false
            productRecyclerView.layoutManager = GridLayoutManager(this.mContext, 3)
            // Recycled holders keep their decorations. The tag marks a view that already has one,
            // so rebinding does not stack another 10dp spacing and widen the gaps each time.
            if (productRecyclerView.getTag(R.id.company_product_info_rv) == null) {
                productRecyclerView.addItemDecoration(GridSpacingDecoration(InputUtils.dpToPx(this.mContext, 10f), 3))
                productRecyclerView.setTag(R.id.company_product_info_rv, true)
            }
            // Rows bound before setOnItemClick is called keep the old listener until they are
            // rebound.
            productAdapter.setOnItemClick(productItemClick)
            productRecyclerView.adapter = productAdapter
            productRecyclerView.visibility = View.VISIBLE
        } else {
            productRecyclerView.visibility = View.GONE
        }

        setNameColor(companyNameView, data)

        // The divider is hidden only at the last position of mData, e.g. with 5 items only
        // position 4 lacks it.
        if (holder.layoutPosition != mData.size - 1) holder.setVisible(R.id.view_divider, true) else holder.setVisible(R.id.view_divider, false)
    }

    init {
        // Items must report item type 1 to be inflated with company_list_item; no other type is
        // registered.
        addItemType(1, R.layout.company_list_item)
    }

    /**
     * Selected companies use the table_line colour, all others the 1470cc blue.
     */
    private fun setNameColor(view: TextView, company: SearchCompany) = if (mSelectItem.contains(company.companyId)) {
        view.setTextColor(mContext.resources.getColor(R.color.table_line))
    } else {
        view.setTextColor(mContext.resources.getColor(R.color.color_1470cc))
    }


    /**
     * A null or empty id is ignored; otherwise the id is appended and every visible row is
     * rebound.
     */
    fun addSelectItem(id: String?) {
        if (!TextUtils.isEmpty(id)) {
            mSelectItem.add(id!!)
            notifyDataSetChanged()
        }
    }

    /**
     * Ids are appended as given, duplicates kept, and the whole list is redrawn only when the list
     * is non-empty.
     */
    fun addSelectItems(productIds: List<String>) {
        if (CommonUtils.isListNotEmpty(productIds)) {
            mSelectItem.addAll(productIds)
            notifyDataSetChanged()
        }
    }


    fun setProductItemClick(v: CompanyProductAdapter.ProductItemListener) {
        this.productItemClick = v
    }

}
