package com.britevik.buyers.widget.rfq.post.attchment

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.callback.RfqViewCallback
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles
import java.io.File

/**
 * The attachments of a sourcing request: up to three files, the last place an empty one that
 * offers to add a file. Tapping it asks the form for the permissions; once granted, the buyer
 * picks the camera, the album or a file, and the result comes back through addAttachment or
 * onFilePicked into the tapped place.
 */
class RfqAttachmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var attachmentCallback: RfqViewCallback? = null
    var currentFile: RFQContentFiles? = null
    private val adapter = RfqAttachmentListAdapter(ArrayList())
    private val list: RecyclerView by lazy(RecyclerViewProvider(this))

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_rfq_view_attachment, this, true)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        adapter.setOnItemClickListener(AttachmentItemClickListener(this))
        adapter.addEmptyData()
    }

    fun bindRfqFragment(callback: RfqViewCallback) {
        attachmentCallback = callback
    }

    /**
     * Asks the form for the permissions the pickers need.
     */
    fun addAttachment() {
        attachmentCallback?.onRetry()
    }

    /**
     * A picked photo (or a file already uploaded, with its id) goes into the tapped place.
     */
    @JvmOverloads
    fun addAttachment(path: String?, displayView: View?, bitmap: Bitmap?, size: Long?, fileId: String? = null) {
        if (path.isNullOrEmpty()) return
        val file = RFQContentFiles()
        file.fileLocalPath = path
        file.fileName = File(path).name
        file.fileSize = size ?: 0L
        file.eFileId = fileId
        file.clickPosition = currentFile?.clickPosition ?: (adapter.data.indexOfFirst { it.isEmpty() }.takeIf { it >= 0 } ?: adapter.data.size)
        if (file.clickPosition >= adapter.data.size) adapter.addData(file) else adapter.updateItem(file)
        currentFile = null
    }

    fun onFilePicked(path: String?) {
        addAttachment(path, null, null, path?.let { File(it).length() })
    }

    fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>?) {
        val items = arrayOf(context.getString(R.string.attachment_from_camera), context.getString(R.string.attachment_from_gallery),
                context.getString(R.string.attachment_from_file))
        AlertDialog.Builder(context).setItems(items) { _, which ->
            when (which) {
                0 -> attachmentCallback?.onSubmitClick()
                1 -> attachmentCallback?.onReset()
                else -> attachmentCallback?.onCancel()
            }
        }.show()
    }

    fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>?) {
        currentFile = null
    }

    /**
     * The files the buyer added, without the empty place.
     */
    fun getAttachments(): ArrayList<RFQContentFiles> = ArrayList(adapter.data.filter { !it.isEmpty() })

    fun setAttachments(files: ArrayList<RFQContentFiles>?) {
        adapter.setItem(ArrayList(files?.filter { !it.isEmpty() } ?: emptyList()))
    }
}
