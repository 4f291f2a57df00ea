package com.britevik.buyers.activity.favorite

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class HandleOnItemClickReference(receiver: BaseFavoriteFragment<*, *>) :
    FunctionReference(2, receiver), Function2<Any?, Any?, Unit> {
    override fun getName(): String = "handleOnItemClick"

    override fun getOwner(): KDeclarationContainer
            = Reflection.getOrCreateKotlinClass(BaseFavoriteFragment::class.java)

    override fun getSignature(): String = "handleOnItemClick(Ljava/lang/Object;I)V"

    /**
     * The position arrives boxed as Any?, so it is cast to Number and narrowed to Int before
     * handleOnItemClick runs.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        (receiver as BaseFavoriteFragment<Any?>).handleOnItemClick(p1, (p2 as Number).toInt())
    }
}
