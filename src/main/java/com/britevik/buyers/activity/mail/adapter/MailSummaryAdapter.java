/*
 * Feeds a list with one row per Mail, showing a name, the formatted date and the subject. A row is
 * inflated once and then reused through a holder stored in its tag. Every bind sets the text
 * colors again, so a recycled row never keeps the previous mail's read color. The box type picks
 * whether the sender's or the receiver's name is shown. setMails swaps in a new list and addMails
 * appends to the current one, and both refresh the list.
 */
package com.britevik.buyers.activity.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.module.mail.Mail;

import java.util.ArrayList;

public class MailSummaryAdapter extends BaseAdapter {

    static class MailSummaryViewHolder {
        TextView nameView;
        TextView dateView;
        TextView contentView;
    }

    private Context context;

    /**
     * A value of "0" shows the sender's full name; any other value, null included, shows the
     * receiver's.
     */
    private String boxType;

    private ArrayList<Mail> mails;

    /**
     * holder and displayName are scratch fields overwritten on every getView call; no state passes
     * between rows through them.
     */
    private MailSummaryViewHolder holder;

    private String displayName;

    public MailSummaryAdapter(Context context, ArrayList<Mail> mails, String boxType) {
        this.mails = mails;
        this.context = context;
        this.boxType = boxType;
    }

    public ArrayList<Mail> getMails() {
        return mails;
    }

    public void setMails(ArrayList<Mail> mails) {
        this.mails = mails;
        this.notifyDataSetChanged();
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
        // The position doubles as the id, so an item's id changes whenever mails before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mail_list_item, parent, false);
            holder = new MailSummaryViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_mail_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_mail_content);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_mail_date);
            convertView.setTag(holder);
        } else {
            holder = (MailSummaryViewHolder) convertView.getTag();
        }
        // isUnread is a string, and Boolean.parseBoolean is true only for "true" in any letter
        // case. Null or any other text takes the color_999999 branch.
        if (Boolean.parseBoolean(mails.get(position).isUnread)) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.contentView.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.color_333333));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.contentView.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        // Constant-first equals keeps a null boxType from throwing.
        if ("0".equals(boxType)) {
            displayName = mails.get(position).sender.fullName;
        } else {
            displayName = mails.get(position).receiver.fullName;
        }
        holder.nameView.setText(displayName);
        holder.dateView.setText(InputUtils.formatDate(mails.get(position).date));
        holder.contentView.setText(mails.get(position).subject);
        return convertView;
    }

    public void addMails(ArrayList<Mail> mails) {
        // Appends into the list object currently held, which is the same list the caller passed to
        // the constructor or setMails, so the caller's list grows too.
        this.mails.addAll(mails);
        this.notifyDataSetChanged();
    }

}
