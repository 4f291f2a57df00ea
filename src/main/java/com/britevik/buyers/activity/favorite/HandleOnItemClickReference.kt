/*
 * Forwards an item and a Number position, converted to Int, to the fragment's handleOnItemClick.
 */
package com.britevik.buyers.activity.favorite

internal class HandleOnItemClickReference(private val receiver: BaseFavoriteFragment<*, *>) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        (receiver as BaseFavoriteFragment<*, Any?>).handleOnItemClick(p1, (p2 as Number).toInt())
    }
}
