/*
 * Static helpers for an RFQ status screen. They map the status string to the visible action
 * buttons and tip text, and fill an attachment list and a tag-chip row. Buttons get a tag constant
 * that depends on their label, so click code can read the chosen action from the tag. Each helper
 * hides its views first or rebuilds its content, so it can be called again on the same views when
 * the status or data changes.
 */
package com.britevik.buyers.widget.rfq.status;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;
import com.britevik.common.log.StringUtils2;
import com.britevik.components.module.MailDetail.Attachment;
import com.britevik.components.view.loadfilebytype.LoadImageOrFileAdapter;
import com.britevik.widget.common.base.ApplicationContextHolder;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.common.view.decoration.SpacingItemDecoration;
import com.britevik.widget.common.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RfqStatusViewHelper {

    /**
     * Tag values stored on the buttons by `setButton`. Each is chosen by comparing the button
     * label against the known string resources.
     */
    public static String TAG_CLOSE = "tag_close";
    public static String TAG_EDIT = "tag_edit";
    public static String TAG_POST = "tag_post";

    /**
     * The status must match exactly, case included. "pending" shows both close and edit.
     * "processing" and "responding" show only the second close label. "closed", "quoted" and "no
     * result" show only post. "reedit" shows only edit. "stopped", null and any unknown status
     * show neither button.
     */
    public static void updateButtons(Context context, TextView bt_close, TextView bt_edit, String rfqStatus) {
        if (context == null) {
            return;
        }
        if ("pending".equals(rfqStatus)) {
            setButton(context, bt_close, context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_close), bt_edit, context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_edit));
        } else if ("processing".equals(rfqStatus)) {
            setButton(context, bt_close, context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_close_02), bt_edit, "");
        } else if ("responding".equals(rfqStatus)) {
            setButton(context, bt_close, context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_close_02), bt_edit, "");
        } else if ("closed".equals(rfqStatus)) {
            setButton(context, bt_close, "", bt_edit, context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_post));
        } else if ("quoted".equals(rfqStatus) || "no result".equals(rfqStatus)) {
            setButton(context, bt_close, "", bt_edit, context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_post));
        } else if ("reedit".equals(rfqStatus)) {
            setButton(context, bt_close, "", bt_edit, context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_edit));
        } else if ("stopped".equals(rfqStatus)) {
            setButton(context, bt_close, "", bt_edit, "");
        } else if ("no result".equals(rfqStatus)) {
            setButton(context, bt_close, "", bt_edit, context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_post));
        } else {
            setButton(context, bt_close, "", bt_edit, "");
        }
    }

    /**
     * An empty label keeps that button hidden. Both are hidden first so each call fully resets
     * visibility.
     */
    private static void setButton(Context context, TextView bt_close, String closeLabel, TextView bt_edit, String editLabel) {
        if (context == null || bt_close == null || bt_edit == null) {
            return;
        }

        bt_close.setVisibility(View.GONE);
        bt_edit.setVisibility(View.GONE);

        if (!StringUtils2.isEmpty(closeLabel)) {
            bt_close.setText(closeLabel);
            bt_close.setVisibility(View.VISIBLE);
            // Both close labels map to the same `TAG_CLOSE`, so click code treats them as one
            // action.
            if (TextUtils.equals(closeLabel, context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_close)) || TextUtils.equals(closeLabel, context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_close_02))) {
                bt_close.setTag(TAG_CLOSE);
            }
        }

        if (!StringUtils2.isEmpty(editLabel)) {
            bt_edit.setText(editLabel);
            bt_edit.setVisibility(View.VISIBLE);
            // The edit button carries either the edit or the post label, and its tag follows the
            // label, for example "closed" yields `TAG_POST`.
            if (TextUtils.equals(editLabel, context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_edit))) {
                bt_edit.setTag(TAG_EDIT);
            } else if (TextUtils.equals(editLabel, context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_post))) {
                bt_edit.setTag(TAG_POST);
            }
        }
    }

    /**
     * set attachment files or images
     */
    public static void setAttachments(RecyclerView rv, List<RFQContentFiles> attachments, String filesTip, String pictureTip) {
        // Does nothing without a RecyclerView. A null or empty list hides it.
        if (rv == null) {
            return;
        }

        if (attachments != null && attachments.size() > 0) {
            List<Attachment> data = new ArrayList<>();
            // Each file becomes a display attachment named fileName + "." + extension. The other
            // fields are carried over through `copy`.
            for (RFQContentFiles attachment : attachments) {
                Attachment fileAttachment = new Attachment();
                fileAttachment.copy(attachment.fileName + "." + attachment.extend, attachment.eFileId, attachment.extend, attachment.fileUrl, attachment.fileLocalPath, attachment.fileSize, Boolean.valueOf(attachment.pic));
                data.add(fileAttachment);
            }

            LoadImageOrFileAdapter adapter = new LoadImageOrFileAdapter(data);
            adapter.setFileHint(filesTip);
            adapter.setImageHint(pictureTip);
            rv.setAdapter(adapter);
            // Walks backward so removals do not shift indexes still to be visited. Clearing old
            // spacing decorations keeps repeated calls from stacking extra spacing.
            for (int i = rv.getItemDecorationCount() - 1; i >= 0; i--) {
                RecyclerView.ItemDecoration decoration = rv.getItemDecorationAt(i);
                if (decoration instanceof SpacingItemDecoration) {
                    rv.removeItemDecoration(decoration);
                }
            }
            // The 15dp spacing is converted with the application context held by
            // `ApplicationContextHolder`, not with the RecyclerView's context.
            rv.addItemDecoration(new SpacingItemDecoration(3, CommonUtils.INSTANCE.dpToPx(ApplicationContextHolder.getContext(), 15), 0));
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.GONE);
        }
    }

    public static void showStatusTip(Context context, LinearLayout ll_statusTip, TextView tv_statusTip, String rfqStatus) {
        if (context == null || ll_statusTip == null || tv_statusTip == null) {
            return;
        }

        // Hidden first so that a status with an empty tip leaves the container hidden on repeat
        // calls.
        ll_statusTip.setVisibility(View.GONE);
        String statusTip = getStatusTip(context, rfqStatus);
        if (!TextUtils.isEmpty(statusTip)) {
            tv_statusTip.setText(statusTip);
            ll_statusTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns "" for "responding" and for unknown or null statuses, so `showStatusTip` keeps the
     * tip hidden. "quoted" and "no result" share the quoted tip.
     */
    private static String getStatusTip(Context context, String rfqStatus) {
        if (context == null) {
            return null;
        }

        if ("pending".equals(rfqStatus)) {
            return context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_pending_tip);
        } else if ("processing".equals(rfqStatus)) {
            return context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_processing_tip);
        } else if ("responding".equals(rfqStatus)) {
            return "";
        } else if ("closed".equals(rfqStatus)) {
            return context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_closed_tip);
        } else if ("quoted".equals(rfqStatus) || "no result".equals(rfqStatus)) {
            return context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_quoted_tip);
        } else if ("reedit".equals(rfqStatus)) {
            return context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_reedit_tip);
        } else if ("stopped".equals(rfqStatus)) {
            return context.getResources().getString(R.string.widget_rfq_sourcing_request_detail_stopped_tip);
        } else {
            return "";
        }
    }

    /**
     * Only the context and the flow layout are null-checked. An empty or null list hides both the
     * label and the flow layout without removing old chips.
     */
    public static void setTags(Context context, TextView tv_tags_tip, FlowLayout fl_tags, int bg, int textColor, List<String> content) {
        if (context == null || fl_tags == null) {
            return;
        }

        if (!CommonUtils.INSTANCE.isListNotEmpty(content)) {
            tv_tags_tip.setVisibility(View.GONE);
            fl_tags.setVisibility(View.GONE);
        } else {
            tv_tags_tip.setVisibility(View.VISIBLE);
            fl_tags.setVisibility(View.VISIBLE);

            // Old chips are removed before the new ones are added, so rebinding replaces them.
            fl_tags.removeAllViews();
            for (String tagContent : content) {
                TextView textView = new TextView(context);
                textView.setBackgroundResource(bg);
                // Each chip gets 15dp horizontal and 5dp vertical padding. Its layout params add
                // 5dp right and top margins to separate neighbouring chips.
                textView.setPadding(CommonUtils.INSTANCE.dpToPx(context, 15), CommonUtils.INSTANCE.dpToPx(context, 5), CommonUtils.INSTANCE.dpToPx(context, 15), CommonUtils.INSTANCE.dpToPx(context, 5));
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = CommonUtils.INSTANCE.dpToPx(context, 5);
                layoutParams.topMargin = CommonUtils.INSTANCE.dpToPx(context, 5);
                textView.setLayoutParams(layoutParams);
                textView.setText(tagContent);
                // A positive value is used as a color resource id. Zero or a negative value keeps
                // the TextView's default text color.
                if (textColor > 0) {
                    textView.setTextColor(context.getResources().getColor(textColor));
                }
                fl_tags.addView(textView);
            }
        }
    }
}
