package com.britevik.components.favorite

import android.widget.ImageView
import com.britevik.components.api.RequestApi
import com.britevik.components.module.FavouriteType

/**
 * <p>Title:     CompanyFavoritePresenter</p>
 */
class CompanyFavoritePresenter : FavoriteContact.Presenter() {
    /**
     * Add the specified company to the favorite list.
     *
     * @param companyId The company id
     * @param remark    The reason of adding favorite
     * @param view      The image view of favorite
     */
    override fun addFavorite(companyId: String?, remark: String?, view: ImageView?) {
        // CompanyAddCallback handles the result. On success it marks producthistory rows whose
        // productId equals this companyId.
        RequestApi.postInquiryRecord(CompanyAddCallback(this, companyId, view),
                FavouriteType.Company.toString(), companyId, "0", "", remark, "1")
    }

    /**
     * Remove the specified company from the favorite list.
     *
     * @param companyId The company id
     * @param view      The image view of favorite
     */
    override fun removeFavorite(companyId: String?, view: ImageView?) {
        // CompanyRemoveCallback handles the result. On success it clears the flag on rows keyed by
        // this companyId.
        RequestApi.submitSourceRecord(
                CompanyRemoveCallback(this, companyId, view),
                companyId, FavouriteType.Company.toString())
    }
}
