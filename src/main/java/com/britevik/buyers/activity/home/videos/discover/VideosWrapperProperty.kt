/*
 * Property reference to the fragment's videosWrapper. get and set read and write that property on
 * the receiver, while name, owner and signature describe it to Kotlin reflection.
 */
package com.britevik.buyers.activity.home.videos.discover

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class VideosWrapperProperty(receiver: DiscoverVideosFragment) : MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as DiscoverVideosFragment).videosWrapper
    }

    /**
     * A null value, or one that is not a VideosWrapper, makes this cast throw.
     */
    override fun set(value: Any?) {
        (receiver as DiscoverVideosFragment).videosWrapper = value as VideosWrapper
    }

    override val name: String
        get() = "videosWrapper"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(DiscoverVideosFragment::class.java)

    override fun getSignature(): String =
        "getVideosWrapper()Lcom/britevik/buyers/activity/home/videos/discover/VideosWrapper;"
}
