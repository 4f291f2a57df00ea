/*
 * Maps a category to its categoryCode; used as a joinToString transform.
 */
package com.britevik.buyers.activity.home.videos

import com.britevik.buyers.activity.module.home.SimpleCategory

internal object CategoryCodeSelector {
    operator fun invoke(it: SimpleCategory) = it.categoryCode
}
