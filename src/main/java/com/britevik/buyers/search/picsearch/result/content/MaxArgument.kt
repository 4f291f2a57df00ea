/*
 * Returns the "max" argument as a string. It is "0" when the key is missing and empty when there
 * are no arguments.
 */
package com.britevik.buyers.search.picsearch.result.content

internal class MaxArgument(private val owner: PicSearchResultContentFragment) : () -> String {
    override fun invoke(): String {
        return owner.arguments?.getString("max", "0")?:""
    }
}
