/*
 * Shows a bottom sheet grid of share channels and reports the user's choice to a
 * ShareResultCallback. Construction inflates the layout and fills a four-column grid from a fixed
 * item list. It also wires three listener objects that reach back into this class through the
 * internal dialog and shareListener fields. Tapping a channel gives onComplete followed by a
 * dismiss; the cancel text, or any other cancel of the sheet, gives onCancel. show() displays the
 * sheet and hands it to VdsAgent.
 */
package com.britevik.components.share

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import com.growingio.android.sdk.agent.VdsAgent
import com.britevik.components.R
import com.britevik.components.module.ShareDialogItem
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.bean.SHARE_MEDIA.*
import java.util.ArrayList

class ShareDialog(private val context: Context, internal val shareListener: ShareResultCallback) {
    internal val dialog: BottomSheetDialog = BottomSheetDialog(context)
    private var recyclerView: RecyclerView? = null
    private var cancelView: TextView? = null
    private var adapter: ShareDialogAdapter? = null

    /**
     * Kotlin runs initialisers in declaration order, so this block runs after dialog and the three
     * null-initialised fields above it. If those fields were declared below this block, their "=
     * null" would reset them after initViews had set them.
     */
    init {
        initViews()
    }

    private fun initViews() {
        val decorView = LayoutInflater.from(context).inflate(R.layout.components_dialog_share, null)
        recyclerView = decorView.findViewById(R.id.components_share_list)
        cancelView = decorView.findViewById(R.id.components_share_dialog_cancel)
        cancelView?.setOnClickListener(CancelClickListener(this))
        // Four columns, so the six items from createItems lay out as a row of four and a row of
        // two.
        recyclerView?.layoutManager = GridLayoutManager(context, 4)
        adapter = ShareDialogAdapter(createItems())
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener(ItemClickListener(this))
        dialog.setContentView(decorView)
        // Set on the dialog rather than on the cancel text, so that every cancel path, not only
        // the button, reaches onCancel.
        dialog.setOnCancelListener(CancelListener(this))
    }

    /**
     * List order decides grid position. Each item pairs an icon, a label and the SHARE_MEDIA value
     * that ItemClickListener later passes to onComplete.
     */
    private fun createItems():ArrayList<ShareDialogItem> {
        val items = ArrayList<ShareDialogItem>()
        items.add(ShareDialogItem(R.drawable.ic_share_whatsapp, R.string.share_channel_whatsapp, WHATSAPP))
        items.add(ShareDialogItem(R.drawable.ic_share_facebook, R.string.share_channel_facebook, FACEBOOK))
        items.add(ShareDialogItem(R.drawable.ic_share_twitter, R.string.share_channel_twitter, TWITTER))
        items.add(ShareDialogItem(R.drawable.ic_share_pinterest, R.string.share_channel_pinterest, PINTEREST))
        items.add(ShareDialogItem(R.drawable.ic_share_wechat, R.string.share_channel_wechat, WEIXIN))
        items.add(ShareDialogItem(R.drawable.ic_share_email, R.string.share_channel_email, EMAIL))
        return items
    }

    fun show() {
        // Skips both the show and the tracking when the sheet is already visible, so repeated
        // calls record a single display.
        if (!dialog.isShowing) {
            val shownDialog: Dialog = dialog
            shownDialog.show()
            // GrowingIO tracking of the shown window
            var tracked = false
            if (VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                            "android/app/Dialog")) {
                VdsAgent.showDialog(shownDialog)
                tracked = true
            }
            if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                            "android/widget/Toast")) {
                VdsAgent.showToast(shownDialog as Any as Toast)
                tracked = true
            }
            if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                            "android/app/TimePickerDialog")) {
                VdsAgent.showDialog(shownDialog as TimePickerDialog)
                tracked = true
            }
            if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                            "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu(shownDialog as Any as PopupMenu)
            }
        }
    }
}
