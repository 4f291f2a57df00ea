/*
 * Backs the attachment grid. Each RFQContentFiles row shows a picture thumbnail, a file icon with
 * its name, or an add placeholder when it has neither URL nor local path. Filled rows get a delete
 * button tagged with their adapter position, which DeleteClickListener reads. After a removal, a
 * replacement or a full reset, addEmptyData keeps one trailing placeholder while the list has
 * fewer than three items.
 */
package com.britevik.buyers.widget.rfq.post.attchment

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles
import com.britevik.widget.common.util.ImageLoaderUtil

class RfqAttachmentListAdapter(dataList: ArrayList<RFQContentFiles>): BaseQuickAdapter<RFQContentFiles, BaseViewHolder>(R.layout.widget_rfq_view_attachment_item, dataList) {
    /**
     * One listener is shared by every row; the row it deletes comes from the clicked view's tag.
     */
    private val deleteClick = DeleteClickListener(this)

    override fun convert(helper: BaseViewHolder, item: RFQContentFiles) {
        // The remote URL takes priority, so an item that has both a URL and a local path is drawn
        // from the URL.
        if (!TextUtils.isEmpty(item.fileUrl)) {
            if (item.isPic()) {
                ImageLoaderUtil.displayImage(mContext,item.fileUrl,helper.getView(R.id.content) as ImageView)
                helper.setVisible(R.id.file_name, false)
            } else {
                helper.setBackgroundRes(R.id.content,R.drawable.ic_attachment_file)
                helper.getView<ImageView>(R.id.content).setImageDrawable(null)
                item.fileName?.let {
                    helper.setText(R.id.file_name,it)
                    helper.setVisible(R.id.file_name,true)
                }
            }
            // The tag is rewritten on every bind, so it holds the position the row had when it was
            // last bound.
            helper.setVisible(R.id.delete,true)
            (helper.getView<ImageView>(R.id.delete)).tag = helper.adapterPosition
            helper.getView<ImageView>(R.id.delete).setOnClickListener(deleteClick)
        } else if (!TextUtils.isEmpty(item.fileLocalPath)) {
            if (item.isPic()) {
                ImageLoaderUtil.displayImage(mContext,item.fileLocalPath,helper.getView(R.id.content) as ImageView)
                helper.setVisible(R.id.file_name, false)
            } else {
                helper.setBackgroundRes(R.id.content,R.drawable.ic_attachment_file)
                helper.getView<ImageView>(R.id.content).setImageDrawable(null)
                item.fileName?.let {
                    helper.setText(R.id.file_name, it)
                    helper.setVisible(R.id.file_name, true)
                }
            }
            helper.setVisible(R.id.delete, true)
            (helper.getView<ImageView>(R.id.delete)).tag = helper.adapterPosition
            helper.getView<ImageView>(R.id.delete).setOnClickListener(deleteClick)
        } else {
            // With neither a URL nor a local path, the row is the empty slot: it shows the add
            // icon with no delete button and no name.
            helper.setVisible(R.id.delete, false)
            helper.setVisible(R.id.file_name, false)
            helper.setBackgroundRes(R.id.content, R.drawable.ic_attachment_add)
            //清除之前被复用item的图片
            helper.getView<ImageView>(R.id.content).setImageDrawable(null)
        }
    }

    /**
     * 更新item
     */
    fun updateItem(file: RFQContentFiles?) {
        // A null file is ignored. Otherwise clickPosition must point at an existing row, as
        // recorded when that slot was tapped.
        file?.let {
            setData(file.clickPosition,file)
            addEmptyData()
        }
    }

    /**
     * 设置item
     */
    fun setItem(files: ArrayList<RFQContentFiles>) {
        setNewData(files)
        addEmptyData()
    }

    /**
     * 如果没有empty的item 需要手动添加
     * 条件:1.附件列表为空时自动添加empty item
     *      2.附件列表有item 并且item个数大于0 小于3 并且最后一个item非empty 自动添加empty item
     */
    internal fun addEmptyData()  {
        // Example: an empty list gets one placeholder. Two files become two files plus a
        // placeholder. With three items, or when the last item is already empty, nothing is added.
        if (this.itemCount == 0) {
            addData(RFQContentFiles())
        } else if (this.itemCount > 0 && this.itemCount < 3) {
            getItem(itemCount - 1)?.let {
                if (!it.isEmpty()) {
                    addData(RFQContentFiles())
                }
            }
        }
    }
}
