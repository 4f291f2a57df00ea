/*
 * Anko async body that records the product's id in the local search list table, with a fixed
 * second argument of "0". The async context is not used.
 */
package com.britevik.buyers.activity.favorite.list

import com.britevik.components.db.BuyerDBManager
import com.britevik.widget.common.module.search.SearchProduct
import org.jetbrains.anko.AnkoAsyncContext

internal class InsertSearchProductTask(val product: SearchProduct) : (AnkoAsyncContext<FavoriteProductFragment>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<FavoriteProductFragment>) {
        BuyerDBManager.getInstance().insertInToSearchListTable(product.productId, "0")
    }
}
