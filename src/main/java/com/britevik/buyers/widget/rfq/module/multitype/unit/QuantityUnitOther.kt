package com.britevik.buyers.widget.rfq.module.multitype.unit

/**
 * The last row of the unit list, where the buyer types a unit of their own.
 */
class QuantityUnitOther : QuantityUnitType {
    override fun getItemType() = QuantityUnitType.CUSTOM_UNIT
}
