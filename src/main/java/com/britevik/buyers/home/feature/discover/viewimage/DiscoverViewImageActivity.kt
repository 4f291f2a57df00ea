/*
 * Shows a full-screen, swipeable gallery of product images with the shown product's name, price,
 * minimum order and favorite icon, and closes with a shared-element transition. onCreate sets up
 * the enter transition, creates both presenters and asks DiscoverViewImagePresenter to load data,
 * which feeds initBanner for the images and updateContent for the info panel. Favorite taps go
 * through dealWithFavorite, which either opens login and retries from onActivityResult, or asks
 * the favorite presenter to add or remove; the result lands in onFavoriteUpdated. A favoFlag of
 * "1" selects the full favorite icon everywhere.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirator.widget.banner.BannerLayout
import com.hw.ycshareelement.YcShareElement
import com.hw.ycshareelement.transition.IShareElements
import com.hw.ycshareelement.transition.ShareElementInfo
import com.britevik.buyers.home.R
import com.britevik.buyers.home.module.discover.Product
import com.britevik.common.log.ToastUtil
import com.britevik.components.favorite.FavoriteContact
import com.britevik.components.favorite.ProductFavoritePresenter
import com.britevik.router.Router
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession

class DiscoverViewImageActivity : BaseCompatActivity(), DiscoverViewImageContract.View, FavoriteContact.View,
    IShareElements {

    companion object {
        const val TAG = "DiscoverViewImageActivity"
        const val REQUEST_CODE_VIEW_IMAGE = 223
    }

    /**
     * Each view is looked up on first access, so none of them may be touched before setContentView
     * runs in onCreate.
     */
    private val mContentRl: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rl_content) }
    private val mBanner: BannerLayout by lazy { findViewById<BannerLayout>(R.id.banner) }
    private val mProductContentLl: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_product_content) }
    private val productNameTv: TextView by lazy { findViewById<TextView>(R.id.tv_product_name) }
    private val bannerFavoriteIv: ImageView by lazy { findViewById<ImageView>(R.id.iv_banner_favorite) }
    private val productUnitPriceLl: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_product_unit_price) }
    private val productUnitPriceTv: TextView by lazy { findViewById<TextView>(R.id.tv_product_unit_price) }
    private val productUnitTv: TextView by lazy { findViewById<TextView>(R.id.tv_product_unit) }
    private val productMinOrderLl: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_product_min_order) }
    private val productMinOrderNumTv: TextView by lazy { findViewById<TextView>(R.id.tv_product_min_order_num) }
    private val viewProductLl: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_view_product) }

    /**
     * Set in onCreate; being lateinit, onResume and every callback rely on onCreate having run
     * first.
     */
    internal lateinit var mPresenter: DiscoverViewImagePresenter
    private lateinit var mFavoritePresenter: FavoriteContact.Presenter
    /**
     * Last non-null product passed to updateContent, read by dealWithFavorite for its id, name and
     * favoFlag; null until updateContent first receives a product.
     */
    private var product: Product? = null

    /**
     * Signed-out users are sent to login with request code 98; signed-in users get a toggle, where
     * the current favoFlag picks add or remove and each branch logs its own analytics event first.
     */
    internal fun dealWithFavorite() {
        if (UserSession.getCurrentUser() == null) {
            // getContext always returns this activity, so this check passes whenever no user is
            // signed in.
            if (getContext() is DiscoverViewImageActivity) {
                Router.getInstance().build("LoginActivity")
                    .withString("loginTarget", "clickForFavorite")
                    .navigation(getActivity(), 98)
            }
        } else {
            // A null product has a null favoFlag, which is not "1", so it takes the add branch.
            if (!TextUtils.equals("1", product?.favoFlag)) {
                // Missing product or company ids are sent as empty strings rather than null.
                AnalyticsTracker.onEvent(
                    "120001",
                    "T0017", product?.prodId ?: "",
                    "T0006", mPresenter.getSupplierInfo()?.comId ?: "",
                    "T0047", "2"
                )
                mFavoritePresenter.addFavorite(product?.prodId, product?.prodName, bannerFavoriteIv)
            } else {
                AnalyticsTracker.onEvent(
                    "120002",
                    "T0017", product?.prodId ?: "",
                    "T0006", mPresenter.getSupplierInfo()?.comId ?: "",
                    "T0047", "2"
                )
                mFavoritePresenter.removeFavorite(product?.prodId, bannerFavoriteIv)
            }
        }
    }

    override fun onFavoriteError(errorCode: String?, failedMsg: String?) {
        ToastUtil.showShortToast(getContext(), failedMsg)
    }

    /**
     * YcShareElement is called before super, so it acts before the platform runs the exit
     * transition.
     */
    override fun finishAfterTransition() {
        YcShareElement.finishAfterTransition(this, this)
        super.finishAfterTransition()
    }

    /**
     * Offers the banner's current page as the only shared element when it is an ImageView, named
     * by the current product's image URL; with no page or a non-image page it returns null.
     */
    override fun getShareElements(): Array<ShareElementInfo<*>>? {
        val pagerAdapterCurrentView = mBanner.pagerAdapterCurrentView
        if (pagerAdapterCurrentView != null && pagerAdapterCurrentView is ImageView) {
            val currentProduct = mPresenter.getCurrentProduct()
            ViewCompat.setTransitionName(pagerAdapterCurrentView, currentProduct?.prodImgUrl)
            return arrayOf<ShareElementInfo<*>>(DiscoverViewImageElementInfo(pagerAdapterCurrentView, currentProduct))
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from a successful login started by dealWithFavorite
        if (RESULT_OK == resultCode && requestCode == 98) {
            dealWithFavorite()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, the order window transition setup needs.
        YcShareElement.setEnterTransitions(this, this)
        super.onCreate(savedInstanceState)
        // Black window background behind the full-screen images.
        window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.black)))
        window.setFlags(1024, 1024)
        // Hide the system bars (immersive mode from API 19 on)
        if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT < 19) {
            window.decorView.systemUiVisibility = 1798
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.decorView.systemUiVisibility = 3846
        }
        setContentView(R.layout.widget_home_discover_image_view)
        // The view is attached before loadData, so the presenter has this screen to report to when
        // data arrives.
        mFavoritePresenter = ProductFavoritePresenter()
        mFavoritePresenter.setContext(this)
        mPresenter = DiscoverViewImagePresenter()
        mPresenter.attachView(this)
        mPresenter.loadData()
        // Tapping any image closes the screen, as back does (with the shared-element transition).
        mBanner.setOnBannerItemClickListener(BannerBackListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches after super.onDestroy; mPresenter was attached in onCreate, and the favorite
        // presenter had its context set there.
        mPresenter.detachView()
        mFavoritePresenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageResume("P0118")
        // Checks the favorite state again each time the screen resumes; the answer arrives in
        // onCheckFavoriteSuccess.
        mPresenter.checkFavorite(mPresenter.getCurrentProduct())
    }

    override fun initBanner(productList: ArrayList<Product?>?, currentPosition: Int?) {
        // A null or empty list leaves the banner empty and starts no transition.
        if (productList != null && !productList.isEmpty()) {
            // Banner positions are offset by one
            mBanner.setImageLoader(ProductImageLoader())
                .setData(productList)
                .setStartPosition(if (currentPosition != null) 1 + currentPosition else 1)
                .setAutoPlay(false)
                .start()
            mBanner.setOnPageChangeListener(BannerPageChangeListener(this))
            // Started only after the banner has its data, so the shared image exists when the
            // transition runs.
            YcShareElement.postStartTransition(getActivity())
        }
    }

    /**
     * A null product changes nothing; otherwise it is kept for dealWithFavorite and the panel is
     * refilled.
     */
    override fun updateContent(product: Product?, position: Int) {
        if (product != null) {
            this.product = product
            productNameTv.text = product.prodName
            // The price row shows only with a non-empty fobPrice, with the unit appended as "/"
            // plus prodUnit, or nothing when the unit is empty.
            if (!TextUtils.isEmpty(product.fobPrice)) {
                productUnitPriceLl.visibility = View.VISIBLE
                productUnitPriceTv.text = product.fobPrice
                if (!TextUtils.isEmpty(product.prodUnit)) {
                    productUnitTv.text = "/" + product.prodUnit
                } else {
                    productUnitTv.text = ""
                }
            } else {
                // INVISIBLE rather than GONE, so the hidden row keeps its space in the layout.
                productUnitPriceLl.visibility = View.INVISIBLE
            }
            if (!TextUtils.isEmpty(product.minOrder)) {
                // trim with it <= ' ' drops spaces and control characters, so a value of "  "
                // hides the row like an empty one.
                if ("" != product.minOrder.trim { it <= ' ' }) {
                    productMinOrderLl.visibility = View.VISIBLE
                    productMinOrderNumTv.text = product.minOrder
                } else {
                    productMinOrderLl.visibility = View.INVISIBLE
                }
            } else {
                productMinOrderLl.visibility = View.INVISIBLE
            }
            bannerFavoriteIv.setImageResource(
                if (TextUtils.equals("1", product.favoFlag)) R.drawable.widget_home_favorite_normal_full
                else R.drawable.widget_home_favorite_normal
            )
            bannerFavoriteIv.setOnClickListener(CloseClickListener(this))
            // The listener captures this product, so each updateContent call replaces it with one
            // for the newly shown product.
            viewProductLl.setOnClickListener(ProductDetailClickListener(product, this))
        }
    }

    /**
     * Only the icon is changed here; neither product field nor favoFlag is written.
     */
    override fun onCheckFavoriteSuccess(product: Product?) {
        if (product != null) {
            val isFavorite = TextUtils.equals("1", product.favoFlag)
            bannerFavoriteIv.setImageResource(
                if (isFavorite) R.drawable.widget_home_favorite_normal_full
                else R.drawable.widget_home_favorite_normal
            )
        }
    }

    /**
     * Shows the add or remove success toast, swaps the icon on the given view when there is one,
     * then stores the new state.
     */
    override fun onFavoriteUpdated(isFavorite: Boolean, displayView: ImageView?) {
        if (!isFavorite) {
            ToastUtil.showShortToast(getContext(), R.string.widget_product_detail_favorite_del_success)
        } else {
            ToastUtil.showShortToast(getContext(), R.string.widget_product_detail_favorite_add_success)
        }
        displayView?.setImageResource(
            if (isFavorite) R.drawable.widget_home_favorite_normal_full
            else R.drawable.widget_home_favorite_normal
        )
        // Writes "1" or "0" on the presenter's current product, the one onResume later passes to
        // checkFavorite.
        mPresenter.getCurrentProduct()?.favoFlag = if (isFavorite) "1" else "0"
    }

    /**
     * Always returns this activity, never null.
     */
    override fun getContext(): Context? {
        return this
    }
}
