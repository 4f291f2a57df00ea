/*
 * Handles a long press on a history row by setting up a yes/no dialog with a delete message.
 * Confirming it deletes the record by id. Only if at least one row was removed does the presenter
 * signal the change and reload the list.
 */
package com.britevik.buyers.activity.history

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.R
import com.britevik.components.db.BuyerDBHelper
import com.britevik.components.module.db.ProductHistory
import com.britevik.widget.dialog.BaseDialog
import com.britevik.widget.dialog.TwoBtnDialog

class ProductHistoryLongClickListener(private val activity: ProductHistoryActivity) : BaseQuickAdapter.OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, pos: Int): Boolean {
        // A null adapter or an item that is not a ProductHistory makes this cast throw before any
        // dialog is built.
        val history = adapter?.getItem(pos) as ProductHistory
        TwoBtnDialog(activity)
                .setCancelText(activity.getString(R.string.no))
                .setConfirmText(activity.getString(R.string.yes))
                .setWidth(285)
                .setConfirmListener(object : BaseDialog.OnButtonClickListener {
                    override fun onClick() {
                        if (BuyerDBHelper.getInstance().delete("producthistory", "id=?",
                                        arrayOf(history.id)) > 0) {
                            // notifyDataChanged runs before refreshList, and neither runs when the
                            // delete removed no rows.
                            activity.getPresenter()?.notifyDataChanged()
                            activity.getPresenter()?.refreshList()
                        }
                    }
                }).setContentMessage(activity.getString(R.string.mic_delete))
        // Returning true consumes the long press, so no other click handling follows.
        return true
    }
}
