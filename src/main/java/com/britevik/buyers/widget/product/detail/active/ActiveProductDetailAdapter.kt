/*
 * Drives a two-column grid of product detail rows from one list of typed items: init registers a
 * layout for each item type, convert binds each row, and getSpanSize tells the grid how wide each
 * row is. Overview, details, company info and quick details are bound through section holders kept
 * in fields and built once, so later binds reuse or skip them. Recommended products arrive later
 * through addRecommendData, which adds a title row followed by the products. When a row is
 * attached, the tag that convert stored on it picks which exposure event to send. onActivityResult
 * and onActivityDestroy reach only the overview holder, so they do nothing before an overview row
 * is bound.
 */
package com.britevik.buyers.widget.product.detail.active

import android.content.Intent
import android.support.v4.app.Fragment
import android.text.Html
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.detail.active.sections.CompanyInfoHolder
import com.britevik.buyers.widget.product.detail.active.sections.ProductHeaderHolder
import com.britevik.buyers.widget.product.detail.active.sections.ProductPropertyHolder
import com.britevik.buyers.widget.product.detail.active.sections.RecommendItemHolder
import com.britevik.buyers.widget.product.detail.active.sections.WebDetailSection
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailAdapterType
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailCompanyInfo
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailRecommendTitle
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailSuggestRFQ
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetails
import com.britevik.buyers.widget.product.detail.module.adapter.QuickDetails
import com.britevik.buyers.widget.product.detail.module.http.ProductContent
import com.britevik.buyers.widget.product.detail.module.http.recommend.ProductRecommendContent
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.util.LanguageUtil
import com.britevik.widget.common.util.MemberTypeChecks

/**
 * The methods below treat dataList as the adapter's current rows, looking up positions in it and
 * reading its size right after addData, so it must stay the list given to the base adapter.
 */
class ActiveProductDetailAdapter(
    var fragment: Fragment,
    private var dataList: ArrayList<ProductDetailAdapterType>,
    private var sampleActivityId: String?,
    private var eventImpl: ProductDetailActions,
    private val fromFavorite: Boolean,
    private val productMemberType: String?
) : BaseMultiItemQuickAdapter<ProductDetailAdapterType, BaseViewHolder>(dataList) {

    /**
     * Holds the overview section once it is bound; it is reused for later overview binds and
     * receives activity results and the destroy call.
     */
    var overviewContent: ProductHeaderHolder? = null
    /**
     * Set on the first quick_details bind and not replaced afterwards, so later binds of that row
     * skip building it.
     */
    private var quickDetailsContent: ProductPropertyHolder? = null
    private var companyInfoContent: CompanyInfoHolder? = null
    private var detailsContent: WebDetailSection? = null

    /**
     * Each item type is paired with its row layout here; convert then switches on the same types.
     */
    init {
        addItemType(ProductDetailAdapterType.overview, R.layout.widget_product_detail_overview)
        addItemType(ProductDetailAdapterType.company_info, R.layout.widget_product_detail_company_info)
        addItemType(ProductDetailAdapterType.quick_details, R.layout.widget_product_detail_quick_detail)
        addItemType(ProductDetailAdapterType.details, R.layout.widget_product_detail_content)
        addItemType(ProductDetailAdapterType.recommend_title, R.layout.widget_product_detail_recommend_title)
        addItemType(ProductDetailAdapterType.recommend, R.layout.widget_product_detail_recommend)
        // The suggest_rfq layout is registered only when the list passed in already contains a
        // suggest_rfq item.
        if (dataList.any { it.itemType == ProductDetailAdapterType.suggest_rfq }) {
            addItemType(ProductDetailAdapterType.suggest_rfq, R.layout.widget_product_detail_suggest_rfq)
        }
    }

    /**
     * With the full row counted as 2, recommended products (recommend) return 1, so they sit two
     * to a row. The position must be a valid index into dataList.
     */
    fun getSpanSize(position: Int): Int {
        // every item type except the recommended products takes the full row
        return when (dataList[position].itemType) {
            ProductDetailAdapterType.overview,
            ProductDetailAdapterType.details,
            ProductDetailAdapterType.recommend_title,
            ProductDetailAdapterType.suggest_rfq,
            ProductDetailAdapterType.company_info,
            ProductDetailAdapterType.quick_details -> 2
            else -> 1
        }
    }

    /**
     * Only the overview holder is destroyed here; the other section holders get no call.
     */
    fun onActivityDestroy() {
        overviewContent?.destroy()
    }

    /**
     * Relies on convert having stored the bound item in itemView.tag, so the tag's class tells
     * which kind of row became visible.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        //Sensor tracking event
        when (holder.itemView.tag) {
            is ProductRecommendContent -> {
                (holder.itemView.tag as? ProductRecommendContent)?.let {
                    // The index sent is the item's position in the whole list, rows above it
                    // included. With overview, company info, details and recommend title at 0 to
                    // 3, the first recommended product reports 4. indexOf returns -1 if the item
                    // is no longer in the list.
                    SensorsTracker.trackContentExpose(
                        "\u4ea7\u54c1",
                        "\u4ea7\u54c1\u8be6\u60c5\u9875",
                        it.productId.orEmpty(),
                        it.comId.orEmpty(),
                        "",
                        "",
                        "",
                        "",
                        "Relate Products from This Supplier",
                        dataList.indexOf(it)
                    )
                }
            }
            is ProductDetailSuggestRFQ -> {
                // Tracks the suggest-RFQ row, again using its first index in dataList.
                SensorsTracker.trackContentExpose(
                    "RFQ",
                    "\u4ea7\u54c1\u8be6\u60c5\u9875",
                    "",
                    "",
                    "",
                    "",
                    "Post Sourcing Request Now",
                    "",
                    "",
                    dataList.indexOf(holder.itemView.tag)
                )
            }
        }
    }

    /**
     * An empty list adds nothing, not even the title.
     */
    fun addRecommendData(recommendList: ArrayList<ProductRecommendContent>) {
        if (recommendList.size > 0) {
            // For GBR the rows go in before the current last row. With 4 rows (0 to 3), the title
            // is inserted at 3; the size is then 5, so the products go in at 4, and the former
            // last row stays at the end. Otherwise title and products are appended.
            if (LanguageUtil.isGbr()) {
                addData(
                    dataList.size - 1,
                    ProductDetailRecommendTitle().apply {
                        // The product's member type travels on the title so convert can choose
                        // which heading to show.
                        memberType = productMemberType
                    })
                //for GBR add style is different
                addData(dataList.size - 1, recommendList)
            } else {
                addData(ProductDetailRecommendTitle().apply {
                    memberType = productMemberType
                })
                addData(recommendList)
            }
        }
    }

    /**
     * Returns the first position holding that type, or -1 when none does.
     */
    fun getAdapterTypePosition(adapterType: Int): Int {
        return dataList.indexOfFirst { it.itemType == adapterType }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        overviewContent?.onActivityResult(requestCode, resultCode, data)
    }

    override fun convert(helper: BaseViewHolder, item: ProductDetailAdapterType) {
        // Read back in onViewAttachedToWindow to decide which exposure event to send.
        helper.itemView.tag = item
        when (item.itemType) {
            ProductDetailAdapterType.overview -> {
                // A new header holder is built and bound only when overviewContent is null or
                // updateProduct yields null; otherwise the existing holder takes the new
                // ProductContent.
                overviewContent?.updateProduct(item as ProductContent)
                    ?: ProductHeaderHolder(
                        fragment,
                        mContext,
                        helper,
                        item as ProductContent,
                        sampleActivityId,
                        eventImpl,
                        fromFavorite
                    ).also {
                        overviewContent = it
                    }.bind()
                // This child id matches the compare case handled in ProductItemChildClickListener.
                helper.addOnClickListener(R.id.product_item_add_compare)
            }
            ProductDetailAdapterType.details -> {
                // The web content is built and loaded on the first bind only, so rebinding this
                // row does not reload it.
                if (detailsContent == null) {
                    detailsContent = WebDetailSection(mContext, helper, item as ProductDetails).also {
                        it.loadWeb()
                    }
                }
            }

            ProductDetailAdapterType.recommend -> {
                // Unlike the sections above, a new holder is built on every bind, with the item's
                // position in dataList.
                RecommendItemHolder(
                    fragment,
                    mContext,
                    helper,
                    item as ProductRecommendContent,
                    productMemberType,
                    dataList.indexOf(item)
                ).bind()
            }
            ProductDetailAdapterType.recommend_title -> {
                // A recommend_title row whose item is not a ProductDetailRecommendTitle gets no
                // text set here.
                if (item is ProductDetailRecommendTitle) {
                    if (MemberTypeChecks.isFreeActiveOrZombie(item.memberType)) {
                        helper.setText(
                            R.id.widget_product_detail_recommend_title,
                            R.string.widget_product_detail_you_may_like
                        )
                    } else {
                        helper.setText(
                            R.id.widget_product_detail_recommend_title,
                            R.string.widget_product_detail_related_products_from_this_supplier
                        )
                    }
                }
            }

            ProductDetailAdapterType.suggest_rfq -> {
                // Html.fromHtml lets markup in the string resource show as styled text.
                helper.setText(
                    R.id.suggest_rfq, Html.fromHtml(
                        mContext.getString(
                            R.string.widget_product_detail_suggest_rfq
                        )
                    )
                )
                // The click listener is attached only when the item really is a
                // ProductDetailSuggestRFQ. The text is set for any suggest_rfq item.
                if (item is ProductDetailSuggestRFQ) {
                    helper.itemView.setOnClickListener(SuggestRfqClickListener(this, item))
                }
            }
            ProductDetailAdapterType.company_info -> {
                // Built and bound on the first company_info bind only.
                if (companyInfoContent == null) {
                    companyInfoContent = CompanyInfoHolder(
                        fragment,
                        mContext,
                        helper,
                        item as ProductDetailCompanyInfo
                    ).also {
                        it.bindCompanyInfo()
                    }
                }
            }
            ProductDetailAdapterType.quick_details -> {
                if (quickDetailsContent == null) {
                    quickDetailsContent = ProductPropertyHolder(
                        fragment,
                        helper,
                        item as QuickDetails
                    ).also {
                        it.bind()
                    }
                }
            }
        }
    }
}
