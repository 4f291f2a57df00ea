/*
 * Shows one Attachment as a tile. An add slot shows a plus icon, a local file shows its name and a
 * delete button, and a remote file is decoded from its path as an image. Tapping the tile marks
 * the attachment dirty and then notifies the listener, so the host can pick a replacement for that
 * slot; tapping delete only notifies. setAttachment must be called before refresh, isAddType or
 * setDirty, because each of them dereferences the attachment, and refresh must be called before
 * the tile shows anything.
 */
package com.britevik.buyers.activity.mail.send;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AttachmentView extends RelativeLayout implements View.OnClickListener {
    private Attachment attachment;

    private ImageView contentImage;
    private ImageView deleteButton;
    private TextView fileNameView;

    private AttachmentViewListener listener;

    public AttachmentView(Context context) {
        this(context, null);
    }

    public AttachmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML-style constructors always inflate the standard layout; only the boolean constructor
     * can pick the inquiry layout.
     */
    public AttachmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AttachmentView(Context context, boolean isInquiry) {
        super(context, null, 0);
        initView(context,isInquiry);
    }

    private void init(Context context) {
        initView(context,false);
    }

    private void initView(Context context, boolean isInquiry){
        View view;
        if (isInquiry){
            // The layout is inflated without a parent and then added below as this view's only
            // child.
            view = LayoutInflater.from(context).inflate(R.layout.attchment_view_inquiry, null);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.attchment_view, null);
        }

        contentImage = (ImageView) view.findViewById(R.id.content);
        fileNameView = (TextView) view.findViewById(R.id.file_name);
        deleteButton = (ImageView) view.findViewById(R.id.delete);

        contentImage.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        addView(view);
    }

    /**
     * The default Attachment is TYPE_ADD with size 0, so this factory builds the "add" placeholder
     * tile.
     */
    public static AttachmentView createWithLayout(Context context,boolean isInquiry) {
        AttachmentView view = new AttachmentView(context,isInquiry);
        view.setAttachment(new Attachment());
        return view;
    }

    public static AttachmentView create(Context context){
        return createWithLayout(context,false);
    }

    /**
     * Uses the standard, non-inquiry layout.
     */
    public static AttachmentView createWithAttachment(Context context, Attachment attachment) {
        AttachmentView view = new AttachmentView(context);
        view.setAttachment(attachment);
        return view;
    }

    public boolean isAddType() {
        return attachment.isAdd();
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void refresh() {
        if (attachment.isAdd()) {
            deleteButton.setVisibility(View.GONE);
            fileNameView.setVisibility(View.GONE);
            // Clears any bitmap left from a remote attachment, so the add icon isn't drawn with an
            // old image on top.
            contentImage.setImageBitmap(null);
            contentImage.setBackgroundResource(R.drawable.ic_attachment_add);
        } else if (attachment.isLocal()) {
            deleteButton.setVisibility(View.VISIBLE);
            fileNameView.setVisibility(View.VISIBLE);
            fileNameView.setText(attachment.name);
            contentImage.setBackgroundResource(R.drawable.sendinquiry_add_attachment_bg);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            fileNameView.setVisibility(View.GONE);
            // BitmapFactory.decodeFile returns null for a file it can't decode, which leaves the
            // image empty over the background.
            contentImage.setImageBitmap(BitmapFactory.decodeFile(attachment.path));
            contentImage.setBackgroundResource(R.drawable.ic_attachment_add);
        }
    }


    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Analytics agents are called on entry and exit; the switch between them holds the real
        // handling.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.delete:
                if (listener != null) {
                    listener.onDeleteClick();
                }
                break;
            case R.id.content:
                // The slot is marked dirty before the listener runs, so when the host then calls
                // AttachmentsView.addAttachment, that method finds this slot and replaces it. On
                // the add placeholder setDirty does nothing, so the new file is appended instead.
                setDirty(true);
                if (listener != null) {
                    listener.onContentClick();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public void setAttachmentViewListener(AttachmentViewListener listener) {
        this.listener = listener;
    }

    /**
     * Has no effect when the attachment is the add placeholder.
     */
    public void setDirty(boolean dirty){
        attachment.setDirty(dirty);
    }

    public interface AttachmentViewListener {
        void onContentClick();

        void onDeleteClick();
    }
}
