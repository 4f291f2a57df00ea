/*
 * Binds the unit picker list. Each predefined unit shows its name, plus a selected marker when its
 * value matches the currentUnit given at construction. The custom-unit row is kept last, so added
 * units go just above it.
 */
package com.britevik.buyers.widget.rfq.post.unit

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.module.multitype.unit.QuantityUnit
import com.britevik.buyers.widget.rfq.module.multitype.unit.QuantityUnitType
import java.util.ArrayList

class QuantityUnitListAdapter(unitList: ArrayList<QuantityUnitType>, private val currentUnit: String) : BaseMultiItemQuickAdapter<QuantityUnitType, BaseViewHolder>(unitList) {
    init {
        // UNIT_ITEM rows show a predefined unit; CUSTOM_UNIT is the custom-unit entry, which
        // convert leaves unbound.
        addItemType(QuantityUnitType.UNIT_ITEM, R.layout.widget_rfq_post_unit_list)
        addItemType(QuantityUnitType.CUSTOM_UNIT, R.layout.widget_rfq_post_unit_custom)
    }

    override fun convert(helper: BaseViewHolder, item: QuantityUnitType) {
        when (item.itemType) {
            QuantityUnitType.UNIT_ITEM -> {
                (item as QuantityUnit).run {
                    helper.setText(R.id.widget_rfq_post_unit_name, name)
                    // The marker shows on every unit whose value equals currentUnit exactly, so
                    // any difference in case or spacing leaves it hidden.
                    helper.setVisible(R.id.widget_rfq_post_unit_selected, value == currentUnit)
                }
            }
        }
    }

    /**
     * Inserts the unit before the last entry, the custom unit item.
     */
    fun addCustomUnit(unit: QuantityUnit) {
        // mData.size - 1 is the custom row's index. For example, with 4 items the new unit lands
        // at index 3 and pushes the custom row to index 4.
        addData(mData.size - 1, unit)
    }
}
