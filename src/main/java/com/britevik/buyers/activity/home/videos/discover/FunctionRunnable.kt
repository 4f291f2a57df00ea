/*
 * Wraps a no-argument Kotlin function as a Runnable that simply calls it.
 */
package com.britevik.buyers.activity.home.videos.discover

internal class FunctionRunnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }
}
