/*
 * Hands a click on the favorite image to ProductHeaderHolder.clickFavorite with the owning holder;
 * the clicked view must be an ImageView.
 */
package com.britevik.buyers.widget.product.detail.active.sections

import android.view.View
import android.widget.ImageView

internal class ImageClickListener(private val owner: ProductHeaderHolder)  : View.OnClickListener{
    override fun onClick(v: View?) {
        ProductHeaderHolder.clickFavorite(owner, v as ImageView)
    }
}
