/*
 * Returns a video Listing's pagedList LiveData; as a Function it fits as the mapper in a
 * Transformations.switchMap over video Listing values.
 */
package com.britevik.buyers.home.feature.viewmodel

import android.arch.core.util.Function
import android.arch.lifecycle.LiveData

import android.arch.paging.PagedList

import com.britevik.buyers.home.paging.Listing
import com.britevik.buyers.home.module.video.VideoItem

internal object VideoPostsMapper : Function<Listing<VideoItem>, LiveData<PagedList<VideoItem>>> {
    override fun apply(input: Listing<VideoItem>): LiveData<PagedList<VideoItem>> {
        return input.pagedList
    }
}
