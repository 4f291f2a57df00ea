/*
 * Supplies a DiscoverViewModel as a no-argument function. Each call makes a new instance through
 * NewInstanceFactory, which needs a public no-argument constructor.
 */
package com.britevik.buyers.home.click

import android.arch.lifecycle.ViewModelProvider
import com.britevik.buyers.home.feature.viewmodel.DiscoverViewModel

object DiscoverViewModelProvider : () -> DiscoverViewModel {
    override fun invoke(): DiscoverViewModel {
        return ViewModelProvider.NewInstanceFactory()
                .create(DiscoverViewModel::class.java)
    }
}
