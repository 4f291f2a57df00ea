/*
 * Collapsible panel that lays out attachment tiles in a FlowLayout, followed by a trailing add
 * tile while the count limit isn't reached. addAttachment checks the extension against a
 * string-array resource and the total size against 3 MB, then replaces the dirty slot or appends,
 * and then rebuilds every tile through refreshView. A styled attribute picks the mode: reply mode
 * shows a count and size summary, starts expanded and hides itself when empty, while send mode
 * starts collapsed. getData and setData share the list itself with callers, not a copy.
 */
package com.britevik.buyers.activity.mail.send;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.common.log.ToastUtil;
import com.britevik.widget.common.view.flowlayout.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class AttachmentsView extends LinearLayout implements View.OnClickListener {
    private static final int MODE_REPLY = 0;
    private static final int MODE_SEND = 1;
    /**
     * 3 * 1024 * 1024 = 3,145,728 bytes, which matches the "3" passed to the size-limit message.
     */
    static final Long MAX_TOTAL_SIZE = 3 * 1024 * 1024L;

    private int mode;
    ImageView arrowView;
    TextView countView;
    TextView sizeView;
    LinearLayout summaryLayout;
    LinearLayout contentLayout;
    FlowLayout container;

    ArrayList<Attachment> attachments;

    private boolean expanded;
    AttachmentsViewListener listener;

    public AttachmentsView(Context context) {
        this(context, null);
    }

    public AttachmentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachmentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AttachmentsView, 0, 0);

        try {
            // Reads attribute index 0 of the AttachmentsView styleable; when it is unset the view
            // falls back to reply mode.
            mode = a.getInteger(0, MODE_REPLY);
        } finally {
            a.recycle();
        }
        initLayout(context);
    }

    private void initLayout(Context context) {
        View view;
        if (mode == MODE_REPLY) {
            view = LayoutInflater.from(context).inflate(R.layout.attachments_layout, null);
            // countView exists only in the reply layout and stays null in send mode, so only
            // reply-mode branches touch it.
            countView = (TextView) view.findViewById(R.id.attachments_number);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.attachments_for_send_layout, null);
        }
        summaryLayout = (LinearLayout) view.findViewById(R.id.attachments_summary_layout);
        arrowView = (ImageView) view.findViewById(R.id.attachments_arrow);
        sizeView = (TextView) view.findViewById(R.id.attachments_size);
        contentLayout = (LinearLayout) view.findViewById(R.id.attachments_content_layout);
        container = (FlowLayout) view.findViewById(R.id.attachments_container);
        addView(view);
        arrowView.setOnClickListener(this);
        summaryLayout.setOnClickListener(this);
        // Only the flag is set here; the arrow and content visibility are applied on the next
        // refreshView or toggle.
        expanded = (mode == MODE_REPLY);
        attachments = new ArrayList<>();
    }


    private void updateArrow() {
        if (mode == MODE_REPLY) {
            arrowView.setImageResource(expanded ? R.drawable.product_group_indicator_up : R.drawable.product_group_indicator_down);
        } else {
            arrowView.setImageResource(expanded ? R.drawable.ic_mail_send_up : R.drawable.ic_mail_send_down);
        }
        contentLayout.setVisibility(expanded ? VISIBLE : GONE);
    }

    private void toggleExpand() {
        expanded = !expanded;
        updateArrow();
    }

    public boolean addAttachment(Attachment attachment) {

        if (!isAllowedType(attachment.extension)) {
            ToastUtil.showShortToastRes(getContext(), R.string.attachment_type_err);
            return false;
        }

        // Dirty slots are left out of the sum because the new file replaces one of them. Example:
        // with 1 MB kept and a dirty 2 MB slot, a 2.5 MB file gives 3.5 MB and is rejected, while
        // a 1.5 MB file gives 2.5 MB and is accepted.
        if (getSizeUnDirty() + attachment.size > MAX_TOTAL_SIZE) {
            ToastUtil.showShortToast(getContext(), getContext().getString(R.string.attachment_size_limit, "3"));
            return false;
        }

        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        // a dirty attachment is the one being replaced
        int position = getDirtyAttachment();
        if (position != -1) {
            attachments.set(position, attachment);
        } else {
            // With no dirty slot and the count at its limit, nothing is added and a toast is
            // shown; the method still goes on to refresh and return true.
            if (!isFull()) {
                attachments.add(attachment);
            } else {
                ToastUtil.showShortText(getContext(), getContext().getString(R.string.attachment_number_limit, String.valueOf(IntentKeys.MAX_ATTACHMENT_COUNT)));
            }
        }
        refreshView();
        return true;
    }

    private boolean isAllowedType(String type) {
        // equals is case-sensitive, so the extension must match an entry of the resource array
        // exactly.
        String[] allowedTypes = getResources().getStringArray(R.array.attachment_file_type_limit);
        for (int i = 0; i < allowedTypes.length; i++) {
            if (allowedTypes[i].equals(type)) {
                return true;
            }
        }
        return false;
    }

    private void addAttachmentView(AttachmentView attachmentView) {
        container.addView(attachmentView);
        FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) attachmentView.getLayoutParams();
        // Each tile is a 78dp square with a 6dp right margin. The cast relies on addView having
        // given the child FlowLayout parameters.
        layoutParams.height = layoutParams.width = InputUtils.dip2px(getContext(), 78f);
        layoutParams.rightMargin = InputUtils.dip2px(getContext(), 6f);
        // Each tile gets a listener bound to both this panel and that tile.
        attachmentView.setAttachmentViewListener(new AttachmentItemListener(this,attachmentView));
        attachmentView.refresh();
    }

    /**
     * Add placeholders aren't counted, so isFull compares only real files with
     * MAX_ATTACHMENT_COUNT.
     */
    private int getCount() {
        int count = 0;
        for (Attachment attachment : attachments) {
            if (!attachment.isAdd()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the index of the first dirty slot, or -1 when none is dirty; add slots never report
     * dirty.
     */
    private int getDirtyAttachment() {
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).isDirty()) {
                return i;
            }
        }
        return -1;
    }

    private double getSizeMB() {
        // Converts bytes to megabytes as a double, for example 1,572,864 bytes to 1.5.
        return getSize() * 1.0 / 1024 / 1024;
    }

    public boolean isFull() {
        return getCount() >= IntentKeys.MAX_ATTACHMENT_COUNT;
    }

    public void refreshView() {
        if (mode == MODE_REPLY) {
            // In reply mode an empty list hides the whole panel and skips the rebuild; send mode
            // always stays visible.
            if (attachments == null || attachments.isEmpty()) {
                setVisibility(GONE);
                return;
            }

            countView.setText(getContext().getString(R.string.mail_send_attachment_reply_file_count,getCount()));
            sizeView.setText(getContext().getString(R.string.mail_send_attachment_reply_size, getSizeMB()));
        }
        setVisibility(VISIBLE);
        summaryLayout.setVisibility(VISIBLE);
        updateArrow();

        // Every tile is thrown away and rebuilt from the list each time, each with the inquiry
        // layout.
        container.removeAllViewsInLayout();
        for (Attachment attachment : attachments) {
            AttachmentView attachmentView = new AttachmentView(getContext(), true);
            attachmentView.setAttachment(attachment);
            addAttachmentView(attachmentView);
        }
        // The trailing add tile holds its own new Attachment that is not in the list, so it never
        // counts toward size or number.
        if (!isFull()) {
            addAttachmentView(AttachmentView.createWithLayout(getContext(),true));
        }
    }

    /**
     * Returns the live list, so any change the caller makes shows up here on the next refreshView.
     */
    public ArrayList<Attachment> getData() {
        return this.attachments;
    }

    public long getSize() {
        long size = 0L;
        for (Attachment attachment : attachments) {
            if (!attachment.isAdd()) {
                size += attachment.size;
            }
        }
        return size;
    }

    /**
     * Unlike getSize, this also counts add-type entries; the default constructor gives those a
     * size of 0.
     */
    public long getSizeUnDirty() {
        long size = 0L;
        for (Attachment attachment : attachments) {
            if (!attachment.isDirty()) {
                size += attachment.size;
            }
        }
        return size;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.attachments_summary_layout:
            case R.id.attachments_arrow:
                toggleExpand();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Resets every dirty flag, so the next addAttachment appends instead of replacing a slot.
     */
    public void clearDirty() {
        for (Attachment attachment : attachments) {
            if (attachment.isDirty()) attachment.setDirty(false);
        }
    }

    /**
     * Stores the caller's list by reference; the tiles don't change until refreshView is called.
     */
    public void setData(ArrayList<Attachment> data) {
        attachments = data;
    }

    /**
     * Only sets the flag; the view reflects it on the next updateArrow, through refreshView or a
     * toggle.
     */
    public void setExpand(boolean expand) {
        this.expanded = expand;
    }

    public void setOnAttachmentsViewListener(AttachmentsViewListener listener) {
        this.listener = listener;
    }

    public interface AttachmentsViewListener {
        void onAttachmentChanged(Attachment attachment);
    }
}
