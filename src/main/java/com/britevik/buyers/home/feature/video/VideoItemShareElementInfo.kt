/*
 * Carries a view and an optional Parcelable payload through the shared-element transition library.
 * The Parcel constructor and CREATOR let the system rebuild it after it crosses an Intent, and
 * @JvmField exposes CREATOR as the static field Android looks up.
 */
package com.britevik.buyers.home.feature.video

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.hw.ycshareelement.transition.ShareElementInfo

/**
 * The video thumbnail shared between the list and the player, with the video it shows.
 */
class VideoItemShareElementInfo : ShareElementInfo<Parcelable> {

    constructor(view: View, data: Parcelable?) : super(view, data)

    constructor(source: Parcel) : super(source)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoItemShareElementInfo> = object : Parcelable.Creator<VideoItemShareElementInfo> {
            override fun createFromParcel(source: Parcel) = VideoItemShareElementInfo(source)
            override fun newArray(size: Int): Array<VideoItemShareElementInfo?> = arrayOfNulls(size)
        }
    }
}
