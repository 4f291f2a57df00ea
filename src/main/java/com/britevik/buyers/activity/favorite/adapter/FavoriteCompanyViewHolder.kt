/*
 * Fills one list row with a favorited company's name, location, membership badges, member-since
 * year and a three-column grid of its main products. Rows come from the companion factory, which
 * inflates the layout and hands over the callbacks, and the adapter then calls bind for each
 * position. Selection state is a list of company IDs owned by the caller and changed in place
 * here, so all rows share it, and every toggle fires onSelectChanged. In selection mode, taps and
 * long presses on the whole row go to the select toggle instead of the click callbacks.
 */
package com.britevik.buyers.activity.favorite.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.module.search.SearchCompany
import com.britevik.buyers.activity.search.adapter.GridSpacingDecoration
import com.britevik.buyers.activity.search.result.companyproduct.CompanyProductAdapter
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.MemberTypeChecks

class FavoriteCompanyViewHolder(
        var view: View,
        private val glide: RequestManager,
        var itemClickListener: ((company: SearchCompany, position: Int) -> Unit)?,
        var itemLongClickListener: ((company: SearchCompany, position: Int) -> Unit)?,
        var onSelectChanged: (() -> Unit)?
) : RecyclerView.ViewHolder(view) {

    private val wholeLl = view.findViewById<LinearLayout>(R.id.whole_ll)
    private val companyName = view.findViewById<TextView>(R.id.companyname_textview)
    private val tvCompanyLocation = view.findViewById<TextView>(R.id.company_location_textview)
    private val tvMemberSince = view.findViewById<TextView>(R.id.company_date_textview)
    private val rv = view.findViewById<RecyclerView>(R.id.company_product_info_rv)

    private val llCompanyLocation = view.findViewById<LinearLayout>(R.id.company_location_layout)
    private val llMemberSince = view.findViewById<LinearLayout>(R.id.company_date_layout)
    private val llMemberLevel = view.findViewById<LinearLayout>(R.id.membertype_linearlayout)
    private val llGoldMember = view.findViewById<LinearLayout>(R.id.gold_member_linearlayout)
    private val llDiamondMember = view.findViewById<LinearLayout>(R.id.diamond_member_linearlayout)
    private val llAuditSupplier = view.findViewById<LinearLayout>(R.id.audit_supplier_linearlayout)
    /**
     * Looked up on first use, which is the first bind of a non-null company.
     */
    private val selectImg by lazy { view.findViewById<ImageView>(R.id.iv_select) }

    companion object {
        fun create(parent: ViewGroup, glide: RequestManager,
                   itemClickListener: ((company: SearchCompany, position: Int) -> Unit)?,
                   itemLongClickListener: ((company: SearchCompany, position: Int) -> Unit)?,
                   onSelectChanged: (() -> Unit)?): FavoriteCompanyViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the layout params resolve.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.favorite_company_item, parent, false)
            return FavoriteCompanyViewHolder(view, glide, itemClickListener, itemLongClickListener, onSelectChanged)
        }
    }

    /**
     * A null company leaves every view and listener as the previous binding left them. selectedIds
     * is mutated by the toggle below, so the caller sees the changes without any return value.
     */
    fun bind(company: SearchCompany?, position: Int, selectAble: Boolean, selectedIds: MutableList<String>) {
        if (company != null) {
            selectImg.visibility = if (selectAble) View.VISIBLE else View.GONE

            selectImg.setImageResource(if (selectedIds.contains(company.companyId))
                R.drawable.ic_favorite_choose_select else R.drawable.ic_favorite_choose_unselect)
            // Toggles membership, then re-reads the list to pick the icon, so the icon always
            // matches the shared list after the change.
            selectImg.setOnClickListener {
                if (selectedIds.contains(company.companyId)) {
                    selectedIds.remove(company.companyId)
                } else {
                    selectedIds.add(company.companyId ?: "")
                }
                selectImg.setImageResource(if (selectedIds.contains(company.companyId))
                    R.drawable.ic_favorite_choose_select else R.drawable.ic_favorite_choose_unselect)
                onSelectChanged?.invoke()
            }
            //公司名称
            companyName.text = company.companyName

            //设置会员标识
            if (MemberTypeChecks.isAdvanced(company.memberType!!.trim())) {
                // The advanced check runs first, so a type that passes both checks shows only the
                // gold badge. memberType must be non-null here, or the !! throws.
                llGoldMember.visibility = View.VISIBLE
                llDiamondMember.visibility = View.GONE
            } else if (MemberTypeChecks.isDiamondMember(company.memberType!!.trim())) {
                llGoldMember.visibility = View.GONE
                llDiamondMember.visibility = View.VISIBLE
            } else {
                llGoldMember.visibility = View.GONE
                llDiamondMember.visibility = View.GONE
            }
            // 审核供应商
            if (MemberTypeChecks.isAuditSupplier(company.auditType)) {
                llAuditSupplier.visibility = View.VISIBLE
            } else {
                llAuditSupplier.visibility = View.GONE
            }

            // Both null and empty years hide the member-since row.
            if (TextUtils.isEmpty(company.companyQualificaYear)) {
                llMemberSince.visibility = View.GONE
            } else {
                llMemberSince.visibility = View.VISIBLE
                tvMemberSince.text = tvMemberSince.context.getString(R.string.member_since, company.companyQualificaYear)
            }

            // hide the member level row only when none of its badges is shown
            if (llGoldMember.visibility == View.GONE) {
                // This relies on the visibilities set just above, so it must stay after them. The
                // member-since row also counts: with no badges but a year such as 2015, the level
                // row stays visible.
                if (llDiamondMember.visibility == View.GONE) {
                    if (llAuditSupplier.visibility == View.GONE) {
                        if (llMemberSince.visibility == View.GONE) {
                            llMemberLevel.visibility = View.GONE
                        } else {
                            llMemberLevel.visibility = View.VISIBLE
                        }
                    } else {
                        llMemberLevel.visibility = View.VISIBLE
                    }
                } else {
                    llMemberLevel.visibility = View.VISIBLE
                }
            } else {
                llMemberLevel.visibility = View.VISIBLE
            }

            // Forced visible on every bind, even when location is empty, because a recycled row
            // may carry other state.
            llCompanyLocation.visibility = View.VISIBLE
            tvCompanyLocation.text = company.location

            // The grid is shown only for a non-null, non-empty product list.
            if (null != company.mainProduct && company.mainProduct?.size!! > 0) {
                rv.visibility = View.VISIBLE
                val adapter = CompanyProductAdapter(view.context, company.mainProduct)
                rv.isNestedScrollingEnabled = false
                rv.layoutManager = GridLayoutManager(rv.context, 3)
                // Recycled views keep their decorations, so without this check each rebind would
                // add more spacing.
                if (rv.itemDecorationCount == 0) {
                    // The span count of 3 must match the GridLayoutManager above.
                    rv.addItemDecoration(GridSpacingDecoration(InputUtils.dpToPx(rv.context, 10F), 3))
                }
                rv.adapter = adapter
            } else {
                rv.visibility = View.GONE
            }

            // Runs on every bind, including rebinds while scrolling, with the bind-time position.
            AnalyticsTracker.buildRequestFromPairs("170001", "T0022", position.toString(), "T0006", company.companyId)
            // The callback receives adapterPosition at click time rather than the bind-time
            // position, so it reflects later inserts and removals.
            wholeLl.setOnClickListener {
                if (selectAble) {
                    selectImg.callOnClick()
                } else {
                    itemClickListener?.invoke(company, adapterPosition)
                }
            }
            wholeLl.setOnLongClickListener {
                if (selectAble) {
                    // In selection mode, this returns callOnClick's result, which is true because
                    // bind always sets the select listener.
                    return@setOnLongClickListener selectImg.callOnClick()
                } else {
                    itemLongClickListener?.invoke(company, adapterPosition)
                }
                // Consuming the long press stops a normal click from firing after it.
                true
            }
        }
    }

}
