/*
 * Handles a tap on a history row's favourite control, using the row's BaseViewHolder from the
 * clicked view's tag. A logged-in user's tap toggles the product's favourite state through the
 * activity's favourite helper. Otherwise LoginActivity is started for result with request code 1,
 * carrying the favourite target and the row position.
 */
package com.britevik.buyers.activity.history

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.account.login.LoginActivity
import com.britevik.components.module.FavouriteType
import com.britevik.components.module.db.ProductHistory
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.LoginTarget

class FavoriteClickListener(private val activity: ProductHistoryActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null view or a tag that is not a BaseViewHolder makes this cast throw.
        val vh = view?.tag as BaseViewHolder
        val mProductHistoryAdapter = activity.getProductHistoryAdapter()
        // Without an adapter the tap is ignored, whether or not a user is logged in.
        if (mProductHistoryAdapter != null) {
            if (UserSession.getCurrentUser() != null) {
                val history = mProductHistoryAdapter.getItem(vh.layoutPosition) as ProductHistory
                activity.getFavoriteHelper()?.toggleFavoriteByProduct(history.productId, FavouriteType.ProductHome,
                        history.productName, history.isFavorite, vh.layoutPosition, true)
            } else {
                val intent = Intent(activity.getCurrentContext(), LoginActivity::class.java).apply {
                    putExtra("loginTarget", LoginTarget.Favorite_Home.name)
                    putExtra("favorite_position", vh.layoutPosition)
                }
                activity.startActivityForResult(intent, 1)
            }
        }
    }
}
