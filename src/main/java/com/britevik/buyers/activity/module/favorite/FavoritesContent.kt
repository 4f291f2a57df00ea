package com.britevik.buyers.activity.module.favorite

import com.britevik.buyers.activity.module.search.SearchCompany
import com.britevik.components.module.FavouriteType
import com.britevik.widget.common.module.search.SearchProduct

/**
 * One page of favourites: products or companies, each with the total count of that kind.
 * sourceType is FavouriteType.Product or FavouriteType.Company as a string.
 */
data class FavoritesContent(
        var productList: ArrayList<SearchProduct>? = null,
        var productCount: Int = 0,
        var companyList: ArrayList<SearchCompany>? = null,
        var companyCount: Int = 0
) {
    /**
     * Fills the list of the given kind from cached rows; a leading Int is the total count.
     */
    fun setData(list: List<Any>, sourceType: String) {
        val count = list.firstOrNull() as? Int
        if (isCompany(sourceType)) {
            companyList = ArrayList(list.filterIsInstance<SearchCompany>())
            companyCount = count ?: companyList!!.size
        } else {
            productList = ArrayList(list.filterIsInstance<SearchProduct>())
            productCount = count ?: productList!!.size
        }
    }

    fun getResultList(sourceType: String): List<Any> =
            (if (isCompany(sourceType)) companyList else productList) ?: emptyList()

    fun getCount(sourceType: String) = if (isCompany(sourceType)) companyCount else productCount

    /**
     * A first page is empty also when the total is 0.
     */
    fun isResultEmpty(sourceType: String, isFirstPage: Boolean) =
            getResultList(sourceType).isEmpty() || (isFirstPage && getCount(sourceType) == 0)

    private fun isCompany(sourceType: String) = sourceType == FavouriteType.Company.toString()
}
