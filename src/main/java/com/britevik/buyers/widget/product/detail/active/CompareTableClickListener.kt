/*
 * Opens the compare table screen from the fragment's activity when the attached view is clicked.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import com.britevik.components.view.comparetableview.CompareTableActivity

internal class CompareTableClickListener(
        private val fragment: ProductDetailActiveFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CompareTableActivity.start(fragment.activity)
    }
}
