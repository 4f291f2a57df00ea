/*
 * Runnable that shows a long toast from the context_is_null string with the route's scheme. It
 * uses _Router.application, which is null before init.
 */
package com.britevik.router

import com.britevik.common.log.ToastUtil
import com.britevik.router.facade.RouteMeta

internal class ContextNullToast(private val routeMeta: RouteMeta) : Runnable {

    override fun run() {
        ToastUtil.showLongToast(
            _Router.application?.applicationContext
            , _Router.application?.applicationContext?.getString(R.string.context_is_null, routeMeta.scheme)
        )
    }
}
