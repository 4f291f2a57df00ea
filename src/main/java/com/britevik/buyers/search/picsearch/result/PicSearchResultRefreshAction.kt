/*
 * Calls the activity's refresh on each invocation and ignores the errorText argument.
 */
package com.britevik.buyers.search.picsearch.result

private class PicSearchResultRefreshAction(
        private val activity: PicSearchResultActivity)
    : (Int) -> Unit {

    override fun invoke(errorText: Int) {
        activity.refresh()
    }
}
