package com.britevik.buyers.search.module.pic

/**
 * What a picture search finds: the categories it falls into (one tab each), the products of one
 * page, and the picture's id and feature that later pages are asked by.
 */
class PicSearchResultContent {
    var imgId: String = ""
    var imgFeature: String = ""
    var totalNum: String? = null
    var category: ArrayList<Category> = ArrayList()
    var products: ArrayList<PicSearchResultItem> = ArrayList()

    /** A category of the found products: its code, name and how many were found in it. */
    class Category {
        var code: String = ""
        var name: String = ""
        var num: String = ""
    }
}
