/*
 * Resolves the home_list view from the fragment's inflated layout each time it is invoked. If the
 * fragment has no view yet, the cast throws.
 */
package com.britevik.buyers.home.main

import android.view.View
import com.britevik.buyers.home.R
import com.britevik.buyers.home.view.MainRecyclerView

internal class MainRecyclerViewProvider(private val fragment: MainFragment) : () -> MainRecyclerView {

    override fun invoke(): MainRecyclerView {
        return fragment.view?.findViewById<View>(R.id.home_list) as MainRecyclerView
    }
}
