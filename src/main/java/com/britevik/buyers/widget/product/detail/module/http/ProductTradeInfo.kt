/*
 * Holds a product's trade terms (price quotations, trade conditions, minimum order text and units)
 * and turns the quotations into display price strings. When there are no quotations, the price
 * methods fall back to the negotiable string resource. Parceling writes the fields in a fixed
 * order, and CREATOR rebuilds an instance by reading them back in that same order through
 * readFrom. When the quotation list has several entries, both price methods sort it in place, so
 * calling either one reorders the stored list.
 */
package com.britevik.buyers.widget.product.detail.module.http

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.britevik.components.R
import com.britevik.components.module.ProductPrice
import com.britevik.widget.common.base.ApplicationContextHolder
import com.britevik.widget.common.util.CommonUtils

class ProductTradeInfo() : Parcelable {
    var fobPriceWithoutUnit: String? = null
    var minOrderUnit: String? = null
    var priceUnit: String? = null
    var quotation: ArrayList<ProductPrice>? = null
    var tradeCondition: ArrayList<ProductProperty>? = null
    var minOrderInfo: String? = null
    var pricePackingUnit: String? = null

    /**
     * Returns this so createFromParcel can chain it onto a fresh instance. The read order must
     * mirror writeToParcel exactly, or fields receive each other's values.
     */
    private fun readFrom(parcel: Parcel) = apply {
        fobPriceWithoutUnit = parcel.readString()
        minOrderUnit = parcel.readString()
        priceUnit = parcel.readString()
        quotation = parcel.createTypedArrayList(ProductPrice.CREATOR)
        tradeCondition = parcel.createTypedArrayList(ProductProperty.CREATOR)
        minOrderInfo = parcel.readString()
        pricePackingUnit = parcel.readString()
    }

    private fun getNegotiableString(): String {
        return ApplicationContextHolder.getAppContext().getString(R.string.widget_product_detail_negotiable)
    }

    /**
     * A null or empty list gives the negotiable string, and a single price of "-1" gives null.
     * Otherwise the result is priceUnit followed by one price or a min-max pair. For example,
     * prices 5, 2 and 9 with unit "$" sort to 2, 5, 9, giving "$" + formatted 2 + "-" + formatted
     * 9.
     */
    fun getPriceText(): String? {
        if (quotation == null) {
            return getNegotiableString()
        } else if (quotation!!.size == 0) {
            return getNegotiableString()
        } else if (quotation!!.size == 1) {
            if (TextUtils.equals("-1", quotation!![0].price)) {
                return null
            } else {
                return String.format(priceUnit + "%s", CommonUtils.formatNumber(quotation!![0].price))
            }
        } else {
            // Sort ascending by numeric price
            quotation!!.sortWith(Comparator { o1, o2 ->
                val diff = o1.toPriceDouble() - o2.toPriceDouble()
                // The comparator maps the sign of the difference, so a fractional gap such as 0.5
                // still orders the entries instead of truncating to 0.
                if (diff < 0) -1 else if (diff > 0) 1 else 0
            })
            return String.format(priceUnit + "%s-%s", CommonUtils.formatNumber(quotation!![0].price), CommonUtils.formatNumber(quotation!![quotation!!.size - 1].price))
        }
    }

    fun getMinOrder(): String {
        // Callers get an empty string rather than null.
        return minOrderInfo ?: ""
    }

    /**
     * Unlike getPriceText, this adds no unit and turns a single "-1" into the negotiable string. A
     * single "10-20" is split and each side formatted separately.
     */
    fun getRangePrice(): String {
        if (quotation == null) {
            return getNegotiableString()
        } else if (quotation!!.size == 0) {
            return getNegotiableString()
        } else if (quotation!!.size == 1) {
            if (TextUtils.equals("-1", quotation!![0].price)) {
                return getNegotiableString()
            }
            val rangePrice = quotation!![0].price
            if (rangePrice.isNullOrEmpty() || !rangePrice.contains("-")) {
                return CommonUtils.formatNumber(rangePrice)
            }
            val prices = rangePrice.split("-")
            if (prices.size == 2) {
                return String.format("%s-%s", CommonUtils.formatNumber(prices[0]), CommonUtils.formatNumber(prices[1]))
            }
            // Any other split result falls through to the sorted range below
        }
        // Sort ascending by numeric price
        quotation!!.sortWith(Comparator { o1, o2 ->
            val diff = o1.toPriceDouble() - o2.toPriceDouble()
            if (diff < 0) -1 else if (diff > 0) 1 else 0
        })
        // With a single entry whose split gave other than two parts, both ends come from that same
        // entry.
        return String.format("%s-%s", CommonUtils.formatNumber(quotation!![0].price), CommonUtils.formatNumber(quotation!![quotation!!.size - 1].price))
    }

    /**
     * The write order here must match readFrom.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fobPriceWithoutUnit)
        parcel.writeString(minOrderUnit)
        parcel.writeString(priceUnit)
        // A null list is written with a marker, so createTypedArrayList restores it as null.
        parcel.writeTypedList(quotation)
        parcel.writeTypedList(tradeCondition)
        parcel.writeString(minOrderInfo)
        parcel.writeString(pricePackingUnit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductTradeInfo> {
        override fun createFromParcel(parcel: Parcel): ProductTradeInfo {
            // Starts from the empty constructor and then fills every field from the parcel.
            return ProductTradeInfo().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<ProductTradeInfo?> {
            return arrayOfNulls(size)
        }
    }


}
