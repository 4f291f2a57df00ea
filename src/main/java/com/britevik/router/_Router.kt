/*
 * Holds a scheme-to-class route table and launches activities for RouteMeta requests. init must
 * run first: it stores the application and sets initialized, and getInstance throws
 * RouterException before that. register and clear change the shared routes map under the companion
 * lock. Every open overload goes through openActivity, which picks the launch call from the
 * target's type and asks buildIntent for an explicit Intent. It swallows ActivityNotFoundException
 * and NullPointerException, so a failed navigation returns silently.
 */
package com.britevik.router

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.text.TextUtils
import com.britevik.router.facade.RouteMeta
import com.britevik.router.error.RouterException

class _Router private constructor() {
    companion object {
        @Volatile
        @JvmStatic
        var initialized = false

        @JvmStatic
        var application: Application? = null

        @Volatile
        private var instance: _Router? = null

        /**
         * Maps a scheme to the class the Intent targets. Registering the same scheme again
         * replaces the earlier class.
         */
        @Volatile
        @JvmStatic
        var routes = hashMapOf<String, Class<*>>()

        @JvmStatic
        fun getInstance(): _Router {
            if (!initialized) {
                throw RouterException("Router::Init::Invoke init(context) at application first!")
            }
            // Double-checked locking: the volatile read skips the lock once the instance exists.
            // The second check inside stops two threads that both saw null from creating two
            // instances.
            return instance ?: synchronized(_Router::class.java) {
                instance ?: _Router().also { instance = it }
            }
        }

        @JvmStatic
        @Synchronized
        fun init(application: Application) {
            // application is written before the volatile initialized flag, so a thread that reads
            // initialized as true also sees the stored application.
            this.application = application
            initialized = true
        }

        @JvmStatic
        @Synchronized
        fun register(schemeName: String, clazz: Class<*>) {
            routes[schemeName] = clazz
        }

        @JvmStatic
        @Synchronized
        fun clear() {
            routes.clear()
        }
    }

    /**
     * Main-looper handler that runInMainThread uses to post work from other threads.
     */
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())

    fun build(scheme: String): RouteMeta {
        return RouteMeta(scheme)
    }

    fun open(context: Context?, routeMeta: RouteMeta) {
        openActivity(context, routeMeta, -1)
    }

    fun open(activity: Activity?, routeMeta: RouteMeta, requestCode: Int) {
        openActivity(activity, routeMeta, requestCode)
    }

    fun open(fragment: Fragment, routeMeta: RouteMeta, requestCode: Int) {
        openActivity(fragment, routeMeta, requestCode)
    }

    private fun buildIntent(context: Context, routeMeta: RouteMeta): Intent {
        val intent = Intent()
        // A scheme missing from routes throws ActivityNotFoundException. openActivity catches it,
        // so an unregistered scheme launches nothing.
        if (routes.containsKey(routeMeta.scheme) && routes[routeMeta.scheme] != null)
            intent.setClass(context, routes[routeMeta.scheme])
        else
            throw ActivityNotFoundException()
        intent.putExtras(routeMeta.requireExtras())
        // An intentFlags value of -1 leaves the flags untouched. Any other value is assigned
        // outright rather than OR-ed, which on this fresh Intent has the same effect.
        routeMeta.intentFlags.takeIf {
            -1 != it
        }?.let {
            intent.flags = it
        }

        // A null or empty action is skipped, leaving the Intent with only its explicit class.
        routeMeta.action.takeIf {
            !TextUtils.isEmpty(it)
        }?.let {
            intent.action = it
        }
        return intent
    }

    /**
     * Activity is tested before Context because every Activity is also a Context and would
     * otherwise lose the requestCode path. A target of any other type launches nothing.
     */
    private fun openActivity(any: Any?, routeMeta: RouteMeta, requestCode: Int) {
        try {
            if (any == null) {
                // A null target is turned into a NullPointerException so it leaves through the
                // same silent catch as other failures.
                throw NullPointerException()
            }
            if (any is Fragment) {
                // A fragment with no activity has no context to build the Intent from, so it is
                // treated like a null target.
                if (any.activity == null) {
                    throw NullPointerException()
                }
                // A negative requestCode, such as the -1 from overloads without one, starts with
                // no result expected. A value of 0 or more uses startActivityForResult, so the
                // caller receives the result.
                if (requestCode >= 0) {
                    // The Bundle-taking launch overloads exist from API 16, so activityOptions is
                    // passed only there and is dropped on older devices.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        any.startActivityForResult(
                            buildIntent(
                                any.activity ?: throw NullPointerException(),
                                routeMeta
                            ),
                            requestCode,
                            routeMeta.activityOptions
                        )
                    } else {
                        any.startActivityForResult(
                            buildIntent(
                                any.activity ?: throw NullPointerException(),
                                routeMeta
                            ),
                            requestCode
                        )
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        any.startActivity(
                            buildIntent(
                                any.activity ?: throw NullPointerException(),
                                routeMeta
                            ),
                            routeMeta.activityOptions
                        )
                    } else {
                        any.startActivity(
                            buildIntent(
                                any.activity ?: throw NullPointerException(),
                                routeMeta
                            )
                        )
                    }
                }
            } else if (any is Activity) {
                if (requestCode >= 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        any.startActivityForResult(
                            buildIntent(any, routeMeta),
                            requestCode,
                            routeMeta.activityOptions
                        )
                    } else {
                        any.startActivityForResult(buildIntent(any, routeMeta), requestCode)
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        any.startActivity(buildIntent(any, routeMeta), routeMeta.activityOptions)
                    } else {
                        any.startActivity(buildIntent(any, routeMeta))
                    }
                }
            } else if (any is Context) {
                // A plain Context has no result mechanism, so requestCode is ignored on this path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    any.startActivity(buildIntent(any, routeMeta), routeMeta.activityOptions)
                } else {
                    any.startActivity(buildIntent(any, routeMeta))
                }
            }
        } catch (e: ActivityNotFoundException) {
            // navigation failures are silently ignored
        } catch (e: NullPointerException) {
            // navigation failures are silently ignored
        }
    }

    /**
     * Runs the runnable inline when already on the main thread. Otherwise it posts it to the main
     * looper, where it runs after this method returns.
     */
    private fun runInMainThread(runnable: Runnable) {
        val isMainThread = Looper.getMainLooper().thread === Thread.currentThread()
        if (!isMainThread) {
            mainHandler?.post(runnable)
        } else {
            runnable.run()
        }
    }
}
