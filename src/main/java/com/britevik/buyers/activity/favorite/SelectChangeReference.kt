package com.britevik.buyers.activity.favorite

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Zero-argument reference bound to a fragment; calling it runs that fragment's onSelectChange.
 */
internal class SelectChangeReference(receiver: BaseFavoriteFragment<*, *>) :
    FunctionReference(0, receiver), Function0<Unit> {
    override fun getName(): String = "onSelectChange"

    override fun getOwner(): KDeclarationContainer
            = Reflection.getOrCreateKotlinClass(BaseFavoriteFragment::class.java)

    override fun getSignature(): String = "onSelectChange()V"

    override fun invoke() {
        (receiver as BaseFavoriteFragment<*, *>).onSelectChange()
    }
}
