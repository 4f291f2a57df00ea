/*
 * Returns the fragment's "feature" argument, or an empty string when the arguments or the key are
 * absent.
 */
package com.britevik.buyers.search.picsearch.result.content

internal class FeatureArgument(private val owner: PicSearchResultContentFragment) : () -> String {
    override fun invoke(): String = owner.arguments?.getString("feature", "")?: ""
}
