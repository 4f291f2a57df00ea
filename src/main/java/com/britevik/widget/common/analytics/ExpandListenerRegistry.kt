/*
 * Keeps the ExpandListener instances passed to register and hands back the first one whose class
 * implements a requested interface.
 */
package com.britevik.widget.common.analytics

import com.britevik.widget.common.callback.ExpandListener

/**
 * Description: 菜单打开，关闭监听的注册
 */
object ExpandListenerRegistry{
    /** BuyerApplication reaches the object as `instance`. */
    @JvmField
    val instance = this

    private val listeners = arrayListOf<ExpandListener>()
    fun register(vararg expandListener: ExpandListener){
        listeners.addAll(expandListener)
    }
    fun <T> findListener(targetClass: Class<T>): T{
        // Only interfaces declared directly on the listener's own class are checked, by comparing
        // their toString forms, and the earliest registered match wins.
        val targetListener = listeners.find { listener ->
            listener.javaClass.interfaces.any { i ->
                i.toString() == targetClass.toString()
            }
        }

        // When nothing matches, a NullPointerException naming the class is thrown rather than
        // returning null.
        @Suppress("UNCHECKED_CAST")
        return targetListener as? T
                ?: kotlin.run { throw kotlin.NullPointerException("Target Listener not found::${targetClass.toString()}") }
    }
}
