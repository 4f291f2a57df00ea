package com.britevik.buyers.widget.rfq.post.unit

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.module.multitype.unit.QuantityUnit
import com.britevik.buyers.widget.rfq.module.multitype.unit.QuantityUnitType
import java.util.ArrayList

class QuantityUnitListAdapter(unitList: ArrayList<QuantityUnitType>, private val currentUnit: String) : BaseMultiItemQuickAdapter<QuantityUnitType, BaseViewHolder>(unitList) {
    init {
        // Type 1 rows show a predefined unit; type 2 is the custom-unit entry, which convert
        // leaves unbound.
        addItemType(1, R.layout.widget_rfq_post_unit_list)
        addItemType(2, R.layout.widget_rfq_post_unit_custom)
    }

    override fun convert(helper: BaseViewHolder, item: QuantityUnitType) {
        when (item.itemType) {
            1 -> {
                (item as QuantityUnit).run {
                    helper.setText(R.id.widget_rfq_post_unit_name, name)
                    // The tick shows only on the row whose value exactly equals the unit passed
                    // in.
                    helper.setVisible(R.id.widget_rfq_post_unit_selected, value == currentUnit)
                }
            }
        }
    }

    /**
     * Inserts the unit before the last entry, the custom unit item.
     */
    fun addCustomUnit(unit: QuantityUnit) {
        // With three items the unit goes in at index 2, so the custom entry stays last.
        addData(mData.size - 1, unit)
    }
}
