/*
 * Binds a list that mixes image-search product results with a post-RFQ entry to a grid. convert
 * fills each product row with a name, an image, member and audit badges, a price or fallback fact
 * and a compare button. It also attaches click listeners built from this adapter and the product.
 * Every row is tagged with its item, and onViewAttachedToWindow reads that tag to report a product
 * exposure. getSpanSize gives the RFQ entry two columns, and the function properties at the end
 * are the handlers the owner replaces.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.search.R
import com.britevik.buyers.search.module.adapter.PicSearchResultAdapterType
import com.britevik.buyers.search.module.pic.PicSearchResultItem
import com.britevik.buyers.search.picsearch.result.PicSearchResultPresenter
import com.britevik.common.log.StringUtils2
import com.britevik.components.action.SensorsTracker
import com.britevik.components.launcher.CompareConfig
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.util.MemberTypeChecks

/**
 * imgId and totalNum go unchanged into every exposure event. totalNum must parse as an Int, or
 * attaching a product row throws NumberFormatException.
 */
class PicSearchResultContentAdapter(dataList: ArrayList<PicSearchResultAdapterType>, var imgId: String, var totalNum: String)
    : BaseMultiItemQuickAdapter<PicSearchResultAdapterType, BaseViewHolder>(dataList) {
    init {
        // Registers one layout per item type. convert handles only these two types.
        addItemType(PicSearchResultAdapterType.RESULT_ITEM, R.layout.gridlist_item_product_result_search)
        addItemType(PicSearchResultAdapterType.POST_RFQ, R.layout.widget_search_result_item_rfq)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The tag comes from convert, so only a bound row whose item is a PicSearchResultItem
        // reports exposure. Any other tag is skipped.
        val exposureData = holder.itemView.tag
        if (exposureData is PicSearchResultItem) {
            // The index is the raw list position, so any RFQ entry placed before the product is
            // counted. The page is index / PAGE_SIZE + 1. For example, if PAGE_SIZE were 20, index
            // 45 would report page 3. An item that indexOf cannot find gives -1, which reports
            // page 1.
            SensorsTracker.trackSearchResultProductExposure("2", "products", "", imgId, "", "", totalNum.toInt(), "", exposureData.productId, exposureData.comId, data.indexOf(exposureData) / PicSearchResultPresenter.PAGE_SIZE.toInt() + 1, PicSearchResultPresenter.PAGE_SIZE.toInt(), data.indexOf(exposureData))
        }
    }

    override fun convert(helper: BaseViewHolder, item: PicSearchResultAdapterType) {
        // Rows are recycled, so the tag is rewritten on every bind to match what the row now
        // shows.
        helper.itemView.tag = item
        when (item.getItemType()) {
            PicSearchResultAdapterType.RESULT_ITEM -> {
                // Assumes every RESULT_ITEM element is a PicSearchResultItem, otherwise the cast
                // throws.
                val product = item as PicSearchResultItem
                helper.setText(R.id.product_item_name, product.name)
                helper.setVisible(R.id.iv_tag_video, product.hasProductVideo())
                ImageLoaderUtil.displaySafeImage(mContext, product.image.trim(),
                        helper.getView<ImageView>(R.id.product_item_image))

                val memberBadge = helper.getView<ImageView>(R.id.product_item_image1)
                // Advanced is checked before diamond, so a member type matching both shows the
                // gold badge.
                when {
                    MemberTypeChecks.isAdvanced(product.memberType) -> {
                        memberBadge.visibility = View.VISIBLE
                        memberBadge.setBackgroundResource(R.drawable.ic_supplier_gold_member)
                    }
                    MemberTypeChecks.isDiamondMember(product.memberType) -> {
                        memberBadge.visibility = View.VISIBLE
                        memberBadge.setBackgroundResource(R.drawable.ic_supplier_diamond_member)
                    }
                    else -> {
                        // INVISIBLE rather than GONE keeps the badge's space, and the container
                        // check below depends on it.
                        memberBadge.visibility = View.INVISIBLE
                    }
                }
                val auditBadge = helper.getView<ImageView>(R.id.product_item_image2)
                if (MemberTypeChecks.isAuditSupplier(product.auditType)) {
                    auditBadge.visibility = View.VISIBLE
                    auditBadge.setBackgroundResource(R.drawable.ic_supplier_as)
                } else {
                    auditBadge.visibility = View.INVISIBLE
                }
                val supplierTypeLayout = helper.getView<LinearLayout>(R.id.product_item_supplier_type_linearLayout)
                // Hides the badge container only when neither badge is shown, which works because
                // both branches above use INVISIBLE for a hidden badge.
                if (memberBadge.visibility == View.INVISIBLE && auditBadge.visibility == View.INVISIBLE) {
                    supplierTypeLayout.visibility = View.INVISIBLE
                } else {
                    supplierTypeLayout.visibility = View.VISIBLE
                }

                val llPrice = helper.getView<View>(R.id.ll_product_price)
                val llOther = helper.getView<View>(R.id.ll_product_other)
                // Both are reset first because rows are recycled. Each branch below then settles
                // their final state.
                llPrice.visibility = View.INVISIBLE
                llOther.visibility = View.INVISIBLE
                // A non-empty unitPrice selects the price line, but price must also be non-blank,
                // otherwise the minimum order is shown. Without a unitPrice, the minimum order
                // wins over the trade term. If neither exists, the other line stays INVISIBLE, so
                // the row keeps its height.
                if (!TextUtils.isEmpty(product.unitPrice)) {
                    if (product.price.isNotBlank()) {
                        llPrice.visibility = View.VISIBLE
                        llOther.visibility = View.GONE
                        helper.setText(R.id.product_price, product.price)
                        if (!TextUtils.isEmpty(product.prodPriceUnit)) {
                            helper.setVisible(R.id.product_price_unit, true)
                            // For example, a unit of Piece is shown as /Piece after the price.
                            helper.setText(R.id.product_price_unit, "/" + product.prodPriceUnit)
                        } else {
                            helper.setVisible(R.id.product_price_unit, false)
                        }
                    } else {
                        // The price line collapses with GONE so that the other line can take its
                        // place.
                        llPrice.visibility = View.GONE
                        if (!StringUtils2.isEmpty(product.minOrder)) {
                            helper.setText(R.id.product_other_name, mContext.getString(R.string.widget_search_min_order))
                            helper.setText(R.id.product_other_value, product.minOrder)
                            llOther.visibility = View.VISIBLE
                        } else {
                            llOther.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    llPrice.visibility = View.GONE
                    llOther.visibility = View.INVISIBLE
                    if (!TextUtils.isEmpty(product.minOrder)) {
                        helper.setText(R.id.product_other_name, mContext.getString(R.string.widget_search_min_order))
                        helper.setText(R.id.product_other_value, product.minOrder)
                        llOther.visibility = View.VISIBLE
                    } else if (!TextUtils.isEmpty(product.tradeTerm)) {
                        helper.setText(R.id.product_other_name, mContext.getString(R.string.widget_search_trade_terms))
                        helper.setText(R.id.product_other_value, product.tradeTerm)
                        llOther.visibility = View.VISIBLE
                    }
                }

                val contact = helper.getView<TextView>(R.id.product_item_contact_supplier)
                // New listeners are made on every bind so that a click acts on the product this
                // recycled row shows now.
                contact.setOnClickListener(ContactClickListener(this, product))
                helper.itemView.setOnClickListener(PicSearchItemClickListener(this, product))

                val addCompare = helper.getView<TextView>(R.id.product_item_add_compare)
                addCompare.gravity = Gravity.CENTER
                // The flag is read on each bind, so a change shows as rows are rebound.
                if (CompareConfig.showAddCompared) {
                    // The icon shows whether this product is already in the comparison.
                    if (product.isCompared) {
                        addCompare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_result_product_detail_compare_added, 0, 0, 0)
                    } else {
                        addCompare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_result_product_detail_compare_not_added, 0, 0, 0)
                    }
                    // The item joins or leaves the comparison first; compareClickListener hears of
                    // it when the animation ends.
                    addCompare.setOnClickListener(CompareClickListener(this, product))
                    addCompare.visibility = View.VISIBLE
                } else {
                    addCompare.visibility = View.GONE
                }
            }
            PicSearchResultAdapterType.POST_RFQ -> {
                val search_tips_view = helper.getView<View>(R.id.search_tip_LinearLayout)
                // The RFQ entry only needs its tip area wired to a click listener.
                search_tips_view.setOnClickListener(MoreClickListener(this))
            }
        }
    }

    /**
     * Gives the RFQ entry two spans and every other item one. position must be a valid index into
     * data, or the list access throws.
     */
    fun getSpanSize(position: Int): Int {
        val item = data[position]
        return if (item.getItemType() == PicSearchResultAdapterType.POST_RFQ) 2 else 1
    }

    var onItemClick: (PicSearchResultItem) -> Unit = IgnoreItemAction
    /**
     * Owners assign these handlers. ContactClickListener reads onContactClick at click time, so a
     * later assignment still applies.
     */
    var onContactClick: (PicSearchResultItem) -> Unit = IgnoreItemFunction

    /**
     * [IntArray] 为商品对比开始加入的产品ID
     * [PicSearchResultItem] 当前点击对比的商品
     */
    var compareClickListener: (IntArray, PicSearchResultItem) -> Unit = NoOpCompareListener
    var rfqClick: () -> Unit = NoOpAction
}
