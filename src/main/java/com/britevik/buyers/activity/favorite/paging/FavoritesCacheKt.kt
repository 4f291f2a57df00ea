package com.britevik.buyers.activity.favorite.paging

import android.arch.paging.DataSource

// Favorites handed over to the next initial load of a data source
private val cachedFavorites = mutableListOf<Any>()

fun DataSource<*, *>.getCachedFavorites(): MutableList<Any> {
    return cachedFavorites
}

fun getCachedFavorites(): MutableList<Any> {
    return cachedFavorites
}

fun DataSource<*, *>.hasCachedFavorites() : Boolean {
    return getCachedFavorites().isNotEmpty()
}

/**
 * Invalidation makes the paging list create a new source, whose initial load then serves this list
 * instead of the network.
 */
fun DataSource<*, *>.replaceCachedFavorites(list:List<Any>){
    getCachedFavorites().clear()
    getCachedFavorites().addAll(list)
    invalidate()
}
