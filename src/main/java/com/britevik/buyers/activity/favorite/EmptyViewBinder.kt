/*
 * Fills an empty-page view with a fixed image and a message string resolved through the observer's
 * fragment, hiding both the tips text and the button.
 */
package com.britevik.buyers.activity.favorite

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyViewBinder(private val observer: LoadStateObserver<*>) : BuyerPageEmptyView.ContentBinder {
    override fun bind(view: View, statusImage: ImageView, msg: TextView, tips: TextView, btn: TextView) {
        statusImage.setImageResource(R.drawable.ic_empty_page_post)
        msg.text = observer.fragment.getString(R.string.no_favorite_add)
        tips.visibility = View.GONE
        btn.visibility = View.GONE
    }
}
