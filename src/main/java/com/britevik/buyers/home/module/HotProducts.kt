/*
 * Makes a hot category Parcelable by writing its three strings and its sub-category list in a
 * fixed order and reading them back in the same order.
 */
package com.britevik.buyers.home.module

import android.os.Parcel
import android.os.Parcelable
import com.britevik.widget.common.module.HotProductsSubCategory

/**
 * A hot category of the home feed with its sub-categories; travels to the landing pages in an
 * Intent.
 */
class HotProducts(var cateCode: String? = null,
                  var cateName: String? = null,
                  var cateImage: String? = null,
                  var subCates: ArrayList<HotProductsSubCategory>? = null) : Parcelable {

    /**
     * The reads must mirror writeToParcel exactly. The sub-category class loader lets the list's
     * items be unmarshalled, and a list written as null reads back as null.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString(),
            source.readArrayList(HotProductsSubCategory::class.java.classLoader) as ArrayList<HotProductsSubCategory>?)

    /**
     * 0 means no file descriptors among the contents.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cateCode)
        writeString(cateName)
        writeString(cateImage)
        @Suppress("UNCHECKED_CAST")
        writeList(subCates as MutableList<Any?>?)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotProducts> = object : Parcelable.Creator<HotProducts> {
            override fun createFromParcel(source: Parcel): HotProducts = HotProducts(source)
            override fun newArray(size: Int): Array<HotProducts?> = arrayOfNulls(size)
        }
    }
}
