/*
 * Holds one product video and turns its price data into a two-colored label. It is Parcelable
 * through twelve strings written and read in the same order. Its favorite state is kept as the
 * strings 1 and 0.
 */
package com.britevik.buyers.home.module.video

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.britevik.buyers.home.R

/**
 * A product video of the videos tab.
 */
class VideoItem(val videoId: String? = null,
                val prodId: String? = null,
                val comId: String? = null,
                val prodName: String? = null,
                val videoImageUrl: String? = null,
                val azureVideoUrl: String? = null,
                val videoType: String? = null,
                val viewTimes: String? = null,
                val fobPrice: String? = null,
                val prodUnit: String? = null,
                val minOrder: String? = null,
                var favoFlag: String? = "0") : Parcelable {

    /**
     * The positions must mirror writeToParcel; a mismatch shifts every later field.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString())

    /**
     * Only 1 counts as favorite; null, 0 or anything else reads as false.
     */
    fun hasFavorite() = favoFlag == "1"

    fun setFavorite(favorite: Boolean) {
        // Stored as 1 or 0 so hasFavorite and the parceled string agree.
        favoFlag = if (favorite) "1" else "0"
    }

    /**
     * The price and its unit when there is a price, else the minimum order; the value part takes
     * [valueColor], the rest [otherColor].
     */
    fun getPriceOrMinOrder(context: Context, valueColor: Int, otherColor: Int = valueColor): CharSequence {
        val value: String
        val text: String
        // An empty string counts as no price, the same as null.
        if (!TextUtils.isEmpty(fobPrice)) {
            value = fobPrice!!
            // For example, fobPrice 12.50 and prodUnit Piece give 12.50/Piece: characters 0 to 5
            // take valueColor and 5 to 11 take otherColor. Without a unit the text is just the
            // price and the second span is empty.
            text = if (TextUtils.isEmpty(prodUnit)) value else "$value/$prodUnit"
            val span = SpannableString(text)
            // Both colors are color resource ids resolved through ContextCompat, not ARGB values.
            span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, valueColor)), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, otherColor)), value.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return span
        }
        val label = context.getString(R.string.widget_home_youmaylike_minorder)
        // In this branch the label takes otherColor and the minimum order takes valueColor, the
        // reverse of the price branch; a null minOrder leaves only the label.
        text = label + (minOrder ?: "")
        val span = SpannableString(text)
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, otherColor)), 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, valueColor)), label.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(videoId)
        writeString(prodId)
        writeString(comId)
        writeString(prodName)
        writeString(videoImageUrl)
        writeString(azureVideoUrl)
        writeString(videoType)
        writeString(viewTimes)
        writeString(fobPrice)
        writeString(prodUnit)
        writeString(minOrder)
        writeString(favoFlag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoItem> = object : Parcelable.Creator<VideoItem> {
            override fun createFromParcel(source: Parcel): VideoItem = VideoItem(source)
            override fun newArray(size: Int): Array<VideoItem?> = arrayOfNulls(size)
        }
    }
}
