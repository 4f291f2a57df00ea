/*
 * Implements UpdateNotifier by forwarding both calls unchanged to NotifierHelper's shared update
 * notifier.
 */
package com.britevik.buyers.activity.push

import android.widget.RemoteViews
import com.britevik.business.update.UpdateNotifier

class UpdateNotifyAdapter: UpdateNotifier {

    override fun cancelNotify() = NotifierHelper.cancelNotify()

    override fun showUpdateNotify(content: String?, views: RemoteViews?) = NotifierHelper.showUpdateNotify(content, views)

}
