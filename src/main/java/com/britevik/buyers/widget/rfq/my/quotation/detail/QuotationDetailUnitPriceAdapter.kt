/*
 * Renders each quotation price tier as a row of a multi-type list. The row shows the tier's
 * minimum order, a shared order-type label and a unit-price line, which is built from the three
 * strings passed to the constructor plus the tier's own price.
 */
package com.britevik.buyers.widget.rfq.my.quotation.detail

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationPrice

class QuotationDetailUnitPriceAdapter(mDatas: MutableList<QuotationPrice>, var minOrderType: String, var unitPriceType: String, var prodShipmentType:String)
    : BaseMultiItemQuickAdapter<QuotationPrice, BaseViewHolder>(mDatas){
    init {
        // Maps item type -1 to the row layout, the only type this adapter registers.
        addItemType(-1, R.layout.widget_rfq_quotation_detail_unit_price_item)
    }

    override fun convert(helper: BaseViewHolder?, item: QuotationPrice?) {
        helper?.setText(R.id.tv_order_num, mContext.getString(R.string.widget_rfq_quote_detail_order_num, item?.minOrder))
        helper?.setText(R.id.tv_order_type, minOrderType)
        unitPriceType?.let {
            // Splits unitPriceType at its first "/": for "USD/Piece", price becomes "USD" and unit
            // becomes "/Piece", with the slash kept at the start of unit.
            val endIndex = it.indexOf("/", 0)
            val price = it.substring(0, endIndex)
            val startIndex = unitPriceType.indexOf("/", 0)
            val unit = unitPriceType.substring(startIndex, unitPriceType.length)
            // The prefix and the slash-led suffix go around the tier's price in the format string,
            // after prodShipmentType.
            helper?.setText(R.id.tv_unit_price, mContext.getString(R.string.widget_rfq_quote_detail_unit_price_content,prodShipmentType ?: "", price, item?.price, unit))
        }
    }
}
