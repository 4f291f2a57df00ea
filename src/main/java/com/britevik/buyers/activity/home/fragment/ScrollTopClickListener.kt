/*
 * Smoothly scrolls the home list back to its first item when tapped.
 */
package com.britevik.buyers.activity.home.fragment

import android.view.View

class ScrollTopClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.recyclerProduct.smoothScrollToPosition(0)
    }

}
