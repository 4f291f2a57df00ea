/*
 * Empties the search field, and the text watcher then hides this button and resets the results.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

import android.view.View

class ClearClickListener(private val fragment: PortNameSearchFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.keyword.setText("")
    }
}
