package com.britevik.buyers.activity.favorite

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * One-argument reference bound to a fragment; calling it forwards the argument to that fragment's
 * contact.
 */
internal class ContactFunctionReference(receiver: BaseFavoriteFragment<*, *>) :
    FunctionReference(1, receiver), Function1<Any?, Unit> {
    override fun getName(): String = "contact"

    override fun getOwner(): KDeclarationContainer
            = Reflection.getOrCreateKotlinClass(BaseFavoriteFragment::class.java)

    override fun getSignature(): String = "contact(Ljava/lang/Object;)V"

    override fun invoke(p1: Any?) {
        (receiver as BaseFavoriteFragment<Any?>).contact(p1)
    }
}
