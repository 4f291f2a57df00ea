/*
 * Loads a supplier's products from the hosting activity's intent and keeps up to nine of them for
 * display. It pushes those products to the view along with the product at the shared position. It
 * also starts favorite checks, whose replies come back through CheckFavoriteCallback.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import com.britevik.buyers.home.module.discover.Product
import com.britevik.buyers.home.module.discover.SupplierInfo
import com.britevik.buyers.home.data.HomeDataRepository
import com.britevik.components.module.FavouriteType

class DiscoverViewImagePresenter : DiscoverViewImageContract.Presenter() {

    companion object {
        /**
         * Held in the companion, so every presenter instance reads the same position; the value -1
         * makes getCurrentProduct return null until it is set.
         */
        var currentPosition = -1
        var currentPage = -1
    }

    var mSupplierInfo: SupplierInfo? = null

    var mProductList: ArrayList<Product> = arrayListOf()

    override fun getCurrentProduct(): Product? {
        return mProductList.getOrNull(currentPosition)
    }

    override fun initData() {
        mSupplierInfo = (getContext() as? DiscoverViewImageActivity)?.intent?.getParcelableExtra("SupplierInfo")
        mProductList.clear()
        val prodList = mSupplierInfo?.prodList
        // With a null or empty list nothing reaches the view and mProductList stays empty.
        if (prodList != null && prodList.isNotEmpty()) {
            // at most nine products are shown
            if (prodList.size > 9) {
                // For example, twelve products keep indices 0 to 8.
                mProductList.addAll(prodList.subList(0, 9))
            } else {
                mProductList.addAll(prodList)
            }
            (getContext() as? DiscoverViewImageContract.View)?.initBanner(ArrayList<Product?>(mProductList), currentPosition) // 先刷新列表
            (getContext() as? DiscoverViewImageContract.View)?.updateContent(getCurrentProduct(), currentPosition)
        }
    }

    override fun checkFavorite(product: Product?) {
        if (product != null) {
            HomeDataRepository.checkSource(CheckFavoriteCallback(product, this), product.prodId, FavouriteType.Product.toString())
        }
    }

    fun attachView(view: DiscoverViewImageContract.View) = setContext(view)

    fun loadData() = initData()

    fun getSupplierInfo(): SupplierInfo? = mSupplierInfo
}
