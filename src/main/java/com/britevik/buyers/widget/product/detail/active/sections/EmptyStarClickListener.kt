/*
 * No-op click listener; its single shared instance is BannerAdapter's default star action.
 */
package com.britevik.buyers.widget.product.detail.active.sections

import android.view.View

internal class EmptyStarClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }

    companion object {
        val instance = EmptyStarClickListener()
    }
}
