/*
 * Hides the keyboard, then passes the click to the host activity's back handling.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

import android.view.View

class BackClickListener(private val fragment: PortNameSearchFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.hideSoftInput()
        fragment.activity?.onBackPressed()
    }
}
