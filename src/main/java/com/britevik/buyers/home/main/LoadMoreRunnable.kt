/*
 * Runs the fragment's refreshAdapter later, when LoadMoreScrollListener finds the list busy
 * computing layout.
 */
package com.britevik.buyers.home.main

internal class LoadMoreRunnable(private val scrollListener: LoadMoreScrollListener) : Runnable {

    override fun run() {
        scrollListener.fragment.refreshAdapter()
    }
}
