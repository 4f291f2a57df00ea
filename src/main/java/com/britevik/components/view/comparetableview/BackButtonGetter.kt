/*
 * Each call looks up the back-button ImageView of the title bar in the given activity.
 */
package com.britevik.components.view.comparetableview

import android.widget.ImageView
import com.britevik.components.R

internal class BackButtonGetter(private val activity: CompareTableActivity) : () -> ImageView {
    override fun invoke(): ImageView {
        return activity.findViewById(R.id.common_title_back_button)
    }
}
