/*
 * Serves as the lazy initializer for the activity's country flag: it finds the title's right-hand
 * button and casts it to `ImageView`, which throws if the view is missing or of another type.
 */
package com.britevik.buyers.activity.home.home.popularproducts

import android.view.View
import android.widget.ImageView
import com.britevik.buyers.activity.R

class TitleRightImageViewProvider(private val activity: MostPopularProductsActivity) : () -> ImageView {

    override fun invoke(): ImageView {
        val countryImageView = activity.findViewById<View>(R.id.common_title_right_button1)
        return countryImageView as ImageView
    }

}
