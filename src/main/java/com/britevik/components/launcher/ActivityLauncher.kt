/*
 * Lets callers start an activity for result and get the outcome through a Callback2, with no need
 * to override onActivityResult in the host. Each launcher comes from getLauncher and attaches a
 * headless router fragment to the host activity under TAG, or reuses the one already there. A
 * FragmentActivity gets a support-library RouterFragmentV4, and any other Activity gets a platform
 * RouterFragment. startActivityForResult then hands the intent and callback to whichever router
 * was set.
 */
package com.britevik.components.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity

class ActivityLauncher {
    interface Callback2 {
        fun onActivityResult(resultCode: Int, data: Intent?)
    }

    private val TAG = "ActivityLauncher"

    private var mContext: Context?

    private var mRouterFragment: RouterFragment? = null
    private var mRouterFragmentV4: RouterFragmentV4? = null

    companion object {
        /**
         * A FragmentActivity argument resolves to this overload because it is the more specific
         * type, so it gets the support-library router.
         */
        fun getLauncher(activity: FragmentActivity): ActivityLauncher {
            return ActivityLauncher(activity)
        }

        fun getLauncher(activity: Activity): ActivityLauncher {
            return ActivityLauncher(activity)
        }
    }

    private constructor(activity: FragmentActivity) {
        this.mContext = activity
        this.mRouterFragmentV4 = this.getRouterFragmentV4(activity)
    }

    private constructor(activity: Activity) {
        this.mContext = activity
        this.mRouterFragment = this.getRouterFragment(activity)
    }

    private fun findRouterFragmentV4(activity: FragmentActivity): RouterFragmentV4? {
        return activity.supportFragmentManager.findFragmentByTag(TAG) as RouterFragmentV4?
    }

    // Reuses the headless fragment already attached to the activity, or attaches a new one
    private fun getRouterFragmentV4(activity: FragmentActivity): RouterFragmentV4? {
        val existing = this.findRouterFragmentV4(activity)
        if (existing != null) {
            return existing
        }
        else {
            val fragment = RouterFragmentV4.newInstance()
            val fragmentManager = activity.supportFragmentManager
            // commitAllowingStateLoss lets the fragment attach even after the host has saved its
            // state.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
            // Running pending transactions attaches the fragment at once, so a later
            // findFragmentByTag on the same activity finds it and no second router is added.
            fragmentManager.executePendingTransactions()
            return fragment
        }
    }

    private fun findRouterFragment(activity: Activity): RouterFragment? {
        return activity.fragmentManager.findFragmentByTag(TAG) as RouterFragment?
    }

    private fun getRouterFragment(activity: Activity): RouterFragment? {
        var existing = this.findRouterFragment(activity)
        if (existing != null) {
            return existing
        }
        else {
            existing = RouterFragment.newInstance()
            val fragmentManager = activity.fragmentManager
            fragmentManager.beginTransaction().add(existing, TAG).commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
            return existing
        }
    }

    fun startActivityForResult(clazz: Class<*>, callback: Callback2) {
        // Builds an explicit intent for clazz from the context kept at construction.
        this.startActivityForResult(Intent(this.mContext, clazz), callback)
    }

    fun startActivityForResult(intent: Intent, callback: Callback2) {
        // Each constructor sets only one router, so at most one branch can apply; the exception is
        // thrown only if neither router was set.
        if (this.mRouterFragmentV4 != null) {
            this.mRouterFragmentV4!!.launch(intent, callback)
        } else {
            if (this.mRouterFragment != null) {
                this.mRouterFragment!!.startActivityForResult(intent, callback)
            } else {
                throw RuntimeException("please do init first!")
            }
        }

    }
}
