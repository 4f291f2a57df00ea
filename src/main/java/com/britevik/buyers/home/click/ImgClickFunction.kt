/*
 * Acts as a bound function reference to DiscoverItemViewHolder's imgClick, usable wherever a
 * (View) -> Unit is expected. Its name, owner and signature describe the target for Kotlin
 * reflection, while invoke forwards the view to imgClickEntry with the captured holder.
 */
package com.britevik.buyers.home.click

import android.view.View
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * 对 DiscoverItemViewHolder 的 imgClick 方法的引用
 */
internal class ImgClickFunction(receiver: DiscoverItemViewHolder) :
    FunctionReference(1, receiver), (View) -> Unit {

    override val name: String
        get() = "imgClick"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DiscoverItemViewHolder::class.java)
    }

    /**
     * JVM descriptor for one View parameter and a void return.
     */
    override fun getSignature(): String {
        return "imgClick(Landroid/view/View;)V"
    }

    override fun invoke(view: View) {
        return DiscoverItemViewHolder.imgClickEntry(receiver as DiscoverItemViewHolder, view)
    }
}
