/*
 * Holds a process-wide stack of activities, pushed and removed by callers, so all of them can be
 * finished at once or the process ended.
 */
package com.britevik.business.base

import android.app.Activity
import java.util.Stack

object ActivityStack {

    /** Callers reach the object as `instance`. */
    @JvmField
    val instance = this

    private val activities = Stack<Activity?>()

    fun push(activity: Activity?) {
        activities.add(activity)
    }

    fun remove(activity: Activity?) {
        activities.remove(activity)
    }

    fun finishAll() {
        activities.forEach {
            it?.finish()
        }
        activities.clear()
    }


    fun getTop(): Activity? {
        // Throws NoSuchElementException on an empty stack instead of returning null.
        return activities.lastElement()
    }


    fun exitApp() {
        ActivityStack.finishAll()
        System.exit(0)
    }

}
