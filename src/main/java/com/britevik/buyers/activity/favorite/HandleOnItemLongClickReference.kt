package com.britevik.buyers.activity.favorite

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class HandleOnItemLongClickReference(receiver: BaseFavoriteFragment<*, *>) :
    FunctionReference(2, receiver), Function2<Any?, Any?, Unit> {
    override fun getName(): String = "handleOnItemLongClick"

    override fun getOwner(): KDeclarationContainer
            = Reflection.getOrCreateKotlinClass(BaseFavoriteFragment::class.java)

    override fun getSignature(): String = "handleOnItemLongClick(Ljava/lang/Object;I)V"

    /**
     * The position arrives boxed as Any?, so it is cast to Number and narrowed to Int before
     * handleOnItemLongClick runs.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        (receiver as BaseFavoriteFragment<Any?>).handleOnItemLongClick(p1, (p2 as Number).toInt())
    }
}
