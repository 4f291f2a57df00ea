/*
 * Binds the header of a product detail screen: an image or video banner pager with its page
 * indicator, the product name, favourite and compare buttons, and the trade-info block, all drawn
 * from one `ProductContent`. `bind()` creates the favourite presenter and fills the views,
 * `updateProduct` swaps the product and redraws the same views, and `destroy()` clears the
 * presenter. Favourite taps from the header button, from the banner star through `clickFavorite`,
 * and from a finished login all go through `onFavoriteClick`. The presenter reports back through
 * `onFavoriteUpdated` or `onFavoriteError`, which keep `product.favorite`, the header icon and the
 * banner star in step. The host must forward `onActivityResult` so a favourite tap that needed a
 * login is retried.
 */
package com.britevik.buyers.widget.product.detail.active.sections

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.detail.active.ProductDetailActions
import com.britevik.buyers.widget.product.detail.module.http.ProductContent
import com.britevik.buyers.widget.product.detail.view.ProductTradeInfoLayout
import com.britevik.common.log.StringUtils2
import com.britevik.common.log.ToastUtil
import com.britevik.components.action.SensorsTracker
import com.britevik.components.favorite.FavoriteContact
import com.britevik.components.favorite.ProductFavoritePresenter
import com.britevik.components.launcher.CompareConfig
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.util.MemberTypeChecks
import com.britevik.widget.common.view.BuyerBannerViewPager
import com.britevik.widget.viewpagerindictor.CirclePageIndicator
import java.util.ArrayList

/**
 * When `resultRequired` is true, a favourite action by a logged-in user sets the hosting
 * activity's result to RESULT_OK. A non-empty `fromSource` hides the latest-price entry.
 */
class ProductHeaderHolder(private val fragment: Fragment,
                          private val context: Context,
                          private val helper: BaseViewHolder,
                          private var product: ProductContent,
                          private val fromSource: String?,
                          private val eventImpl: ProductDetailActions,
                          private val resultRequired: Boolean) : FavoriteContact.View {
    /**
     * Stays null until `bind()`, so favourite requests made before then do nothing.
     */
    private var presenter: FavoriteContact.Presenter? = null
    private var pagerAdapter: BannerAdapter? = null
    /**
     * Kept so that a rebind can remove the listener it added earlier.
     */
    private var pageChangeListener: BannerPageChangeListener? = null

    private val banner: BuyerBannerViewPager = helper.getView(R.id.widget_product_banner)
    private val indicator: CirclePageIndicator = helper.getView(R.id.widget_product_banner_indicator)
    private val favouriteView: TextView = helper.getView(R.id.widget_product_detail_favourite)
    private val compareView: TextView = helper.getView(R.id.product_item_add_compare)
    private val tradeInfoLayout: ProductTradeInfoLayout = helper.getView(R.id.widget_product_detail_trade_info_layout)

    fun bind() {
        presenter = ProductFavoritePresenter()
        // Registers this holder as the view that receives the presenter's favourite callbacks.
        presenter?.setContext(this)
        setupBanner()
        bindDetails()
    }

    /**
     * Only the compare icon and visibility are set here, so the caller uses this view to attach
     * compare handling.
     */
    fun getCompareView():TextView = compareView

    fun destroy() {
        presenter?.clear()
    }

    /**
     * The presenter is kept; only the banner and details are rebuilt from the new product.
     */
    fun updateProduct(product: ProductContent) {
        this.product = product
        setupBanner()
        bindDetails()
    }

    private fun setupBanner() {
        // The context must be an Activity, because the cast throws otherwise.
        val height = StringUtils2.getBannerHeight(context as Activity)
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            height)
        banner.layoutParams = layoutParams

        // Null fields fall back to empty ids and an empty image list. The video flag is true only
        // for a non-empty `azurePlayUrl`. The checker lambdas read `product` each time they are
        // called, not when they are created.
        pagerAdapter = BannerAdapter(context, product.productId ?: "", product.companyInfo?.companyId ?: "",
            product.productImage ?: ArrayList(), !TextUtils.isEmpty(product.azurePlayUrl),
            product.azurePlayUrl, createFavoriteChecker(), createVipChecker())
        // The player's star is the favourite; its contact button is the inquiry.
        pagerAdapter?.starClickAction = ImageClickListener(this)
        pagerAdapter?.contactClickAction = eventImpl.inquiryListener
        banner.adapter = pagerAdapter
        // Keeps every page alive, so the limit equals the adapter's page count.
        banner.offscreenPageLimit = pagerAdapter!!.count

        indicator.setViewPager(banner)
        // The dots show only with two or more images, so a null list or one image hides them.
        if(null == product.productImage || product.productImage!!.size < 2) {
            indicator.visibility = View.GONE
        } else {
            indicator.visibility = View.VISIBLE
        }
        // With a video, automatic paging and tap-to-advance are switched off.
        if(!TextUtils.isEmpty(product.azurePlayUrl)){
            banner.setEnableTimer(false)
            indicator.setEnableNextClick(false)
        } else {
            banner.setEnableTimer(true)
            indicator.setEnableNextClick(true)
        }

        // Without this, each `updateProduct` would stack another listener that still holds an old
        // adapter.
        pageChangeListener?.let { banner.removeOnPageChangeListener(it) }
        pageChangeListener = BannerPageChangeListener(pagerAdapter!!)
        banner.addOnPageChangeListener(pageChangeListener!!)
    }

    private fun bindDetails() {
        helper.setText(R.id.widget_product_detail_name, product.productName)

        // The click listener is attached only when the favourite button is shown.
        if(MemberTypeChecks.isFreeZombie(product.companyInfo?.memberType)) {
            favouriteView.visibility = View.GONE
        }
        else {
            favouriteView.visibility = View.VISIBLE
            updateFavoriteIcon(product.favorite)
            favouriteView.setOnClickListener {
                SensorsTracker.trackKeyClick("收藏", "产品详情页")
                onFavoriteClick(null)
            }
        }

        if(CompareConfig.IS_COMPARE_ENABLED) {
            compareView.setCompoundDrawablesWithIntrinsicBounds(if(product.isCompared()) R.drawable.ic_search_result_product_detail_compare_added
            else R.drawable.ic_search_result_product_detail_compare_not_added,0,0,0)
            compareView.visibility = View.VISIBLE
        } else {
            compareView.visibility = View.GONE
        }

        // Latest price shows only when `fromSource` is empty and the supplier is advanced or
        // diamond. For example, any non-empty `fromSource` hides it whatever the membership.
        if(!hasLoginTarget() && isVipMember())
            updateTradeInfo(true)
        else
            updateTradeInfo(false)

        // With null trade info the layout is left as it was.
        product.tradeInfo?.let{
            tradeInfoLayout.bindTradeInfo(it)
        }
    }

    private fun createFavoriteChecker(): (() -> Boolean) = {
        product.favorite
    }

    private fun hasLoginTarget():Boolean = !TextUtils.isEmpty(fromSource)

    private fun isVipMember(): Boolean {
        val member = product.companyInfo
        return null != member && (MemberTypeChecks.isAdvanced(member.memberType) || MemberTypeChecks.isDiamondMember(member.memberType))
    }

    private fun createVipChecker(): (() -> Boolean) = {
        isVipMember()
    }


    private fun updateTradeInfo(canEnable: Boolean) {
        tradeInfoLayout.setLatestPriceVisible(canEnable)
        // The click listener is set whether or not the entry is visible.
        tradeInfoLayout.setOnLatestPriceClickListener(eventImpl.quickPriceListener)
    }

    override fun getContext(): Context? = context


    /**
     * 收藏Presenter回调
     */
    private fun onFavoriteBegin() {

    }

    private fun onFavoriteEnd() {
    }

    /**
     * `success` is taken as the resulting favourite state. True shows the "added" toast and marks
     * the product favourite, false shows the "removed" toast and clears it. `v` lets the adapter
     * update the banner star that was tapped.
     */
    override fun onFavoriteUpdated(success: Boolean, v: ImageView?) {
        if(!success)
            ToastUtil.showLongToastRes(context, R.string.widget_product_detail_favorite_del_success)
        else
            ToastUtil.showLongToastRes(context, R.string.widget_product_detail_favorite_add_success)
        this.onFavoriteEnd()
        product.favorite = success
        updateFavoriteIcon(success)
        pagerAdapter?.updateFavorite(success, v)
    }

    override fun onFavoriteError(productId: String?, message: String?) {
        ToastUtil.showLongToast(context, message)
        this.onFavoriteEnd()
        // The flag is unchanged on error, so this repaints the icon from the last known state.
        updateFavoriteIcon(product.favorite)
    }

    private fun updateFavoriteIcon(isFavorite: Boolean) {
        favouriteView.setCompoundDrawablesWithIntrinsicBounds(if(isFavorite) R.drawable.ic_search_result_product_detail_favorite_selected
        else R.drawable.ic_search_result_product_detail_favorite_unselected,0,0,0)
    }

    /**
     * 收藏视图回调
     */
    private fun onFavoriteClick(view: ImageView?) {
        val user = UserSession.getCurrentUser()
        // With no user, nothing is tracked or sent; login starts with request code 98, and
        // `onActivityResult` retries the tap.
        if(null == user) {
            // 98 is the login request code, handled in onActivityResult
            Router.getInstance()
                .build("LoginActivity")
                .withString("loginTarget", "clickForFavorite")
                .startForResult(fragment, 98)
        }
        else {

            if(resultRequired)
                fragment.activity?.setResult(Activity.RESULT_OK)
            this.onFavoriteBegin()
            // Add or remove is chosen from the current flag. The flag itself changes only when
            // `onFavoriteUpdated` arrives.
            if(!product.favorite) {
                AnalyticsTracker.instance.trackEventPairs("120001",
                        "T0017", product.productId ?: "",
                        "T0006", if(null == product.companyInfo) "" else product.companyInfo?.companyId?:"")
                presenter?.addFavorite(product.productId, product.productName, view)
            }
            else {
                AnalyticsTracker.instance.trackEventPairs("120002",
                        "T0017", product.productId ?: "",
                        "T0006", if(null == product.companyInfo) "" else product.companyInfo?.companyId?:"")
                presenter?.removeFavorite(product.productId, view)
            }
        }
    }

    companion object {
        /** The banner's star tap; the view is passed on so the adapter can update that star. */
        fun clickFavorite(holder: ProductHeaderHolder, view: ImageView) = holder.onFavoriteClick(view)
    }

    /**
     * Only RESULT_OK with request code 98 does anything, and it repeats the favourite tap with no
     * banner view.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(Activity.RESULT_OK == resultCode)
            when (requestCode) {
                98 -> {
                    onFavoriteClick(null)
                }
            }
    }
}
