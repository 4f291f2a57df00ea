/*
 * Exposes DiscoverVideosFragment.videosWrapper as a mutable property reference bound to one
 * fragment. get and set read and write the property on the receiver, while name, owner and JVM
 * getter signature describe it for reflection.
 */
package com.britevik.buyers.activity.home.videos.discover

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class VideosWrapperReference(fragment: DiscoverVideosFragment) : MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (receiver as DiscoverVideosFragment).videosWrapper
    }

    /**
     * A value that is not a VideosWrapper throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as DiscoverVideosFragment).videosWrapper = value as VideosWrapper
    }

    override fun getName(): String {
        return "videosWrapper"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DiscoverVideosFragment::class.java)
    }

    override fun getSignature(): String {
        return "getVideosWrapper()Lcom/britevik/buyers/activity/home/videos/discover/VideosWrapper;"
    }
}
