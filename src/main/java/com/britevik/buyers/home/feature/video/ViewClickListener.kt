/*
 * Click handler for the status row that runs its holder's retry callback.
 */
package com.britevik.buyers.home.feature.video

import android.view.View

internal class ViewClickListener(val owner: NetworkStateViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.retryCallback.invoke()
    }
}
