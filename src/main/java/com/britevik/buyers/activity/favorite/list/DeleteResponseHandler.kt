/*
 * After a successful delete, shows a success toast and removes the deleted ids from the fragment's
 * favorites. It then rewrites the paging cache without the deleted products and leaves edit mode.
 * The response body is never read.
 */
package com.britevik.buyers.activity.favorite.list

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.favorite.paging.replaceCachedFavorites
import com.britevik.common.log.ToastUtil
import com.britevik.httpclient.modle.BaseResponse
import com.britevik.widget.common.module.search.SearchProduct

internal class DeleteResponseHandler(val owner: DeleteProductsTask) : (BaseResponse) -> Unit {

    override fun invoke(response: BaseResponse) {
        onDeleteResponse(response)
    }

    private fun onDeleteResponse(response: BaseResponse) {
        ToastUtil.showShortToastResource(owner.owner.context, R.string.Delete_Successful)
        owner.owner.removeFavorites(owner.productIds)
        // Snapshot of the loaded items, keeping every non-product entry and each product whose id
        // was not deleted. It is null when the adapter has no list yet, which skips the cache
        // rewrite.
        val oldList = owner.owner.adapter.currentList?.snapshot()?.filter {
            !(it is SearchProduct && owner.productIds.contains(it.productId))
        }?.toMutableList()
        oldList?.let { list ->
            owner.owner.adapter.currentList?.dataSource?.let { dataSource ->
                list[0].let {
                    // The leading count header shrinks by the number of deleted products
                    if (it is Int) {
                        // Example: a header of 10 with 3 ids deleted becomes 7, because it
                        // subtracts the id count.
                        list[0] = it - owner.productIds.size
                    }
                }

                dataSource.replaceCachedFavorites(list.toList())
            }
        }
        // Runs even when there was no list or data source to update.
        owner.owner.setEditMode(false)
    }
}
