/*
 * Singleton (Int) -> Unit that ignores its value, for callers needing a callback with no effect.
 */
package com.britevik.buyers.activity.home.message

/**
 * 什么也不干
 *
 */
object NoOpIntAction : (Int) -> Unit {
    override fun invoke(p1: Int) {
        onValue(p1)
    }

    fun onValue(value: Int) {
        // 什么也不干
    }
}
