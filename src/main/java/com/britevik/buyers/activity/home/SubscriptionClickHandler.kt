/*
 * Passes a clicked view on to the fragment's subscriptionClick, in the (View) -> Unit form that
 * ClickListenerWrapper takes.
 */
package com.britevik.buyers.activity.home

import android.view.View

internal class SubscriptionClickHandler(private val fragment: MyAccountFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.subscriptionClick(view)
    }
}
