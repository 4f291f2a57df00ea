/*
 * Extends ExpandListener with a single call that asks the implementer to refresh its view.
 */
package com.britevik.buyers.widget.rfq.callback

import com.britevik.widget.common.callback.ExpandListener

interface RfqDetailCallback : ExpandListener {

    fun refreshView()
}
