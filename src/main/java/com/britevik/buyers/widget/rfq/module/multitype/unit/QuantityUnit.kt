package com.britevik.buyers.widget.rfq.module.multitype.unit

/**
 * A quantity unit of the unit list: the name shown and the value sent.
 */
data class QuantityUnit(
        var name: String,
        var value: String
) : QuantityUnitType {
    override fun getItemType() = QuantityUnitType.UNIT_ITEM
}
