/*
 * Reacts to taps in the unit list. A predefined unit ends the activity and returns that unit's
 * value as the result. The custom-unit row opens the dialog for entering a new unit instead.
 */
package com.britevik.buyers.widget.rfq.post.unit

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.rfq.module.multitype.unit.QuantityUnit
import com.britevik.buyers.widget.rfq.module.multitype.unit.QuantityUnitType

/**
 * Monitor User ItemClick Action, to handle Selected Action
 */
internal class ItemClickListener(private val activity: QuantityUnitActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        // Every row is cast to QuantityUnitType, so a row of any other type would throw
        // ClassCastException.
        adapter.getItem(position).let { it as QuantityUnitType }.run item@{
            when (this.itemType) {
                QuantityUnitType.UNIT_ITEM -> {//select a exist unit
                    Intent().run {
                        // Returns the unit's value, not its display name, under the same key that
                        // LatestUnitProvider reads from the launching intent.
                        putExtra("latestQuantityUnit", (this@item as QuantityUnit).value)
                    }.run {
                        activity.setResult(Activity.RESULT_OK, this)
                        activity.finish()
                    }
                }
                QuantityUnitType.CUSTOM_UNIT -> {//show add custom unit dialog
                    activity.showCustomUnitDialog()
                }
            }
        }
    }
}
