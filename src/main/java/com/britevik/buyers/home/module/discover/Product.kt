/*
 * Makes a discover-page product Parcelable by writing its seven strings in a fixed order and
 * reading them back in that order.
 */
package com.britevik.buyers.home.module.discover

import android.os.Parcel
import android.os.Parcelable

/**
 * A product of a supplier card on the discover page.
 */
class Product(var prodId: String? = null,
              var prodName: String? = null,
              var prodImgUrl: String? = null,
              var fobPrice: String? = null,
              var prodUnit: String? = null,
              var minOrder: String = "",
              var favoFlag: String? = "0") : Parcelable {

    /**
     * A null minOrder read back becomes empty, so the property stays non-null. favoFlag keeps a
     * null read as null instead of its default 0.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString() ?: "", source.readString())

    override fun describeContents() = 0

    /**
     * The order must match the Parcel constructor field by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(prodId)
        writeString(prodName)
        writeString(prodImgUrl)
        writeString(fobPrice)
        writeString(prodUnit)
        writeString(minOrder)
        writeString(favoFlag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(source: Parcel): Product = Product(source)
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }
}
