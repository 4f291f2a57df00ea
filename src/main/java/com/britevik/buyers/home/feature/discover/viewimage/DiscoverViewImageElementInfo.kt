package com.britevik.buyers.home.feature.discover.viewimage

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.britevik.buyers.home.module.discover.Product
import com.hw.ycshareelement.transition.ShareElementInfo

/**
 * A supplier's product image shared between the discover card and the image viewer.
 */
class DiscoverViewImageElementInfo : ShareElementInfo<Product> {

    constructor(view: View, data: Product?) : super(view, data)

    constructor(source: Parcel) : super(source)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverViewImageElementInfo> = DiscoverViewImageElementInfoCreator()
    }
}
