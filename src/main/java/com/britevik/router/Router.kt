/*
 * Public entry point that forwards every call to _Router. The static init, register and clear go
 * to _Router's companion. build and the open overloads go through _Router.getInstance(), which
 * throws RouterException until init has run. Callers build a RouteMeta for a scheme and pass it to
 * an open overload. Overloads without a requestCode pass -1, which starts the activity without
 * expecting a result.
 */
package com.britevik.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.support.v4.app.Fragment
import com.britevik.router.facade.RouteMeta

class Router {
    companion object {
        @Volatile
        private var instance: Router? = null

        @JvmStatic
        fun getInstance(): Router {
            return instance ?: synchronized(Router::class.java) {
                instance ?: Router().also { instance = it }
            }
        }

        @JvmStatic
        fun init(application: Application) {
            _Router.init(application)
        }

        @JvmStatic
        fun register(schemeName: String, clazz: Class<*>) {
            _Router.register(schemeName, clazz)
        }


        @JvmStatic
        fun clear() {
            _Router.clear()
        }
    }

    fun build(scheme: String) = _Router.getInstance().build(scheme)

    fun open(context: Context?, routeMeta: RouteMeta) {
        _Router.getInstance().open(context, routeMeta)
    }

    fun open(activity: Activity?, routeMeta: RouteMeta) {
        _Router.getInstance().open(activity, routeMeta, -1)
    }

    fun open(fragment: Fragment, routeMeta: RouteMeta) {
        _Router.getInstance().open(fragment, routeMeta, -1)
    }

    fun open(activity: Activity?, routeMeta: RouteMeta, requestCode: Int) {
        _Router.getInstance().open(activity, routeMeta, requestCode)
    }

    fun open(fragment: Fragment, routeMeta: RouteMeta, requestCode: Int) {
        _Router.getInstance().open(fragment, routeMeta, requestCode)
    }
}
