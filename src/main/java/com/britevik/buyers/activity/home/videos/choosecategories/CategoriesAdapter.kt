package com.britevik.buyers.activity.home.videos.choosecategories

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.category.Category
import com.britevik.buyers.activity.event.IntentKeys

/**
 * One adapter class serves both lists; each item's itemType picks the layout registered in init.
 */
class CategoriesAdapter(var datas: MutableList<Category>) : BaseMultiItemQuickAdapter<Category, BaseViewHolder>(datas) {

    // Constants used to define list item layout
    companion object {
        const val TYPE_TOP_CATEGORY = 1
        const val TYPE_SEC_CATEGORY = 2
    }

    init {
        // Define layouts for different category types
        addItemType(TYPE_TOP_CATEGORY, R.layout.item_top_categories)
        addItemType(TYPE_SEC_CATEGORY, R.layout.item_sec_categories)
    }

    override fun convert(helper: BaseViewHolder, item: Category) {
        // Items whose itemType is neither constant are left unbound.
        when (item.itemType) {
            // order must be a valid index into IntentKeys.CATEGORY_ICONS, or binding throws.
            TYPE_TOP_CATEGORY -> {
                // Display the category name depended on users language
                helper.setText(R.id.category_name, item.catNameByLanguage)

                //Load category icon according to category index
                helper.setBackgroundRes(R.id.catogory_icon, IntentKeys.CATEGORY_ICONS[item.order.toInt()])

                // Display number of selected sub-categories 
                if (item.subSelectedNum > 0) {
                    // Add number of selected and available number of sub-categories
                    val selectText = mContext.getString(R.string.selected_num, item.subSelectedNum, item.subCateNum)
                    val spannableString = SpannableString(selectText)
                    val spanColor = mContext.resources.getColor(R.color.color_2e8ae6)

                    // Colours the selected count, assuming it starts at index 1 of the text; for
                    // count 12 this colours characters 1 and 2 (end 3 is exclusive).
                    spannableString.setSpan(
                            ForegroundColorSpan(spanColor),
                            1, item.subSelectedNum.toString().length+1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.setText(R.id.select_num, spannableString)
                } else {
                    helper.setText(R.id.select_num, mContext.getString(R.string.total_num, item.subCateNum))
                }
            }
            TYPE_SEC_CATEGORY -> {
                helper.setText(R.id.category_name_view, item.catNameByLanguage)
                // Show selected mark to indicate sub-category is selected
                helper.setVisible(R.id.iv_selected, item.chooseFlag)
            }
        }
    }

}
