/*
 * Holds three nullable strings and writes them to a Parcel in declaration order: code, name,
 * image. The Parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package com.britevik.widget.common.module

import android.os.Parcel
import android.os.Parcelable

/**
 * A sub-category of a home hot-products category: its code, name and picture.
 */
class HotProductsSubCategory(var cateCode: String? = null,
                             var cateName: String? = null,
                             var cateImage: String? = null) : Parcelable {

    /**
     * Delegates to the primary constructor and reads three strings, any of which may be null.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cateCode)
        writeString(cateName)
        writeString(cateImage)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which lets Android's Parcel lookup find it
         * on a Kotlin class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HotProductsSubCategory> = object : Parcelable.Creator<HotProductsSubCategory> {
            override fun createFromParcel(source: Parcel): HotProductsSubCategory = HotProductsSubCategory(source)
            override fun newArray(size: Int): Array<HotProductsSubCategory?> = arrayOfNulls(size)
        }
    }
}
