/*
 * Returns the fragment's "imgId" argument, or an empty string when the arguments or the key are
 * absent.
 */
package com.britevik.buyers.search.picsearch.result.content

internal class ImgIdArgument(private val owner: PicSearchResultContentFragment) : () -> String {

    override fun invoke(): String = owner.arguments?.getString("imgId", "") ?: ""
}
