/*
 * Runs when a dialog button is clicked. It sends the selected product ids to
 * MemberApi.deleteFavorites in one request. DeleteResponseHandler and ShowErrorHandler both hold
 * this task, so they can reach the fragment and the ids.
 */
package com.britevik.buyers.activity.favorite.list

import com.britevik.buyers.activity.network.MemberApi
import com.britevik.components.module.FavouriteType
import com.britevik.widget.dialog.BaseDialog

internal class DeleteProductsTask(
        val owner: FavoriteProductFragment,
        val productIds: List<String>
) : BaseDialog.OnButtonClickListener {

    override fun onClick() {
        // The ids are joined with commas into one string, so ids a and b are sent as "a,b".
        MemberApi.deleteFavorites(
                productIds.joinToString(","),
                FavouriteType.Product.toString(),
                DeleteProductRequest(
                        owner = this,
                        contextHolder = null,
                        onSuccess = DeleteResponseHandler(this),
                        onError = ShowErrorHandler(this)
                ))
    }
}
