/*
 * Click handler that opens the route named "PostSourcingRequestActivity" through the shared
 * Router, with the fragment as the opener.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View

import com.britevik.router.Router

internal class RouterClickListener(private val fragment: PostInSearchResultFragment)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        Router.getInstance()
                .build("PostSourcingRequestActivity")
                .open(fragment)
    }

}
