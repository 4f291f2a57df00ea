/*
 * Reads the "picPath" string extra from the activity's launch intent; null when absent.
 */
package com.britevik.buyers.search.picsearch.result

internal class PicPathProvider(private val activity: PicSearchResultActivity) : () -> String? {
    override fun invoke(): String? {
        return activity.intent.getStringExtra("picPath")
    }
}
