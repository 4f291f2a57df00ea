/*
 * Starts picture searches and tracks which page the feature search is on. The image-path search
 * uses the first-page callback. Feature searches send PAGE_SIZE and the current pageIndex, which
 * the next-page callback raises after each success.
 */
package com.britevik.buyers.search.picsearch.result

import com.britevik.buyers.search.picsearch2.PicSearchApi

/**
 * 以图搜图接口逻辑
 */
class PicSearchResultPresenter : PicSearchResultContact.Presenter() {

    companion object {
        const val PAGE_SIZE = "20"
    }

    /**
     * 1-based; isFirstPage compares it with 1.
     */
    internal var pageIndex = 1

    /**
     * 第一页以图搜图
     */
    override fun startSearch(picPath: String) {
        PicSearchApi.searchByPicture(picPath, PicSearchFirstPageCallback(this, this))
    }

    /**
     * 按特征分页搜索商品，refresh 时从第一页开始
     */
    override fun startSearch(cateCode: String, imageId: String, feature: String, refresh: Boolean) {
        // A refresh restarts at page 1; otherwise the index left by the last success is used. For
        // example, after two successful pages the next request asks for page 3.
        if (refresh) {
            pageIndex = 1
        }
        PicSearchApi.searchByFeature(cateCode, imageId, feature, PAGE_SIZE, pageIndex.toString(), PicSearchNextPageCallback(this, imageId, this))
    }

    override fun isFirstPage(): Boolean {
        return this.pageIndex == 1
    }
}
