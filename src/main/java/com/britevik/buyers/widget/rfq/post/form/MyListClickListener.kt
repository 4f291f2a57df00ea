/*
 * Click handler that opens the sourcing request list screen, started from a
 * PostInSearchResultFragment.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.content.Intent
import android.view.View

import com.britevik.buyers.widget.rfq.my.list.MySourcingRequestListActivity

internal class MyListClickListener(private val fragment: PostInSearchResultFragment)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        Intent(fragment.activity, MySourcingRequestListActivity::class.java)
                .apply {
                    // The extra isNeedRefresh is always set to true, and the clicked view v is not
                    // used.
                    putExtra("isNeedRefresh", true)
                }
                .also {
                    fragment.startActivity(it)
                }
    }
}
