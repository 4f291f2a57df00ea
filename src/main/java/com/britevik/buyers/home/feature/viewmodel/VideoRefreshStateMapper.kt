/*
 * Returns a video Listing's refreshState LiveData; as a Function it fits as the mapper in a
 * Transformations.switchMap over video Listing values.
 */
package com.britevik.buyers.home.feature.viewmodel

import android.arch.core.util.Function
import android.arch.lifecycle.LiveData

import com.britevik.buyers.home.paging.Listing
import com.britevik.buyers.home.paging.NetworkState
import com.britevik.buyers.home.module.video.VideoItem

internal object VideoRefreshStateMapper : Function<Listing<VideoItem>, LiveData<NetworkState>> {
    override fun apply(input: Listing<VideoItem>): LiveData<NetworkState> {
        return input.refreshState
    }
}
