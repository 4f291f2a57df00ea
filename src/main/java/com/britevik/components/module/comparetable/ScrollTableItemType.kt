/*
 * Row types for the scroll table's multi-item adapter; getItemType results come from these
 * constants.
 */
package com.britevik.components.module.comparetable

import com.chad.library.adapter.base.entity.MultiItemEntity

interface ScrollTableItemType : MultiItemEntity {
    companion object {
        const val TYPE_TOP = 0
        const val TYPE_GROUP = 1
        const val TYPE_ITEM = 2
    }
}
