/*
 * Starts the product detail, chat-now and recommendation requests, handing each callback a
 * reference back to this presenter. After the product arrives, ProductDetailCallback asks it for
 * the adapter items and for a follow-up recommendation request chosen by the supplier's member
 * type. The content field is shared state: isPremiumMember reads it, so content must be set before
 * items are selected.
 */
package com.britevik.buyers.widget.product.detail.active

import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailAdapterType
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailCompanyInfo
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailSuggestRFQ
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetails
import com.britevik.buyers.widget.product.detail.module.adapter.QuickDetails
import com.britevik.buyers.widget.product.detail.module.http.ProductContent
import com.britevik.buyers.widget.product.request.ProductRequestManager
import com.britevik.components.api.RequestApi
import com.britevik.components.module.ChatNowInfo
import com.britevik.widget.common.util.LanguageUtil
import com.britevik.widget.common.util.MemberTypeChecks

class ActiveProductDetailPresenter : ActiveProductDetailContact.Presenter() {


    /**
     * ProductDetailCallback writes this on success. It stays null until then, or when the response
     * carried no content.
     */
    override var content: ProductContent? = null
    override var chatNowInfo: ChatNowInfo? = null

    /**
     * One instance serves both loadRecommend and loadMoreRecommend, so either result reaches the
     * view the same way.
     */
    private val recommendCallback = RecommendCallback(this)

    /**
     * Recomputed on each read by passing the stored company's member type to
     * MemberTypeChecks.isFreeZombie. A missing content or company passes null to that check.
     */
    override val isPremiumMember: Boolean
        get() = MemberTypeChecks.isFreeZombie(content?.companyInfo?.memberType)

    override fun loadChatNow(productId: String?, supplierComId: String?) {
        RequestApi.fetchChatNowInfo(ChatNowCallback(this), productId, supplierComId)
    }

    override fun loadProductDetail(productId: String?, supplierComId: String?) {
        ProductRequestManager.fetchProductDetail(
            ProductDetailCallback(this),
            productId,
            supplierComId
        )
    }

    override fun loadRecommend(productId: String?, supplierComId: String?) {
        ProductRequestManager.fetchRecommendProducts(recommendCallback, productId, supplierComId)
    }

    override fun loadMoreRecommend(categoryCode: String?, productName: String?) {
        ProductRequestManager.fetchAlsoLikeProducts(recommendCallback, categoryCode, productName)
    }


    ////////////////////  Types Selector ///////////////////////

    fun selectAdapterItems(productContent: ProductContent?): ArrayList<ProductDetailAdapterType> {
        // The branch depends on the stored content rather than on the argument. Calling this
        // before content is set checks a null member type.
        return if (!isPremiumMember) buildDefaultItems(productContent)
        else buildCompanyItems(productContent)
    }

    /**
     * Produces at most two items, the product and its company card. A null argument gives an empty
     * list.
     */
    private fun buildCompanyItems(productContent: ProductContent?): ArrayList<ProductDetailAdapterType> {
        return arrayListOf<ProductDetailAdapterType>().apply {
            productContent?.let {
                add(productContent)
                add(ProductDetailCompanyInfo().apply {
                    companyBasicContent = productContent.companyInfo
                })
            }
        }
    }

    fun handleCompanyType(productContent: ProductContent?) {
        // With no company there is no member type to choose a request by, so the view is told and
        // nothing is loaded.
        if (productContent?.companyInfo == null) {
            (getContext() as? ActiveProductDetailContact.View)?.showMessage("Product company is null")
            return
        }

        // Advanced or diamond suppliers get recommendations keyed by product and company id. Free
        // active or zombie ones get products by category code and name. Any other type starts no
        // request.
        productContent.companyInfo?.let { company ->
            if (MemberTypeChecks.isAdvancedOrDiamond(company.memberType)) {
                loadRecommend(productContent.productId, company.companyId)
            } else if (MemberTypeChecks.isFreeActiveOrZombie(company.memberType)) {
                loadMoreRecommend(
                    productContent.categoryCode,
                    productContent.productName
                )
            }
        }
    }

    /**
     * The add order is the list order. Quick details are added only for a non-empty property list,
     * and the RFQ suggestion only when LanguageUtil.isGbr() holds. A product with no properties
     * outside that case yields three items: product, company, details.
     */
    private fun buildDefaultItems(productContent: ProductContent?): ArrayList<ProductDetailAdapterType> {
        return arrayListOf<ProductDetailAdapterType>().apply {
            productContent?.let {
                //基本
                add(productContent)

                //企业
                add(ProductDetailCompanyInfo().apply {
                    companyBasicContent = productContent.companyInfo
                })
                //相关参数
                if ((productContent.productProperty?.size ?: 0) > 0) {
                    add(QuickDetails().apply {
                        productProperty = productContent.productProperty
                        productId = productContent.productId
                        companyId = productContent.companyInfo?.companyId
                    })
                }

                //详情
                add(ProductDetails().apply { detailUrl = productContent.detailUrl })

                if (LanguageUtil.isGbr()) {
                    add(ProductDetailSuggestRFQ().apply {
                        productName = productContent.productName
                    })
                }

            }
        }
    }

}
