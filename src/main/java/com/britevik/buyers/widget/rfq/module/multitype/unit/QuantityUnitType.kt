/*
 * Marks quantity-unit list entries as multi-type items, using 1 and 2 as their view-type codes.
 */
package com.britevik.buyers.widget.rfq.module.multitype.unit

import com.chad.library.adapter.base.entity.MultiItemEntity

interface QuantityUnitType : MultiItemEntity {
    companion object {
        const val UNIT_ITEM = 1
        const val CUSTOM_UNIT = 2
    }
}
