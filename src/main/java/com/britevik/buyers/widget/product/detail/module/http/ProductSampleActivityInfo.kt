/*
 * Holds a campaign id and name as a Parcelable. writeToParcel writes both strings, and
 * createFromParcel fills a fresh instance from them through readFrom.
 */
package com.britevik.buyers.widget.product.detail.module.http

import android.os.Parcel
import android.os.Parcelable

/**
 * The sample campaign a product takes part in.
 */
class ProductSampleActivityInfo() : Parcelable {
    var activityId: String? = null
    var activityName: String? = null

    /**
     * Must read id then name, matching writeToParcel; otherwise the two strings land in each
     * other's fields.
     */
    private fun readFrom(parcel: Parcel) = apply {
        activityId = parcel.readString()
        activityName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityId)
        parcel.writeString(activityName)
    }

    /**
     * Zero, as no file descriptors are written.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductSampleActivityInfo> {
        override fun createFromParcel(parcel: Parcel) = ProductSampleActivityInfo().readFrom(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ProductSampleActivityInfo>(size)
    }
}
