/*
 * Keeps the ordered rows of the home list: the fixed Menu, hot products and most popular rows, an
 * optional low MOQ row right after most popular, then the "you may like" title, items and a
 * loading row. The section objects live in the companion, so the reset methods fill or clear them
 * in place. The list keeps holding the same references. "You may like" ids are cached and handed
 * out in pages of 20 for paged loading. The reset methods rebuild the list through initDataList.
 */
package com.britevik.buyers.home.module

import android.text.TextUtils

import com.britevik.buyers.home.module.adapter.Banner
import com.britevik.buyers.home.module.adapter.HotProductsAdapterData
import com.britevik.buyers.home.module.adapter.Loading
import com.britevik.buyers.home.module.adapter.LowMOQAdapterData
import com.britevik.buyers.home.module.adapter.MainAdapterType
import com.britevik.buyers.home.module.adapter.Menu
import com.britevik.buyers.home.module.adapter.YouMayLikeTitle

class MainDataContainer {
    /**
     * initDataList returns this same instance, so a caller holding it sees every later change.
     */
    private val dataList = ArrayList<MainAdapterType>()
    var countryKey: String? = null
    var banner = Banner()
    private var youMayLikeCacheIds = ArrayList<String>()
    /**
     * One-based page number into youMayLikeCacheIds.
     */
    private var currentYouMayLikePageIndex = 1

    /**
     * Appends to the current contents, so callers clear dataList first, as the reset methods do.
     */
    fun initDataList(): ArrayList<MainAdapterType> {
        dataList.add(Menu())
        dataList.add(hotProducts)
        dataList.add(mostPopular)
        return dataList
    }

    /**
     * Section lists are emptied in place rather than replaced, keeping the shared objects the rows
     * point to.
     */
    fun resetAllData() {
        banner.content?.clear()
        lowMOQ.lowMOQ?.clear()
        hotProducts.hotProducts?.clear()
        mostPopular.items?.clear()
        dataList.clear()
        initDataList()
        youMayLikeCacheIds.clear()
        currentYouMayLikePageIndex = 1
    }

    /**
     * Null or empty input keeps the previous banner content.
     */
    fun resetBanner(banner: Banner?) {
        if (banner == null) {
            return
        }
        if (banner.content.isNullOrEmpty()) {
            return
        }
        this.banner.content = banner.content
    }

    /**
     * Null or empty input keeps the previous hot products.
     */
    fun resetHotProducts(data: HotProductsAdapterData?) {
        if (data == null) {
            return
        }
        if (data.hotProducts.isNullOrEmpty()) {
            return
        }
        hotProducts.hotProducts = data.hotProducts
    }

    /**
     * With [Menu, Hot, MostPopular], most popular is at index 2, so low MOQ is inserted at 3. It
     * is not inserted when most popular is absent or a low MOQ row already exists. Null or empty
     * data removes the row.
     */
    fun resetLowMOQ(data: LowMOQAdapterData?) {
        if (data == null || data.lowMOQ.isNullOrEmpty()) {
            dataList.remove(lowMOQ)
        } else {
            lowMOQ.lowMOQ = data.lowMOQ
            if (findMostPopularShowPosition() != -1 && !isHaveLowMOQ()) {
                dataList.add(findMostPopularShowPosition() + 1, lowMOQ)
            }
        }
    }

    fun resetMostPopular(content: MostPopularDataContent?) {
        // The country key is updated even when content is null or has no items, while the items
        // then keep their old values.
        mostPopular.countryKey = content?.countryKey
        countryKey = content?.countryKey
        if (content == null) {
            return
        }
        if (content.items.isNullOrEmpty()) {
            return
        }
        mostPopular.items = content.items
    }

    private fun isHaveLowMOQ(): Boolean {
        val index = dataList.indexOfFirst { it is LowMOQAdapterData }
        return index != -1
    }

    private fun findMostPopularShowPosition(): Int {
        return dataList.indexOfFirst { it is MostPopularDataContent }
    }

    /**
     * The title is added only before the first batch, and each batch is appended at the end of
     * dataList after whatever rows are already there.
     */
    fun addYouMayLike(list: ArrayList<YouMayLike>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        addYouMayLikeTitle()
        dataList.addAll(list as Collection<MainAdapterType>)
    }

    private fun addYouMayLikeTitle() {
        var youMayLikeTitle = dataList.find { it is YouMayLikeTitle }
        if (youMayLikeTitle == null) {
            dataList.add(YouMayLikeTitle())
        }
    }

    fun addYouMayLikeLoading() {
        // A loading row is added only once at least one YouMayLike row is present.
        if (isHaveYouMayLike()) {
            dataList.add(Loading())
        }
    }

    /**
     * Ids accumulate across calls, duplicates included, until a reset clears them.
     */
    fun cacheYouMayLikeIds(list: ArrayList<String>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        youMayLikeCacheIds.addAll(list!!)
    }

    // Joins the cached ids of the current page (20 per page) with commas and moves to the next page.
    fun getYouMayLikeNextPageIds(): String {
        // A final partial page is served too. With 45 cached ids, page 1 gives ids 0–19, page 2 gives
        // 20–39 and page 3 gives 40–44; page 4 starts at 60 >= 45 and returns "". The page index does not advance on "".
        if (youMayLikeCacheIds.isEmpty() || (currentYouMayLikePageIndex - 1) * 20 >= youMayLikeCacheIds.size) {
            return ""
        }
        var ids = ""
        // Every cached id is scanned, and only those in the current page window are kept.
        youMayLikeCacheIds.forEachIndexed { index, id ->
            if (index >= (currentYouMayLikePageIndex - 1) * 20 && index < currentYouMayLikePageIndex * 20) {
                if (TextUtils.isEmpty(ids)) {
                    ids=id
                } else {
                    ids=ids+","+id
                }
            }
        }
        ++currentYouMayLikePageIndex
        return ids
    }

    private fun isHaveYouMayLike():Boolean = dataList.indexOfFirst { it is YouMayLike }!=-1

    /**
     * Removes only the first loading row found.
     */
    fun removeYouMayLikeLoading() {
        var index = dataList.indexOfFirst { it is Loading }
        if (index != -1) {
            dataList.removeAt(index)
        }
    }

    companion object {
        /**
         * Companion fields are shared by every MainDataContainer instance.
         */
        var hotProducts = HotProductsAdapterData()
        var lowMOQ = LowMOQAdapterData()
        var mostPopular = MostPopularDataContent()
    }

    /**
     * Unlike resetAllData, the section contents are kept. The list is rebuilt with the three fixed
     * rows only, dropping the low MOQ and "you may like" rows.
     */
    fun refreshYouMayLike() {
        dataList.clear()
        initDataList()
        youMayLikeCacheIds.clear()
        currentYouMayLikePageIndex = 1
    }
}
