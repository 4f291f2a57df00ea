/*
 * One recommended product as the server sends it, with every field a nullable string; getItemType
 * tags it so the home feed adapter can choose the You May Like row for it.
 */
package com.britevik.buyers.home.module

import com.britevik.buyers.home.module.adapter.MainAdapterType

/**
 * A "You May Like" product of the home feed.
 */
class YouMayLike(var productId: String? = null,
                 var name: String? = null,
                 var image: String? = null,
                 var prodPrice: String? = null,
                 var prodPriceUnit: String? = null,
                 var minOrder: String? = null,
                 var memberType: String? = null,
                 var auditType: String? = null,
                 var videoFlag: String? = null) : MainAdapterType {
    override fun getItemType() = MainAdapterType.YOU_MAY_LIKE
}
