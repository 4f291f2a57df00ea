/*
 * Adapts a (View) -> Unit function to View.OnClickListener, passing each clicked view straight to
 * it.
 */
package com.britevik.buyers.activity.subscription.my

import android.view.View

internal class ClickListenerWrapper(
        private val listener: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.invoke(v)
    }
}
