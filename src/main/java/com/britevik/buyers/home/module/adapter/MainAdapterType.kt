/*
 * Gives list entries the MultiItemEntity contract plus seven distinct integer type codes, so one
 * adapter can tell mixed row kinds apart.
 */
package com.britevik.buyers.home.module.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

interface MainAdapterType : MultiItemEntity {

    companion object {
        const val MENU = 1
        const val HOT_PRODUCTS = 2
        const val MOST_POPULAR = 3
        const val LOW_MOQ = 4
        const val YOU_MAY_LIKE_TITLE = 5
        const val YOU_MAY_LIKE = 6
        const val LOAD_MORE = 7
    }

}
