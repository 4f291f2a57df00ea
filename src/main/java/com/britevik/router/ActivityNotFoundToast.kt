/*
 * Runnable that shows a long toast from the activity_not_found string with the route's scheme. Its
 * context comes from _Router.application, which is null until init runs.
 */
package com.britevik.router

import com.britevik.common.log.ToastUtil
import com.britevik.router.facade.RouteMeta

internal class ActivityNotFoundToast(private val routeMeta: RouteMeta) : Runnable {

    override fun run() {
        ToastUtil.showLongToast(
            _Router.application?.applicationContext
            , _Router.application?.applicationContext?.getString(R.string.activity_not_found, routeMeta.scheme)
        )
    }
}
