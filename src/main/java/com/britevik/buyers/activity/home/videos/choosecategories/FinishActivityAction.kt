/*
 * Finishes the activity held by the given BackClickListener when invoked.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

internal class FinishActivityAction(private val outer: BackClickListener) : () -> Unit {

    override fun invoke() = outer.activity.finish()
}
