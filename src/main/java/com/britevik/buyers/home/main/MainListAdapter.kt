/*
 * Binds the home screen's mixed list, where each MainAdapterType's itemType picks one of seven
 * layouts. The menu, hot-products, most-popular and low-MOQ sections are built once and cached,
 * while recommended product cards get a fresh holder on each bind. The item set as each view's tag
 * lets onViewAttachedToWindow report exposures to SensorsTracker.
 */
package com.britevik.buyers.home.main

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.home.R
import com.britevik.buyers.home.main.a.EntryViewHolder
import com.britevik.buyers.home.main.a.ProductItemViewHolder
import com.britevik.buyers.home.main.content.hotproducts.HotProductsSection
import com.britevik.buyers.home.main.content.lowmoq.LowMOQSection
import com.britevik.buyers.home.main.content.mostpopular.MostPopularHolder
import com.britevik.buyers.home.module.MostPopularDataContent
import com.britevik.buyers.home.module.YouMayLike
import com.britevik.buyers.home.module.adapter.HotProductsAdapterData
import com.britevik.buyers.home.module.adapter.LowMOQAdapterData
import com.britevik.buyers.home.module.adapter.MainAdapterType
import com.britevik.components.action.SensorsTracker

class MainListAdapter(private val dataList: ArrayList<MainAdapterType>) : BaseMultiItemQuickAdapter<MainAdapterType, BaseViewHolder>(dataList) {

    private var menuContent: EntryViewHolder? = null
    private var hotProductsContent: HotProductsSection? = null
    private var mostPopularContent: MostPopularHolder? = null
    private var lowMOQContent: LowMOQSection? = null

    companion object {
        const val TYPE_MENU = 1
    }

    init {
        addItemType(TYPE_MENU, R.layout.widget_home_menu_item)
        addItemType(2, R.layout.widget_home_hotproducts_item)
        addItemType(3, R.layout.widget_home_mostpopular_item)
        addItemType(4, R.layout.widget_home_lowmoq_item)
        addItemType(5, R.layout.widget_home_youmaylike_title)
        addItemType(6, R.layout.widget_home_youmaylike_item)
        addItemType(7, R.layout.widget_home_youmaylike_load_more)
    }

    override fun convert(helper: BaseViewHolder, item: MainAdapterType) {
        helper.itemView.tag = item

        when (item.itemType) {
            TYPE_MENU -> {
                // A section is built and bound only on the first convert for its type; later binds
                // of that type do nothing, so the section keeps its first holder and data until
                // resetView clears the cache.
                if (menuContent == null) {
                    menuContent = EntryViewHolder(mContext, helper)
                    menuContent?.bind()
                }
            }
            2 -> {
                if (hotProductsContent == null) {
                    hotProductsContent = HotProductsSection(mContext, helper, item as HotProductsAdapterData)
                    hotProductsContent?.bind()
                }
            }
            3 -> {
                if (mostPopularContent == null) {
                    mostPopularContent = MostPopularHolder(mContext, helper, item as MostPopularDataContent)
                    mostPopularContent?.bind()
                }
            }
            4 -> {
                if (lowMOQContent == null) {
                    lowMOQContent = LowMOQSection(mContext, helper, item as LowMOQAdapterData)
                    lowMOQContent?.bind()
                }
            }
            // Types 5 and 7 have layouts but no binding here; type 6 gets a new holder each time,
            // given the item's first index in dataList found by equality.
            6 -> ProductItemViewHolder(mContext, helper, item as YouMayLike, dataList.indexOf(item)).bind()
        }
    }

    /**
     * Lets the three product sections be rebuilt on their next bind; menuContent is kept, so the
     * menu is bound once for this adapter's life.
     */
    fun resetView() {
        hotProductsContent = null
        mostPopularContent = null
        lowMOQContent = null
    }

    override fun getItemCount(): Int {
        // One slot more than dataList; getSpanSize treats position 0 as that slot and shifts the
        // rest down by one.
        return dataList.size + 1
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs each time a view is attached, so scrolling an item back into view reports it again;
        // the tag set in convert decides what is reported.
        when (val tag = holder.itemView.tag) {
            is HotProductsAdapterData -> {
                // Only the first three entries are reported here and for low MOQ, six for most
                // popular, each with the section's fixed number 2, 3 or 4 and the entry's
                // cateCode.
                tag.hotProducts?.forEachIndexed { index, hotProducts ->
                    if (index < 3) {
                        SensorsTracker.trackContentExpose("产品集合", "首页", "", "", "", "", "", "", "Hot Products by Categories", 2, hotProducts.cateCode)
                    }
                }
            }
            is MostPopularDataContent -> {
                tag.items?.forEachIndexed { index, mostPopularContent ->
                    if (index < 6) {
                        SensorsTracker.trackContentExpose("产品集合", "首页", "", "", "", "", "", "", "Most Popular in your country", 3, mostPopularContent.cateCode)
                    }
                }
            }
            is LowMOQAdapterData -> {
                tag.lowMOQ?.forEachIndexed { index, lowMOQ ->
                    if (index < 3) {
                        SensorsTracker.trackContentExpose("产品集合", "首页", "", "", "", "", "", "", "Low MOQ Products", 4, lowMOQ.cateCode)
                    }
                }
            }
            is YouMayLike -> {
                // A recommended product reports its productId, or an empty string when that is
                // null, and its index in dataList.
                SensorsTracker.trackContentExpose("产品", "首页", tag.productId
                        ?: "", "", "", "", "", "", "You May Like", dataList.indexOf(tag))
            }
        }
    }

    fun getSpanSize(position: Int): Int {
        if (position == 0) return 2

        // 换算为dataList中的位置
        val originalPosition = position - 1
        // Example: position 5 reads dataList[4]; a type 6 item takes one of two spans, any other
        // type takes both, and positions past the list also take both.
        if (position > 0 && originalPosition < dataList.size) {
            val item = dataList[originalPosition]
            when (item.itemType) {
                TYPE_MENU, 2, 3, 4, 5, 7 -> return 2
                else -> return 1
            }
        }

        return 2
    }
}
