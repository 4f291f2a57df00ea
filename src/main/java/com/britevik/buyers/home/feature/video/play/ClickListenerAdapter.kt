/*
 * Wraps a function of View as a View.OnClickListener and passes each clicked view straight to it.
 */
package com.britevik.buyers.home.feature.video.play

import android.view.View

internal class ClickListenerAdapter(private val listener: (View) -> Unit): View.OnClickListener {
    override fun onClick(v: View) {
        listener(v)
    }
}
