package com.britevik.buyers.activity.subscription.my

import com.britevik.widget.dialog.LoadingDialog

internal class RemoveWordHandler(
        private val owner: SubscribeConfigurator
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        LoadingDialog.instance.dismiss()
        val words = owner.owner.owner.words
        // Removes every entry with that alertId, duplicates included, before the adapter refresh.
        val word = words.filter { it.alertId == owner.owner.alertId }
        words.removeAll(word)
        owner.owner.owner.adapter.notifyDataSetChanged()
        owner.owner.owner.getView().setEmptyVisible(owner.owner.owner.words.size >= 3)
    }
}
