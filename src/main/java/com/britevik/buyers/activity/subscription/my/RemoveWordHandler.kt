package com.britevik.buyers.activity.subscription.my

import com.britevik.widget.dialog.LoadingDialog

internal class RemoveWordHandler(
        private val owner: ListBindingBlockZero
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        LoadingDialog.getInstance().dismiss()
        val words = owner.owner.owner.words
        // Removes every entry with the deleted word's id, duplicates included, before the adapter refresh.
        val word = words.filter { it.alertId == owner.owner.wordId }
        words.removeAll(word)
        owner.owner.owner.adapter.notifyDataSetChanged()
        owner.owner.owner.view.checkAddBtnShow(owner.owner.owner.words.size >= 3)
    }
}
