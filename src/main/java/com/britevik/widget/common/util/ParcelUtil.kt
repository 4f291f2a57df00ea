/*
 * Converts a Parcelable to raw bytes and back through a pooled Parcel, recycling it after each
 * use.
 */
package com.britevik.widget.common.util

import android.os.Parcel
import android.os.Parcelable

object ParcelUtil {

    @JvmStatic
    fun marshall(parcelable: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        parcelable.writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return bytes
    }

    @JvmStatic
    fun <T> unmarshall(bytes: ByteArray, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // Rewinds so the creator reads from the first byte rather than from where unmarshall left
        // the position.
        parcel.setDataPosition(0)
        val result = creator.createFromParcel(parcel)
        parcel.recycle()
        return result
    }
}
