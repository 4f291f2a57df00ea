/*
 * Fills the empty-page view in one of two ways, depending on whether the user has subscribed.
 * Subscribed users get a plain no-message notice, and the activity's subscription view is
 * revealed. Other users get a styled prompt with tips and a subscribe button, and that view is
 * hidden.
 */
package com.britevik.buyers.activity.subscription

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyStateBinder(private val activity: SubscriptionActivity, private val subscribed: Boolean) : BuyerPageEmptyView.ContentBinder {
    override fun bind(layout: View, image: ImageView, msg: TextView, tips: TextView, btn: TextView) {
        image.setImageResource(R.drawable.ic_empty_page_post)
        if (subscribed) {
            msg.text = activity.getString(R.string.no_message_yet)
            tips.visibility = View.GONE
            btn.visibility = View.GONE
            // Subscribed users see only the message line; the tips and button are hidden, and the
            // activity's own subscription entry is shown instead.
            activity.mySubscription.visibility = View.VISIBLE
        } else {
            msg.text = activity.getString(R.string.not_subscribed)
            msg.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            msg.setTextColor(activity.resources.getColor(R.color.color_222222))
            tips.text = activity.getString(R.string.subscribe_tips)
            tips.maxLines = 2
            tips.setTextColor(activity.resources.getColor(R.color.color_222222))
            tips.visibility = View.VISIBLE
            btn.text = activity.getString(R.string.subscribe_now)
            btn.setTextColor(activity.resources.getColor(R.color.white))
            btn.visibility = View.VISIBLE
            // The padding is 10dp top and bottom and 15dp left and right, converted to pixels for
            // this activity's screen density.
            val padV = InputUtils.dpToPx(activity, 10F)
            val padH = InputUtils.dpToPx(activity, 15F)
            btn.setPadding(padH, padV, padH, padV)
            btn.setBackgroundResource(R.drawable.bg_quotation_new)
            // When the activity has no intentToMySubscription handler, a null listener is set,
            // which clears any click handling on the button.
            btn.setOnClickListener(activity.intentToMySubscription?.let { View.OnClickListener(it) })
            activity.mySubscription.visibility = View.GONE
        }
    }
}
