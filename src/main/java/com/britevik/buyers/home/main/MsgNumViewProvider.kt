/*
 * Looks up the tv_msg_num TextView in the fragment's current view on every call. When the view is
 * absent, the cast throws.
 */
package com.britevik.buyers.home.main

import android.view.View
import android.widget.TextView
import com.britevik.buyers.home.R

internal class MsgNumViewProvider(private val fragment: MainFragment) : () -> TextView {

    override fun invoke(): TextView {
        return fragment.view?.findViewById<View>(R.id.tv_msg_num) as TextView
    }
}
