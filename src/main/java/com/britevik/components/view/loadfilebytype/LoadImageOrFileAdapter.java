/*
 * Adapter for a mail's attachment list that shows images as thumbnails and other files as rows
 * with a type icon, name and size. AttachmentTypeDelegate picks the row type, and convert binds
 * each row and attaches the click listener for that type. The adapter also decides where a file
 * attachment lives on external storage and whether it counts as downloaded. Both the file icons
 * and AttachmentClickListener rely on that decision. The hint strings are only stored and returned
 * here.
 */
package com.britevik.components.view.loadfilebytype;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.britevik.components.R;
import com.britevik.components.module.MailDetail;
import com.britevik.widget.common.util.FileSizeFormatter;
import com.britevik.widget.common.util.ImageLoaderUtil;

import java.io.File;
import java.util.List;

public class LoadImageOrFileAdapter extends BaseQuickAdapter<MailDetail.Attachment, BaseViewHolder> {

    /**
     * These are the two view types registered with the delegate in the constructor; convert
     * branches on them.
     */
    public static final int TYPE_IMAGE = 100;
    public static final int TYPE_FILE = 101;

    /**
     * Both hints start as empty strings, so the getters return null only if a caller has set null.
     */
    String fileHint = "";
    String imageHint = "";

    public LoadImageOrFileAdapter(List<MailDetail.Attachment> data) {
        super(data);
        setMultiTypeDelegate(new AttachmentTypeDelegate(this));
        getMultiTypeDelegate().registerItemType(TYPE_IMAGE, R.layout.components_item_attachment_image)
                .registerItemType(TYPE_FILE, R.layout.components_item_attachment_file);
    }

    /**
     * Must build the same path as AttachmentDownloadDialog's download target, or finished
     * downloads would not be found; only the last path part of the name is used.
     */
    public File getLocalFile(MailDetail.Attachment attachment) {
        return new File(Environment.getExternalStorageDirectory() + File.separator + "Made-in-China.com" + File.separator + lastPathSegment(attachment.name));
    }

    private static String lastPathSegment(String name) {
        return new File(String.valueOf(name)).getName();
    }

    /**
     * A file counts as downloaded only if it exists, is a regular file and its byte length equals
     * attachmentLength. A partial copy or one of another size reads as not downloaded, so tapping
     * it downloads again.
     */
    public boolean isDownloaded(MailDetail.Attachment attachment) {
        File file = getLocalFile(attachment);
        return file.exists() && file.isFile() && file.length() == attachment.attachmentLength;
    }

    public String getImageHint() {
        return imageHint;
    }

    public String getFileHint() {
        return fileHint;
    }

    @Override
    protected void convert(BaseViewHolder helper, MailDetail.Attachment item) {
        // File rows re-check the disk on every bind, so a notifyItemChanged after a download is
        // enough to switch a row from the download icon to the open icon.
        if (helper.getItemViewType() == TYPE_FILE) {
            // 设置文件图标
            if ("pdf".equalsIgnoreCase(item.extend)) {
                // PDFs always get the open icon because AttachmentClickListener previews them
                // online and never downloads them. Extensions not listed below get no icon.
                ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent((ImageView) helper.getView(R.id.iv_icon), R.drawable.ic_pdf_open);
            } else if ("doc".equalsIgnoreCase(item.extend)) {
                ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent((ImageView) helper.getView(R.id.iv_icon), isDownloaded(item) ? R.drawable.ic_doc_open : R.drawable.ic_doc_download);
            } else if ("docx".equalsIgnoreCase(item.extend)) {
                ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent((ImageView) helper.getView(R.id.iv_icon), isDownloaded(item) ? R.drawable.ic_docx_open : R.drawable.ic_docx_download);
            } else if ("rar".equalsIgnoreCase(item.extend)) {
                ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent((ImageView) helper.getView(R.id.iv_icon), isDownloaded(item) ? R.drawable.ic_rar_open : R.drawable.ic_rar_download);
            } else if ("txt".equalsIgnoreCase(item.extend)) {
                ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent((ImageView) helper.getView(R.id.iv_icon), isDownloaded(item) ? R.drawable.ic_txt_open : R.drawable.ic_txt_download);
            } else if ("xls".equalsIgnoreCase(item.extend)) {
                ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent((ImageView) helper.getView(R.id.iv_icon), isDownloaded(item) ? R.drawable.ic_xls_open : R.drawable.ic_xls_download);
            } else if ("xlsx".equalsIgnoreCase(item.extend)) {
                ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent((ImageView) helper.getView(R.id.iv_icon), isDownloaded(item) ? R.drawable.ic_xlsx_open : R.drawable.ic_xlsx_download);
            } else if ("zip".equalsIgnoreCase(item.extend)) {
                ImageLoaderUtil.INSTANCE.displayLocalImageWithMatchParent((ImageView) helper.getView(R.id.iv_icon), isDownloaded(item) ? R.drawable.ic_zip_open : R.drawable.ic_zip_download);
            } else {
                ((ImageView) helper.getView(R.id.iv_icon)).setImageDrawable(null);
            }

            // 设置文件名
            helper.setText(R.id.tv_name, item.name);

            // The size text comes from the attachment metadata, not from any local file.
            helper.setText(R.id.tv_size, FileSizeFormatter.format(item.attachmentLength));

            // A new listener is set on every bind, so it always refers to the item and holder
            // currently in this row.
            helper.getView(R.id.ll_file_item).setOnClickListener(new AttachmentClickListener(this, item, helper));

        } else if (helper.getItemViewType() == TYPE_IMAGE) {
            // Thumbnails load previewUrl, not url. Both branches below set the gif tag's
            // visibility, so a recycled row never keeps the tag from an earlier item.
            ImageLoaderUtil.INSTANCE.displayImageWithCookie(item.previewUrl, (ImageView) helper.getView(R.id.iv_image), -1);
            // 判断是否是gif需要识别出来，显示gif标志
            if (!TextUtils.isEmpty(item.extend) && "gif".equalsIgnoreCase(item.extend)) {
                helper.setVisible(R.id.iv_tag_gif, true);
            } else {
                helper.setVisible(R.id.iv_tag_gif, false);
            }

            helper.getView(R.id.rl_image_item).setOnClickListener(new AttachmentImageClickListener(this, helper));
        }
    }

    public void setFileHint(String fileHint) {
        this.fileHint = fileHint;
    }

    public void setImageHint(String imageHint) {
        this.imageHint = imageHint;
    }

    // Exposes the adapter's protected context to the listeners of this package.
    Context getAdapterContext() {
        return mContext;
    }
}
