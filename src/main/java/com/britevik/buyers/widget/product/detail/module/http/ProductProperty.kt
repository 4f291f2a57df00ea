/*
 * Holds one property name and value as a Parcelable. writeToParcel writes both strings, and
 * createFromParcel reads them back into a new instance.
 */
package com.britevik.buyers.widget.product.detail.module.http

import android.os.Parcel
import android.os.Parcelable

/**
 * A name and value of a product's properties or trade conditions.
 */
class ProductProperty() : Parcelable {
    var pName: String? = null
    var pValue: String? = null

    /**
     * Reads in the order writeToParcel writes, name then value; changing either order alone would
     * swap the two fields.
     */
    private fun readFrom(parcel: Parcel) = apply {
        pName = parcel.readString()
        pValue = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pName)
        parcel.writeString(pValue)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductProperty> {
        override fun createFromParcel(parcel: Parcel) = ProductProperty().readFrom(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ProductProperty>(size)
    }
}
