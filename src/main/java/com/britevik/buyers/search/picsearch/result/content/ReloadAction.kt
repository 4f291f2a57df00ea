/*
 * Action that reloads the fragment's data by calling its loadData.
 */
package com.britevik.buyers.search.picsearch.result.content

internal class ReloadAction(private val owner: PicSearchResultContentFragment) : () -> Unit {
    override fun invoke() {
        owner.loadData()
    }
}
