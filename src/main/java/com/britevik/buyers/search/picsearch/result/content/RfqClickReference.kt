/*
 * Adapts the fragment's onRfqClick to a no-argument function and calls it on each invocation.
 */
package com.britevik.buyers.search.picsearch.result.content

internal class RfqClickReference(
        private val fragment: PicSearchResultContentFragment)
    : () -> Unit {

    override fun invoke() {
        fragment.onRfqClick()
    }
}
