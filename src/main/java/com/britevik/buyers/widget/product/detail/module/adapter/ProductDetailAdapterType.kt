/*
 * Declares the fixed view-type numbers that product detail list items return from getItemType, so
 * the multi-type adapter can pick a layout for each block.
 */
package com.britevik.buyers.widget.product.detail.module.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 产品详情页面各个block的type。
 */
interface ProductDetailAdapterType : MultiItemEntity {
    companion object {
        const val overview = 0
        const val details = 1
        const val recommend = 2
        const val recommend_title = 3
        const val suggest_rfq = 4
        const val company_info = 5
        const val quick_details = 6
    }
}
