/*
 * Wraps the hot categories so they fill one home-feed row.
 */
package com.britevik.buyers.home.module.adapter

import com.britevik.buyers.home.module.HotProducts

class HotProductsAdapterData(var hotProducts: ArrayList<HotProducts>? = null) : MainAdapterType {
    override fun getItemType() = MainAdapterType.HOT_PRODUCTS
}
