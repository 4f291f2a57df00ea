/*
 * A data-less row for the You May Like heading.
 */
package com.britevik.buyers.home.module.adapter

class YouMayLikeTitle : MainAdapterType {
    override fun getItemType() = MainAdapterType.YOU_MAY_LIKE_TITLE
}
