/*
 * One product found by picture, typed as a result row for the result adapter. compared and
 * videoFlag hold 1 for yes and are read through isCompared and hasProductVideo.
 */
package com.britevik.buyers.search.module.pic

import com.britevik.buyers.search.module.adapter.PicSearchResultAdapterType

/**
 * A product found by picture.
 */
class PicSearchResultItem : PicSearchResultAdapterType {
    var productId: String = ""
    var name: String = ""
    var image: String = ""
    var catCode: String = ""
    var comId: String = ""
    var companyName: String = ""
    var memberType: String? = null
    var auditType: String? = null
    var unitPrice: String? = null
    var price: String = ""
    var prodPriceUnit: String? = null
    var minOrder: String? = null
    var tradeTerm: String? = null
    var videoFlag: String? = null
    /**
     * Defaults to 0, so a product is not compared until the server says 1.
     */
    var compared: String = "0"


    val isCompared: Boolean
        get() = compared == "1"

    fun hasProductVideo() = videoFlag == "1"

    override fun getItemType() = PicSearchResultAdapterType.RESULT_ITEM
}
