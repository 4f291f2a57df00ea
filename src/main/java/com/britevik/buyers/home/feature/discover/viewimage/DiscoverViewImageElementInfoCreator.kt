/*
 * Rebuilds DiscoverViewImageElementInfo objects from a Parcel through their Parcel constructor,
 * and makes arrays for typed parcel reads.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.os.Parcel
import android.os.Parcelable

@Suppress("CREATOR_TYPE_MISMATCH")
internal class DiscoverViewImageElementInfoCreator: Parcelable.Creator<DiscoverViewImageElementInfo> {
    override fun createFromParcel(source: Parcel): DiscoverViewImageElementInfo{
        return DiscoverViewImageElementInfo(source)
    }

    override fun newArray(size: Int): Array<DiscoverViewImageElementInfo?> {
        // Every slot starts as null and is filled by the caller.
        return arrayOfNulls(size)
    }
}
