/*
 * Looks up the product's ImageView with id product_item_as_imageView in the given view on each
 * call, without caching it.
 */
package com.britevik.buyers.activity.favorite.list

import android.view.View
import android.widget.ImageView
import com.britevik.buyers.activity.R

internal class ProductAsImageFinder(private val view: View) : () -> ImageView {
    override fun invoke(): ImageView {
        return view.findViewById(R.id.product_item_as_imageView)
    }
}
