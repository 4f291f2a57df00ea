/*
 * Marks purchase notifications as read through UnreadCounter whenever the RFQ detail callback asks
 * for a view refresh.
 */
package com.britevik.buyers.activity.components

import com.britevik.buyers.activity.message.UnreadCounter
import com.britevik.buyers.activity.module.NotifyType
import com.britevik.buyers.widget.rfq.callback.RfqDetailCallback

class PurchaseNotifier: RfqDetailCallback {
    override fun refreshView() {
        UnreadCounter.markRead(NotifyType.Purchase)
    }
}
