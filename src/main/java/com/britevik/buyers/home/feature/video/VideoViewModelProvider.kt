/*
 * A callable that builds a new VideoViewModel through its no-argument constructor on every call,
 * with nothing cached between calls.
 */
package com.britevik.buyers.home.feature.video

import android.arch.lifecycle.ViewModelProvider
import com.britevik.buyers.home.feature.viewmodel.VideoViewModel

internal object VideoViewModelProvider : () -> VideoViewModel {

    override fun invoke(): VideoViewModel {
        return ViewModelProvider.NewInstanceFactory().create(VideoViewModel::class.java)
    }
}
