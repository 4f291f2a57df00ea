/*
 * Binds Questionnaire items into a multi-type list, picking a row layout from each item's itemType
 * and styling rows from resource names stored on the item. Selection lives on the items:
 * isSelected and canClicked are flipped by setSelected and setSourceTypeItemUnClicked. Neither of
 * those redraws anything, so callers must call notifyDataSetChanged afterwards for convert to
 * restyle the rows. Each bound row gets a ReasonClickListener on its content area. Hosts can
 * register onAdapterClickListener; SourceTypeFragment does this to recount the selection.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.Questionnaire
import com.britevik.buyers.home.util.ShapeDrawableFactory
import com.britevik.widget.common.util.ResourceIds

class QuestionnaireAdapter(datas: List<Questionnaire>) : BaseMultiItemQuickAdapter<Questionnaire, BaseViewHolder>(datas) {

    /**
     * Maps each item type to its row layout, and the base adapter picks the layout from
     * item.itemType; both reason types share one layout.
     */
    init {
        addItemType(TYPE_SOURCE_REASON, R.layout.item_questionnaire_source_reason)
        addItemType(TYPE_SOURCE_REASON_SECOND, R.layout.item_questionnaire_source_reason)
        addItemType(TYPE_SOURCE_TYPE, R.layout.item_questionnaire_source_type)
        addItemType(TYPE_REASON_B, R.layout.item_questionnaire_source_reason_b)
    }

    /**
     * Returns a new list of the flagged items in adapter order, or an empty list when there is no
     * data.
     */
    fun getSelectedList(): List<Questionnaire> {
        if (data.isNullOrEmpty()) {
            return ArrayList()
        }
        return data.filter { it.isSelected }
    }

    override fun convert(helper: BaseViewHolder?, item: Questionnaire?) {
        if (item == null) {
            return
        }
        val isSelected = item.isSelected
        val canBeClickedEnable = item.canClicked

        val titleTv: TextView? = helper?.getView(R.id.tv_content)
        titleTv?.text = item.getCatNameByLanguage()
        when (item.itemType) {
            TYPE_SOURCE_REASON, TYPE_SOURCE_REASON_SECOND -> {
                helper?.setVisible(R.id.iv_is_selected, isSelected)
                // A negative resource id counts as not found and falls back to the black tick
                // background.
                val res = ResourceIds.getDrawableId(mContext, item.selectedArrowId)
                helper?.setBackgroundRes(R.id.iv_is_selected, if (res >= 0) res else R.drawable.bg_questionnaire_is_selected_black)

                // Unselected text uses textColorStr, which Color.parseColor must be able to parse,
                // for example "#333333", or binding throws.
                titleTv?.setTextColor(if (isSelected) mContext.resources.getColor(R.color.white) else Color.parseColor(item.textColorStr))
                titleTv?.setBackgroundResource(ResourceIds.getDrawableId(mContext, item.backGroundStr))
                titleTv?.isSelected = item.isSelected
            }
            TYPE_SOURCE_TYPE -> {
                helper?.setVisible(R.id.iv_is_selected, isSelected)
                val res = ResourceIds.getDrawableId(mContext, item.selectedArrowId)
                helper?.setBackgroundRes(R.id.iv_is_selected, if (res >= 0) res else R.drawable.bg_questionnaire_is_selected_black)

                helper?.setBackgroundRes(R.id.iv_icon, ResourceIds.getDrawableId(mContext, item.backGroundStr))

                // Resets the overlay and enabled state first because rows are recycled; otherwise
                // a reused row would keep another item's disabled overlay.
                helper?.setVisible(R.id.view_not_clicked, false)
                helper?.getView<RelativeLayout>(R.id.rl_content)?.isEnabled = true
                if (!canBeClickedEnable) {
                    // 选中数量达到上限后，未选的项设置不可再点击
                    helper?.setBackgroundRes(R.id.view_not_clicked, R.drawable.bg_questionnaire_round_frame_white_unclicked)
                    helper?.setVisible(R.id.view_not_clicked, true)
                    helper?.getView<RelativeLayout>(R.id.rl_content)?.isEnabled = false
                } else if (isSelected) {
                    helper?.setBackgroundRes(R.id.view_not_clicked, R.drawable.bg_questionnaire_round_frame_black_selected)
                    helper?.setVisible(R.id.view_not_clicked, true)
                }
            }
            TYPE_REASON_B -> {
                val res = ResourceIds.getDrawableId(mContext, item.selectedArrowId)
                // The item's own arrow is shown only when it resolves and the item is selected;
                // every other case shows the unselected arrow.
                helper?.setBackgroundRes(R.id.iv_selected, if (res >= 0 && isSelected) res else R.drawable.bg_questionnaire_reason_b_unselected_arrow)

                val bgColorRes = ResourceIds.getColorId(mContext, item.backGroundStr)
                // Selected rows use the item's color when it resolves; all other rows use
                // color_edf0f2. Both get rounded corners of dp_3.
                titleTv?.setBackgroundDrawable(ShapeDrawableFactory.createRoundedDrawable(mContext, if (bgColorRes >= 0 && isSelected) bgColorRes else R.color.color_edf0f2, R.dimen.dp_3))

                titleTv?.setTextColor(mContext.resources.getColor(if (isSelected) R.color.white else R.color.color_222222))
            }
        }
        // The listener is rebuilt on each bind so it captures the item and holder currently shown
        // in this row.
        helper?.getView<RelativeLayout>(R.id.rl_content)?.setOnClickListener(ReasonClickListener(this, item, helper))
    }

    /**
     * Sets the flag on every item whose type matches; it does not notify the list.
     */
    fun setSelected(itemType: Int, isSelected: Boolean) {
        if (data.isNullOrEmpty()) {
            return
        }

        data.forEach {
            if (itemType == it.itemType) {
                it.isSelected = isSelected
            }
        }
    }

    /**
     * Only unselected items change, so selected items keep their current canClicked value; it does
     * not notify the list.
     */
    fun setSourceTypeItemUnClicked(canClicked: Boolean) {
        if (data.isNullOrEmpty()) {
            return
        }
        data.forEach {
            if (!it.isSelected) {
                it.canClicked = canClicked
            }
        }
    }

    var onAdapterClickListener: OnAdapterClickListener? = null

    interface OnAdapterClickListener {
        fun onSourceTypeClicked(helper: BaseViewHolder, item: Questionnaire)
    }

    companion object {
        public const val TYPE_SOURCE_REASON = 100
        public const val TYPE_SOURCE_REASON_SECOND = 101
        public const val TYPE_SOURCE_TYPE = 102
        public const val TYPE_REASON_B = 103
    }
}
