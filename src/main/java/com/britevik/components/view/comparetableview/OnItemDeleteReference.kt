/*
 * Turns a product id into the delete action that the activity's onItemDelete returns for it.
 */
package com.britevik.components.view.comparetableview

internal class OnItemDeleteReference(private val activity: CompareTableActivity) : (String) -> () -> Unit {
    override fun invoke(proid: String): () -> Unit {
        return activity.onItemDelete(proid)
    }


}
