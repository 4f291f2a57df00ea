package com.britevik.buyers.activity.mail.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.module.mail.Mail;

import java.util.ArrayList;

/**
 * Adapter responsible for rendering the mail list.
 * It works with a {@link Handler} instance that deals with several events in the hosting
 * {@code Activity}.
 */
public class MailListAdapter extends BaseAdapter {

    /**
     * Caches a row's child views in the row tag so reused rows skip findViewById.
     */
    static class MailViewHolder {
        TextView nameView;
        TextView dateView;
        TextView contentView;
        CheckBox checkBox;
    }

    /**
     * Sent to the handler after every checkbox change, chosen by whether selectedMailIds is empty.
     */
    public static final int MSG_SELECTION_EMPTY = 1;
    public static final int MSG_SELECTION_NOT_EMPTY = 2;

    /**
     * Identifiers for the selected mails.
     */
    public ArrayList<String> selectedMailIds = new ArrayList<>();

    ArrayList<Mail> mails;
    Handler handler;

    /**
     * If the adapter is in edit mode.
     */
    private boolean editMode = false;
    private Context context;
    private MailViewHolder holder;
    private String boxType;
    private Mail currentMail;
    private CompoundButton.OnCheckedChangeListener checkListener = new MailCheckListener(this);

    public MailListAdapter(Context context, ArrayList<Mail> mails, String boxType, Handler handler) {
        this.context = context;
        this.mails = mails;
        this.boxType = boxType;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return mails.size();
    }

    @Override
    public Object getItem(int position) {
        return mails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view without a tag is treated as new and inflated again.
        if (convertView != null && convertView.getTag() != null) {
            holder = (MailViewHolder) convertView.getTag();
        } else {
            holder = new MailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mail_list_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_mail_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_mail_content);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_mail_date);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_mail);
            convertView.setTag(holder);
        }

        currentMail = (Mail)getItem(position);

        holder.checkBox.setVisibility((editMode ? View.VISIBLE : View.GONE));
        // MailCheckListener parses this tag as the row position to find the mail.
        holder.checkBox.setTag(position);
        // Attached before setChecked, so a state change below also runs MailCheckListener for this
        // row.
        holder.checkBox.setOnCheckedChangeListener(checkListener);
        // Checked state comes from selectedMailIds, not the reused view, so a tick never carries
        // over to another mail.
        if (selectedMailIds.contains(currentMail.mailId)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Box type "0" shows the sender; any other value, including null, shows the receiver.
        String displayName = "0".equals(boxType) ? currentMail.sender.fullName : currentMail.receiver.fullName;

        // Only "true", ignoring case, counts as unread; null or other text shows the mail as read.
        if (Boolean.parseBoolean(currentMail.isUnread)) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.contentView.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.color_333333));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.contentView.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        holder.nameView.setText(displayName);
        holder.dateView.setText(InputUtils.formatDate(currentMail.date));
        holder.contentView.setText(currentMail.subject);
        if (!TextUtils.isEmpty(currentMail.hasAttach) && currentMail.hasAttach.equalsIgnoreCase("true")) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_attachment_red);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.dateView.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Cleared so a reused row never keeps another mail's attachment icon.
            holder.dateView.setCompoundDrawables(null, null, null, null);
        }
        return convertView;
    }

    /**
     * Redraws every row so checkboxes show or hide at once; selectedMailIds is left as it is.
     */
    public void setEditMode(boolean editable) {
        this.editMode = editable;
        this.notifyDataSetChanged();
    }

    public ArrayList<Mail> getMails() {
        return mails;
    }

    /**
     * Appends into the list given to the constructor, so the caller's list grows too.
     */
    public void addMails(ArrayList<Mail> mails) {
        this.mails.addAll(mails);
        this.notifyDataSetChanged();
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void clear() {
        this.mails.clear();
    }

    /**
     * Removes one 1-based page, walking down so a removal never shifts indices still to visit.
     * Page 2 of size 20 removes 39 down to 20; indices past the end are skipped.
     */
    public void removePage(int page, int pageSize) {
        int start = (page - 1) * pageSize;
        for (int i = start + pageSize - 1; i >= start; --i) {
            if (i < this.mails.size()) {
                this.mails.remove(i);
            }
        }
    }

}
