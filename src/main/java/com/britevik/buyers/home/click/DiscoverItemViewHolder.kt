package com.britevik.buyers.home.click

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.util.Pools
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.hw.ycshareelement.YcShareElement
import com.hw.ycshareelement.transition.IShareElements
import com.hw.ycshareelement.transition.ShareElementInfo
import com.britevik.buyers.home.R
import com.britevik.buyers.home.feature.FeatureFragment
import com.britevik.buyers.home.feature.discover.viewimage.DiscoverViewImageActivity
import com.britevik.buyers.home.feature.discover.viewimage.DiscoverViewImageElementInfo
import com.britevik.buyers.home.feature.discover.viewimage.DiscoverViewImagePresenter
import com.britevik.buyers.home.module.discover.Product
import com.britevik.buyers.home.module.discover.SupplierInfo
import com.britevik.common.log.ToastUtil
import com.britevik.components.action.SensorsTracker
import com.britevik.components.constants.SearchType
import com.britevik.components.favorite.CompanyFavoritePresenter
import com.britevik.components.favorite.FavoriteContact
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.view.decoration.DensityUtils
import com.britevik.widget.common.view.flowlayout.FlowLayout

/**
 * Binds one SupplierInfo into a Discover row: company details, a membership badge, a grid of
 * pooled product images and keyword tags. It also serves as the favorite presenter's view and as
 * the source of shared elements for the image viewer.
 */
class DiscoverItemViewHolder(
    var fragment: Fragment,
    var view: View,
    private val glide: RequestManager
) : RecyclerView.ViewHolder(view), FavoriteContact.View, IShareElements {

    private val comName: TextView = view.findViewById(R.id.tv_company_name)
    private val supplierTag: TextView = view.findViewById(R.id.tv_supplier_tag)
    private val star: ImageView = view.findViewById(R.id.iv_star)
    private val memberImg: ImageView = view.findViewById(R.id.iv_member)
    private val auditImg: ImageView = view.findViewById(R.id.iv_audit)
    private val memberSince: TextView = view.findViewById(R.id.tv_member_since)
    private val imgContent: FlowLayout = view.findViewById(R.id.fl_img_content)
    private val tagContent: FlowLayout = view.findViewById(R.id.fl_tag_content)

    /**
     * Replaced on every bind and read by the click handlers; it stays null when bind receives
     * null, which makes the favorite and image handlers fall back to empty ids or do nothing.
     */
    internal var supplier: SupplierInfo? = null

    /**
     * Created once per holder; onViewAttachedFromWindow hands it this holder via setContext, and
     * onViewDetachedFromWindow clears it.
     */
    private var favoritePresenter: FavoriteContact.Presenter? = null

    /**
     * Holds one entry per product, in prodList order, so an image's position tag also indexes this
     * array in getShareElements.
     */
    private var mProductElementInfo: Array<DiscoverViewImageElementInfo>? = null

    init {
        view.setOnClickListener(CompanyClickListener(this))
        favoritePresenter = CompanyFavoritePresenter()
    }

    /**
     * Redraws the star from the supplier's favorited() flag; it does nothing while supplier is
     * null.
     */
    private fun setFavoriteStatus() {
        supplier?.let {
            star.setImageResource(if (it.favorited()) R.drawable.widget_home_favorite_normal_full else R.drawable.widget_home_favorite_normal)
        }
    }

    /**
     * Uses the clicked tag's text as the search keyword, or an empty keyword if the view is not a
     * TextView, then opens the search screen with CLEAR_TOP.
     */
    private fun tagClick(view:View) {
        val keyword = (view as? TextView)?.text?.toString() ?: ""

        AnalyticsTracker.instance.buildRequestFromPairs("10001",
            "T0001", keyword)

        Router.getInstance().build("SearchResultActivity")
            .withString("searchType", SearchType.Keyword.value)
            .withString("keyword", keyword).withString("searchTag", "product")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate(fragment)
    }

    private fun imgClick(view:View) {
        // The debounce uses the companion's lastClickTime, which every holder shares. A tap on any
        // row within 500 ms of the last accepted image tap is ignored; for example, a tap 300 ms
        // later does nothing.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return
        }
        lastClickTime = System.currentTimeMillis()

        val context = view.context

        // These are stored in the presenter's static fields so the viewer activity and
        // getShareElements see the same product index and row. The position tag is the 0-based
        // index that bind assigned.
        DiscoverViewImagePresenter.currentPosition = view.getTag(R.id.position) as Int
        DiscoverViewImagePresenter.currentPage = layoutPosition

        AnalyticsTracker.instance.buildRequestFromPairs("160038",
            "T0017", supplier?.prodList?.get(DiscoverViewImagePresenter.currentPosition)?.prodId ?: "", "T0065", "1")

        val currentProductId = supplier?.prodList?.get(DiscoverViewImagePresenter.currentPosition)?.prodId ?: ""
        val supplierId = supplier?.comId ?: ""
        //神策点击打点
        SensorsTracker.trackFeaturedClick(
                "Discover",
                currentProductId,
                "",
                supplierId,
                supplier?.keyWords
        )

        // The viewer opens only from an Activity context; with any other context the tap is
        // tracked but nothing opens.
        if (context is Activity) {
            // Passing this holder as IShareElements lets the transition call getShareElements,
            // which picks the tapped image by currentPosition.
            val bundle = YcShareElement.buildOptionsBundle(context, this)
            ActivityCompat.startActivityForResult(context, Intent(view.context, DiscoverViewImageActivity::class.java).putExtra("SupplierInfo", supplier),DiscoverViewImageActivity.REQUEST_CODE_VIEW_IMAGE, bundle)
        }
    }

    /**
     * Shows the failure text and redraws the star from the supplier's unchanged state.
     */
    override fun onFavoriteError(errorCode: String?, failedMsg: String?) {
        ToastUtil.showShortToast(view.context, failedMsg)
        setFavoriteStatus()
    }

    /**
     * Returns at most one element, the one at currentPosition. It returns null when no element
     * info was built or the index is out of range, because getOrNull yields null instead of
     * throwing.
     */
    override fun getShareElements(): Array<ShareElementInfo<Product>>? {
        val item = mProductElementInfo?.getOrNull(DiscoverViewImagePresenter.currentPosition) as? ShareElementInfo<Product>
        return if (item == null) {
            null
        } else {
            arrayOf(item)
        }
    }

    fun bind(supplierInfo: SupplierInfo?) {
        supplier = supplierInfo

        supplierInfo?.apply {
            this@DiscoverItemViewHolder.comName.text = this.companyName
            supplierTag.text = relationTag

            setFavoriteStatus()

            when {
                isDiamondMember() -> {
                    memberImg.visibility = View.VISIBLE
                    memberImg.setImageResource(R.drawable.ic_supplier_diamond_member)
                }
                isGoldMember() -> {
                    memberImg.visibility = View.VISIBLE
                    memberImg.setImageResource(R.drawable.ic_supplier_gold_member)
                }
                else -> memberImg.visibility = View.GONE
            }

            auditImg.visibility = if (hasAudit()) View.VISIBLE else View.GONE

            this@DiscoverItemViewHolder.memberSince.text = this@DiscoverItemViewHolder.memberSince.context.getString(R.string.widget_home_member_since, this.memberSince)

            // hand pooled image views back before the children are removed
            var childCount = imgContent.childCount
            var i = 0
            while (i < childCount) {
                val child = imgContent.getChildAt(i)
                if (child is ImageView) {
                    val tag = child.getTag(R.id.widget_home_img)
                    // Only image views made by ImageViewFromPool carry this tag, set in its init;
                    // views without the tag are skipped and are not reused.
                    if (tag != null && tag is ImageViewFromPool) {
                        tag.recycle()
                    }
                }

                i++
            }

            // Recycling must happen before this, because afterwards the old children can no longer
            // be reached through imgContent.
            imgContent.removeAllViews()
            if (prodList.isNotEmpty()) {
                val productElementInfos = mutableListOf<DiscoverViewImageElementInfo>()
                // childCount is reused as a running counter, so the images get position tags 0, 1,
                // 2 and so on, matching both prodList and productElementInfos.
                childCount = 0
                for (product in prodList) {
                    // The image's size depends on the total number of products; see newImgView.
                    val imgView = newImgView(imgContent.context, prodList.size)
                    glide.load(product.prodImgUrl)
                            .apply(
                                    RequestOptions()
                                            .placeholder(
                                                    R.drawable.ic_image_loading
                                            )
                            )
                            .into(imgView)

                    imgView.setOnClickListener(FunctionClickListener(::imgClick))
                    imgContent.addView(imgView)
                    imgView.setTag(R.id.position, childCount++)
                    imgView.scaleType = ImageView.ScaleType.CENTER_CROP
                    // The image URL serves as the transition name, which pairs this view with the
                    // matching view in the viewer.
                    ViewCompat.setTransitionName(imgView, product.prodImgUrl)

                    productElementInfos.add(DiscoverViewImageElementInfo(imgView, product))
                }

                // The array is replaced only when there are products; with an empty list the
                // earlier value is kept.
                this@DiscoverItemViewHolder.mProductElementInfo = productElementInfos.toTypedArray()
            }

            tagContent.removeAllViews()
            // The tag area is shown only when the supplier has keywords, and is hidden otherwise.
            if (keyWords.isNotEmpty()) {
                tagContent.visibility = View.VISIBLE
                for (keywords in keyWords) {
                    val tag = LayoutInflater.from(tagContent.context)
                            .inflate(R.layout.widget_home_feature_keyword, tagContent, false)
                    tag.findViewById<TextView>(R.id.tv_key_word).text = keywords
                    // The margins are applied only when inflating against tagContent produced
                    // FlowLayout.LayoutParams.
                    tag.layoutParams?.apply {
                        if (this is FlowLayout.LayoutParams) {
                            leftMargin = DensityUtils.dpToPx(tagContent.context, 5.5f)
                            topMargin = DensityUtils.dpToPx(tagContent.context, 5.5f)
                        }
                    }
                    tag.setOnClickListener(FunctionClickListener(::tagClick))
                    tagContent.addView(tag)
                }
            } else {
                tagContent.visibility = View.GONE
            }

        }

        // This is set even when supplierInfo is null; doFavoriteClick then does nothing.
        star.setOnClickListener(FavoriteClickListener(this))
    }

    /**
     * Wraps one ImageView so it can return to a shared pool. The view's widget_home_img tag points
     * back to this wrapper, which is how bind finds it again.
     */
    class ImageViewFromPool(context : Context) {

        private var imageView = ImageView(context)

        init {
            imageView.setTag(R.id.widget_home_img, this)
        }

        fun get(): ImageView = imageView

        /**
         * SimplePool.release throws if this instance is already in the pool. When the pool is
         * full, release returns false and the wrapper is simply dropped.
         */
        fun recycle(){
            pool.release(this)

        }

        companion object {
            /**
             * The pool keeps at most 27 wrappers; any released beyond that are discarded.
             */
            val pool = Pools.SimplePool<ImageViewFromPool>(27)

            fun get(context: Context) : ImageViewFromPool {
                // Pooled views created for another context are dropped rather than reused.
                var item = pool.acquire()
                // Each wrapper taken from the pool with a different context is discarded. The loop
                // ends at the first match or when the pool is empty.
                while (item != null && item.get().context !== context) {
                    item = pool.acquire()
                }
                // Creates a new wrapper only when no pooled one matches this context.
                return item ?: ImageViewFromPool(context)
            }
        }

    }

    /**
     * Provides the context for the favorite presenter, taken from the row's view.
     */
    override fun getContext(): Context? = view.context

    /**
     * Adds or removes the favorite depending on the current flag and passes the star as the
     * display view. The supplier's flag changes only later, in onFavoriteUpdated.
     */
    fun doFavoriteClick() {
        supplier?.let {
            if (!it.favorited()) {
                AnalyticsTracker.instance.buildRequestFromPairs("120004",
                        "T0006", it.comId, "T0047", "3")
                favoritePresenter?.addFavorite(it.comId, it.companyName, star)
            } else {
                AnalyticsTracker.instance.buildRequestFromPairs("120005",
                        "T0006", it.comId, "T0047", "3")
                favoritePresenter?.removeFavorite(it.comId, star)
            }
        }
    }

    private fun newImgView(context: Context, imgNum: Int): ImageView {
        val imgView = ImageViewFromPool.get(context).get()
        // The usable width is the screen width minus a 37.5 dp inset, split into three columns.
        // For example, on a 1080 px screen where the inset is 112 px, each column is 322 px.
        var width = (CommonUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 37.5f)) / 3
        when (imgNum) {
            // A single image takes two columns (644 px in the example), two to four images get 4
            // px extra (326 px), and five or more keep 322 px.
            1 -> width *= 2
            in 2..4 -> width += 4
            else -> {
            }
        }

        val margin = DensityUtils.dpToPx(context, 2.5f)
        // The margin is subtracted so that the square image plus its left margin fits the computed
        // width; with an 8 px margin the image is 314 px on each side.
        val size = width - margin
        imgView.layoutParams = FlowLayout.LayoutParams(size, size).apply {
            leftMargin = margin
            topMargin = margin
        }
        return imgView
    }

    /**
     * Shows the add or remove message, then stores the new state on the supplier and redraws the
     * star from it.
     */
    override fun onFavoriteUpdated(isFavorite: Boolean, displayView: ImageView?) {

        if (isFavorite) {
            ToastUtil.showLongToastRes(view.context, R.string.widget_home_favorite_add_success)
        } else {
            ToastUtil.showLongToastRes(view.context, R.string.widget_product_detail_favorite_del_success)
        }

        supplier?.setFavorite(isFavorite)
        setFavoriteStatus()

    }

    companion object {
        /**
         * Inflates without attaching, because RecyclerView attaches the item view itself.
         */
        fun create(fragment: Fragment, parent: ViewGroup, glide: RequestManager): DiscoverItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.widget_home_discover_item, parent, false)
            return DiscoverItemViewHolder(fragment, view, glide)
        }

        /**
         * This field is shared by every holder, so the 500 ms image debounce applies across all
         * rows.
         */
        var lastClickTime = 0L
    }

    /**
     * Reconnects the presenter to this holder, and tracks an exposure only while
     * FeatureFragment.currentTab is 1.
     */
    fun onViewAttachedFromWindow() {
        favoritePresenter?.setContext(this)
        if (FeatureFragment.currentTab == 1) {
            SensorsTracker.trackFeaturedExposure("Discover", "", "", supplier?.comId ?: "", supplier?.keyWords)
        }
    }

    /**
     * Clears the presenter, undoing the setContext done on attach.
     */
    fun onViewDetachedFromWindow() {
        favoritePresenter?.clear()
    }
}
