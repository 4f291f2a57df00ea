/*
 * Switches the product bar to its red style. When productLayout's background is not already
 * widget_home_red_conner, it sets that background, picks the white favorite icon that matches
 * product.hasFavorite(), makes the min-order and price texts white and rebuilds the min-order
 * text.
 */
package com.britevik.buyers.home.feature.video.play

import android.support.v4.content.ContextCompat
import android.widget.LinearLayout
import com.britevik.buyers.home.R
import org.jetbrains.anko.find
import org.jetbrains.anko.textColor

private class ProductLayoutUpdater(private val activity: VideoPlayActivity): () -> Unit {
    override fun invoke() {
        // The drawables are compared by constantState, which is shared by drawables loaded from
        // the same resource, so every call after the first skips the whole block. A null
        // background also counts as different and gets the red style.
        if (activity.find<LinearLayout>(R.id.productLayout).background?.constantState != ContextCompat.getDrawable(activity, R.drawable.widget_home_red_conner)?.constantState) {
            activity.find<LinearLayout>(R.id.productLayout).setBackgroundResource(R.drawable.widget_home_red_conner)
            // 是否收藏
            val favoriteDrawable = if (activity.product.hasFavorite())
                R.drawable.widget_home_favorite_wihte_full
            else
                R.drawable.widget_home_favorite_wihte
            activity.favorite.setImageResource(favoriteDrawable)
            activity.minOrder.textColor = ContextCompat.getColor(activity, R.color.white)
            activity.price.textColor = ContextCompat.getColor(activity, R.color.white)
            // The min-order text is rebuilt with white passed in, so its content matches the text
            // colour set just above.
            activity.minOrder.text = activity.product.getPriceOrMinOrder(activity, R.color.white)
        }
    }
}
