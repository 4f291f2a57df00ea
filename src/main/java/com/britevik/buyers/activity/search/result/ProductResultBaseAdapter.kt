/*
 * Feeds a RecyclerView of search results: a header row comes first, then products and ads, with an
 * optional related-searches row at the ninth place after the header. A sourcing-request row
 * follows product 23 and then every 36 products, at most three times, and a loading row may close
 * the list. getItemCount, getItemViewType, getProduct and isRFQPosition each rebuild this layout
 * from productList, relatedSearchesList, HEADER_COUNT and showLoading, so changing one of them
 * means changing the others to match. Binding stores each row's product in its view tag, which
 * onViewAttachedToWindow reads to report exposure, while subscribe and subscribePosition link the
 * setters to the sourcing-request row.
 */
package com.britevik.buyers.activity.search.result

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.subscription.SubscriptionWord
import com.britevik.buyers.activity.search.result.relatedsearches.RelatedSearchesView
import com.britevik.common.log.StringUtils2
import com.britevik.components.action.SensorsTracker
import com.britevik.components.launcher.CompareConfig
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.search.SearchProduct
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.util.LanguageUtil
import com.britevik.widget.dialog.LoadingDialog
import kotlin.jvm.JvmOverloads

/**
 * Subclasses may override HEADER_COUNT, getProduct and updateProduct; every index computation here
 * subtracts HEADER_COUNT before mapping to products.
 */
abstract class ProductResultBaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_PRODUCT = 2
        const val TYPE_AD = 3
        const val TYPE_RELATED_SEARCHES = 4
        const val TYPE_LOADING = 5
        const val TYPE_RFQ = 6
        const val GRID_SPAN_COUNT = 1
        /**
         * From this index after the header, products sit one row further down, because the
         * related-searches row takes index 8 in front of them.
         */
        const val RELATED_WORD_POSITION = 9
        const val LIST_SPAN_COUNT = 1
        /**
         * In getItemCount, a full page of 36 products earns one sourcing-request row and a
         * remainder of 24 or more earns another; getProduct and isRFQPosition use the same spacing
         * counted in rows, 37 and 24.
         */
        const val PAGE_SIZE = 36
        const val ROW_SIZE = 24
        const val PAGE_LIMIT = 108
        const val STATE_ON = "1"
        const val STATE_OFF = "0"
    }

    /**
     * Leading rows before the first product; with the default of 1, position 1 holds product 0.
     */
    open val HEADER_COUNT = 1
    open val compareShowAble = true
    /**
     * Product ids that changeItemColor colours with table_line; entries are only ever added, and
     * duplicates are kept.
     */
    private val selectItem = ArrayList<String>()
    val productList = ArrayList<SearchProduct>()
    protected var showLoading = false
    protected var adClickListener: ((SearchProduct, Int) -> Unit)? = null
        private set
    var compareClickListener: ((IntArray, SearchProduct, Int) -> Unit)? = null
    protected var contactClickListener: ((SearchProduct) -> Unit)? = null
    protected var itemClickListener: ((SearchProduct, Int) -> Unit)? = null
    internal var postSourcingRequetListener: (() -> Unit)? = null
    internal var relatedClickListener: ((String, Int) -> Unit)? = null
    /**
     * Preformatted count text for the header row, while productNumNoFormat is the number sent with
     * exposure events.
     */
    private var productNum = "0"
    var productNumNoFormat = 0
    var keyword: String = ""
        set(value) {
            // Keeps the subscription's alert word equal to the search keyword, which the
            // sourcing-request row displays.
            subscribe.alertWord = value
            field = value
        }
    var category : String = ""
    var associatePosition = ""
    var cateSearch = false
    var subscribe = SubscriptionWord()
        set(value) {
            // A replacement subscription inherits the old alert word because only the keyword
            // setter writes it; the row is redrawn only after it was bound with the subscription
            // area visible, since subscribePosition stays -1 until then.
            value.alertWord = field.alertWord
            field = value
            if (subscribePosition > 0) {
                notifyItemChanged(subscribePosition)
            }
        }
    /**
     * Adapter position of the sourcing-request row last bound with its subscription area shown, or
     * -1.
     */
    private var subscribePosition = -1
    protected val relatedSearchesList = ArrayList<String>()
    internal var errorListener: (String?, String?) -> Unit = { _, _ ->
        // The subscribe switch's request failed: its loading dialog closes and the row shows the
        // state as it was.
        LoadingDialog.getInstance().dismiss()
        notifyItemChanged(subscribePosition)
    }
    /**
     * No-op by default; whoever owns the adapter replaces it to react to the subscription switch.
     */
    var checkedChange: (CompoundButton?, Boolean) -> Unit = { _, _ -> }

    /**
     * The order of checks matters: the header wins, then the final loading row, then index 8
     * (position 9 with one header), which becomes the related row only when words exist. For
     * example, with no related words and HEADER_COUNT 1, position 25 gives index 24 and is a
     * sourcing-request row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < HEADER_COUNT)
            return TYPE_HEADER
        else if (showLoading && position == itemCount - 1)
            return TYPE_LOADING
        else if (HEADER_COUNT + 8 == position && !isEnglishLowProducts())
            return if (relatedSearchesList.isNotEmpty()) TYPE_RELATED_SEARCHES else if (isRFQPosition(position)) TYPE_RFQ else TYPE_PRODUCT
        else if (isRFQPosition(position))
            return TYPE_RFQ
        return if (getProduct(position).ad == null) TYPE_PRODUCT else TYPE_AD
    }


    fun getList(): ArrayList<SearchProduct> {
        return productList
    }

    fun getRelatedWordList(): ArrayList<String> {
        return relatedSearchesList
    }

    /**
     * The keyword counts as a related word only when associatePosition is non-blank; otherwise an
     * empty string is reported.
     */
    fun getRelateWord(): String {
        return if (associatePosition.isBlank()) "" else keyword
    }

    /**
     * Example outside the small-English case: with 60 products, related words, no loading and one
     * header, pSize is 61 and relatePlus is 62. Then 60/36 = 1 and 24/24 = 1 add two
     * sourcing-request rows, giving 64. In the small-English case only one sourcing-request row is
     * added, with no related or loading row.
     */
    override fun getItemCount(): Int {
        return if (isEnglishLowProducts()) {
            productList.size + HEADER_COUNT + 1
        } else {
            val pSize = productList.size + HEADER_COUNT + if (showLoading) 1 else 0
            val relatePlus = if (relatedSearchesList.isNotEmpty() && productList.size >= 8) pSize + 1 else pSize
            val loadingMoreNum = productList.size / PAGE_SIZE + productList.size % PAGE_SIZE / ROW_SIZE
            relatePlus + if (loadingMoreNum > 3) 3 else loadingMoreNum
        }
    }

    /**
     * True on the GBR language setting with 1 to 10 products; the list then shows the products
     * plus one closing sourcing-request row, and the subscription area stays hidden.
     */
    fun isEnglishLowProducts():Boolean {
        return (LanguageUtil.isGbr() && productList.size > 0 && productList.size <= 10)
    }
    /**
     * Removes the header, the related row and any earlier sourcing-request rows from the position.
     * Example with related words and one header: position 64 gives index 62, and 62/37 = 1 plus
     * (62%37)/24 = 1 means two rows are skipped, yielding product 60. Only product or ad positions
     * should be passed, since a sourcing-request or related position maps to a neighbouring
     * product.
     */
    protected open fun getProduct(position: Int): SearchProduct {
        return if (!isEnglishLowProducts() && relatedSearchesList.isNotEmpty() && position - HEADER_COUNT >= RELATED_WORD_POSITION) {
            val index = position - HEADER_COUNT - 1
            val loadingMoreNum = index / 37 + index % 37 / 24
            val loadingMoreNumRes = if (loadingMoreNum > 3) 3 else loadingMoreNum
            productList[index - loadingMoreNumRes]
        } else {
            val index = position - HEADER_COUNT
            val loadingMoreNum = index / 37 + index % 37 / 24
            val loadingMoreNumRes = if (loadingMoreNum > 3) 3 else loadingMoreNum
            productList[index - loadingMoreNumRes]
        }
    }

    fun hasData():Boolean {
        return productList.isNotEmpty()
    }

    /**
     * Loading rows have no data to bind, so they match no branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            updateHeader(holder)
        } else if (holder is ProductViewHolder) {
            updateProduct(holder, position)
        } else if (holder is AdViewHolder) {
            updateAd(holder, position)
        } else if (holder is RelatedSearchesHolder) {
            updateRelatedSearches(holder)
        } else if (holder is RFQViewHolder) {
            updateRFQ(holder, position)
        }
    }

    /**
     * Any type not listed, including TYPE_PRODUCT, inflates the product layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.search_result_number_header, parent, false)
                holder = HeaderViewHolder(view)
            }
            TYPE_LOADING -> {
                holder = LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_loading_more, parent, false))
            }
            TYPE_RFQ -> {
                holder = RFQViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_sourcing_requset, parent, false))
            }
            TYPE_AD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.gridlist_item_product_search_result_ad, parent, false)
                holder = AdViewHolder(view)

            }
            TYPE_RELATED_SEARCHES -> {
                val view = RelatedSearchesView(parent.context)
                holder = RelatedSearchesHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.gridlist_item_product_result_search, parent, false)
                holder = ProductViewHolder(view)
            }
        }
        return holder
    }

    /**
     * Uses the product that binding left in the view tag. The page number is its productList index
     * / 36 + 1, so index 40 is page 2. Category searches send type "3" with an empty keyword, and
     * others send "1" with the keyword; ad rows report only when the product carries an ad.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val data = holder.itemView.tag
        if (holder is ProductViewHolder && data is SearchProduct) {
            SensorsTracker.trackSearchResultProductExposure(
                searchType = if (cateSearch) "3" else "1",
                searchWay = "products",
                searchKeyWord = if (cateSearch) "" else keyword,
                pictureKeyWord = "",
                relatedWord = getRelateWord(),
                abTestType = "",
                resultNum = productNumNoFormat,
                associateWordPosition = associatePosition,
                productId = data.productId,
                companyId = data.comId,
                resultPageRankNumber = productList.indexOf(data)/PAGE_SIZE + 1,
                perAmount = PAGE_SIZE,
                rankNumber = productList.indexOf(data),
                categoryId = category
            )
        } else if (holder is AdViewHolder && data is SearchProduct) {
            data.ad?.let {
                SensorsTracker.trackSearchResultProductExposure(
                    searchType = if (cateSearch) "3" else "1",
                    searchWay = "products",
                    searchKeyWord = if (cateSearch) "" else keyword,
                    pictureKeyWord = "",
                    relatedWord = getRelateWord(),
                    abTestType = "",
                    resultNum = productNumNoFormat,
                    associateWordPosition = associatePosition,
                    productId = it.proId,
                    companyId = it.companyId,
                    resultPageRankNumber = productList.indexOf(data)/PAGE_SIZE + 1,
                    perAmount = PAGE_SIZE,
                    rankNumber = productList.indexOf(data),
                    adsFlowId = it.adsIdStr,
                    flowLink = it.link,
                    categoryId = category
                )
            }
        }
    }

    /**
     * Because the position must be at most 36 (PAGE_SIZE), only the first sourcing-request row can
     * show the subscription area. It needs a signed-in user who either already subscribes to the
     * word or has fewer than three subscriptions.
     */
    private fun showSubscribeInfo(position: Int): Boolean {
        return !isEnglishLowProducts() && UserSession.getCurrentUser() != null && position <= PAGE_SIZE && (subscribe.hasSubscribed() || subscribe.subscribedNum < 3)
    }

    /**
     * Sourcing-request rows sit at indexes 24, 61 and 98 after the header, 37 rows apart. Past
     * index 8 the related row is taken out first; in the small-English case the row is the one
     * right after the last product.
     */
    protected fun isRFQPosition(position: Int): Boolean {
        return if(isEnglishLowProducts()) {
            position == productList.size + 1
        } else {
            val index = position - HEADER_COUNT
            if (relatedSearchesList.isNotEmpty() && index >= RELATED_WORD_POSITION) {
                val realIndex = index - 1
                return realIndex == 24 || realIndex == 61 || realIndex == 98
            } else {
                return index == 24 || index == 61 || index == 98
            }
        }
    }

    fun setOnItemClickListener(listener: (SearchProduct, Int) -> Unit) {
        this.itemClickListener = listener
    }

    fun setAdClickListener(listener: (SearchProduct, Int) -> Unit) {
        this.adClickListener = listener
    }

    fun setContactListener(listener: (SearchProduct) -> Unit) {
        this.contactClickListener = listener
    }

    fun setOnRelatedClickListener(listener: (String, Int) -> Unit) {
        this.relatedClickListener = listener
    }

    fun setPostSourcingRequestListener(listener: () -> Unit) {
        this.postSourcingRequetListener = listener
    }

    fun setProductNum(num: String) {
        productNum = num
    }

    /**
     * A full refresh is used because both the item count and the type of the last row change.
     */
    fun showLoadingMore(loading: Boolean) {
        showLoading = loading
        notifyDataSetChanged()
    }

    /**
     * Does not redraw, so the colours show only at the next bind.
     */
    fun addSelectItem(list: List<String>?) {
        list?.apply {
            selectItem.addAll(this)
        }
    }

    /**
     * Redraws every row so the newly added id's colour is applied wherever it is shown.
     */
    fun addSelectItem(productId: String?) {
        if (productId != null) {
            selectItem.add(productId)
            notifyDataSetChanged()
        }
    }

    /**
     * Does not notify; the extra row and the shifted positions take effect at the next notify.
     */
    fun setRelatedList(list: ArrayList<String>) {
        relatedSearchesList.clear()
        relatedSearchesList.addAll(list)
    }

    /**
     * JvmOverloads lets Java callers pass only the products; a null related list leaves the
     * related words empty.
     */
    @JvmOverloads
    fun setList(list: List<SearchProduct>, relatedList: ArrayList<String>? = ArrayList()) {
        relatedSearchesList.clear()
        relatedList?.apply { relatedSearchesList.addAll(this) }
        productList.clear()
        productList.addAll(list)
        notifyDataSetChanged()
    }

    fun addList(list: List<SearchProduct>) {
        productList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Neither notifies nor touches the related words, so the caller must refresh the view.
     */
    fun clear() {
        productList.clear()
    }

    protected fun changeItemColor(convertView: View, view: TextView, product: SearchProduct) {
        if (selectItem.contains(product.productId)) {
            view.setTextColor(ContextCompat.getColor(convertView.context, R.color.table_line))
        } else {
            view.setTextColor(ContextCompat.getColor(convertView.context, R.color.mic_home_menu_text))
        }
    }


    private fun updateRelatedSearches(holder: RelatedSearchesHolder) {
        (holder.itemView as RelatedSearchesView).setList(relatedSearchesList)
        (holder.itemView as RelatedSearchesView).setOnWordClickListener(WordClickCallback(this)::onWordClicked)
    }

    private fun updateHeader(holder: HeaderViewHolder) {
        // Fills the header's format string with the text from setProductNum.
        holder.productNum.text = holder.productNum.context.getString(R.string.search_product_result_num, productNum)
    }


    /**
     * The tip area gets its listener on every bind. When the subscription area shows, this
     * position is recorded so that errorListener and the subscribe setter can redraw it.
     */
    private fun updateRFQ(holder: RFQViewHolder, position: Int) {
        holder.searchTipLayout.setOnClickListener(ResultClickListener(this))

        if (showSubscribeInfo(position)) {
            subscribePosition = position
            holder.subscriptionLayout.visibility = View.VISIBLE
        } else {
            holder.subscriptionLayout.visibility = View.GONE
        }
        holder.subscriptionWord.text = subscribe.alertWord
        holder.subscriptionSwitch.isClickable = true
        holder.subscriptionSwitch.isChecked = subscribe.hasSubscribed()
        // A click listener is used rather than a checked-change listener. Setting isChecked during
        // binding then never fires checkedChange; only user taps do, once the word is subscribed.
        holder.subscriptionSwitch.setOnClickListener(SubscriptionToggleListener(this))
    }


    /**
     * The product goes into the tag so that the exposure tracker and the click handler read what
     * is bound now. A colour with or without a leading '#' is accepted; one that cannot be parsed
     * is only logged, leaving the background unchanged. The click passes adapterPosition, read
     * when the click happens.
     */
    private fun updateAd(holder: AdViewHolder, position: Int) {
        val ad = getProduct(position).ad
        holder.itemView.tag = getProduct(position)
        if (StringUtils2.isEmpty(ad.title)) {
            holder.adTitleLayout.visibility = View.GONE
        } else {
            holder.adTitle.text = ad.title
            holder.adTitleLayout.visibility = View.VISIBLE
        }
        holder.adName.text = ad.description
        holder.adButton.text = ad.buttonText
        try {
            if (ad.bgColor != null && ad.bgColor.startsWith("#"))
                holder.adLayout.setBackgroundColor(Color.parseColor(ad.bgColor))
            else
                holder.adLayout.setBackgroundColor(Color.parseColor("#" + ad.bgColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!StringUtils2.isEmpty(ad.adsImg)) {
            ImageLoaderUtil.displaySafeImage(holder.adImage.context, ad.adsImg, holder.adImage)
        }
        holder.itemView.setOnClickListener {
            adClickListener?.invoke(holder.itemView.tag as SearchProduct, holder.adapterPosition)
        }
    }

    /**
     * Open so subclasses can bind their own fields. The compare button shows only when comparison
     * is enabled in config and compareShowAble is true; its label appears only on GBR, and its
     * icon reflects whether the product is already compared.
     */
    open fun updateProduct(holder: ProductViewHolder, position: Int) {
        val product = getProduct(position)
        holder.itemView.tag = product
        holder.compareButton?.let {
            if (CompareConfig.config.isCompareEnabled() && compareShowAble) {
                it.text = if (LanguageUtil.isGbr()) it.context.resources.getText(R.string.widget_product_compare_btn_title) else ""
                if (product.isCompared()) {
                    it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_result_product_detail_compare_added, 0, 0, 0)
                } else {
                    it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_result_product_detail_compare_not_added, 0, 0, 0)
                }
                // The product joins or leaves the comparison first; compareClickListener then hears
                // of it with the button's place, and the position given at bind time.
                it.setOnClickListener(ResultCompareClickListener(this, product, position))
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * Open and not inner, so subclass holders can extend it; compareButton is nullable, so a
     * layout without that id gets no compare handling.
     */
    open class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val compareButton: TextView? = itemView.findViewById(R.id.product_item_add_compare)
    }
    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adImage: ImageView = itemView.findViewById(R.id.product_item_ad_image)
        val adTitle: TextView = itemView.findViewById(R.id.product_item_ad_title)
        val adName: TextView = itemView.findViewById(R.id.product_item_ad_name)
        val adButton: TextView = itemView.findViewById(R.id.product_item_ad_button)
        val adTitleLayout: RelativeLayout = itemView.findViewById(R.id.product_item_ad_title_relativelayout)
        /**
         * Receives the ad's background colour in updateAd.
         */
        val adLayout: View = itemView.findViewById(R.id.product_item_ad_layout)
    }
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productNum: TextView = itemView.findViewById(R.id.tv_product_num)
    }

    inner class RFQViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val searchTipLayout: View = itemView.findViewById(R.id.search_tip_LinearLayout)
        val subscriptionLayout: View = itemView.findViewById(R.id.subscription)
        val subscriptionWord: TextView = itemView.findViewById(R.id.tv_subscription_world)
        val subscriptionSwitch: CheckBox = itemView.findViewById(R.id.sw_subscription)
    }

    inner class RelatedSearchesHolder(view: View) : RecyclerView.ViewHolder(view)

}
