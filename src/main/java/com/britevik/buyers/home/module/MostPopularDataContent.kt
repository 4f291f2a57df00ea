package com.britevik.buyers.home.module

import com.britevik.buyers.home.module.adapter.MainAdapterType

/**
 * The most-popular section: the country it is for and its categories.
 */
class MostPopularDataContent(var countryKey: String? = null,
                             var items: ArrayList<MostPopular>? = null) : MainAdapterType {
    override fun getItemType() = MainAdapterType.MOST_POPULAR
}
