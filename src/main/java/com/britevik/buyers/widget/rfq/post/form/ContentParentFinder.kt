/*
 * Each call finds the form's scrolling content container in the fragment's current view. With no
 * view, the cast throws instead of returning null.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.support.v4.widget.NestedScrollView
import android.view.View
import com.britevik.buyers.widget.rfq.R

internal class ContentParentFinder(private val fragment: BaseRfqPostFragment) :
    () -> NestedScrollView {
    override fun invoke(): NestedScrollView =
        fragment.view?.findViewById<View>(R.id.widget_rfq_post_content_parent_layout) as NestedScrollView
}
