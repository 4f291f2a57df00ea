/*
 * Shows the saved shortcut phrases as a ListView-style list. Row views are reused through
 * convertView. Each bind sets both the phrase text and its background, which depends on whether
 * the item reports itself as selected. The list is the one the caller passed in, held by
 * reference.
 */
package com.britevik.buyers.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.components.module.db.MailShortCut;

import java.util.List;

/**
 * The saved phrases; a chosen one shows selected.
 */
public class ShortCutAdapter extends BaseAdapter {
    private final List<MailShortCut> shortCuts;
    private final Context context;

    public ShortCutAdapter(List<MailShortCut> shortCuts, Context context) {
        // The caller's list is stored as it is, so changes to it show up here once the caller
        // notifies the adapter.
        this.shortCuts = shortCuts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return shortCuts.size();
    }

    @Override
    public MailShortCut getItem(int position) {
        return shortCuts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mail_shortcut, parent, false);
        }
        MailShortCut shortCut = shortCuts.get(position);
        TextView content = (TextView) convertView.findViewById(R.id.tv_shortcut_content);
        content.setText(shortCut.mailsShortCutContent);
        // The background is set on every bind, in both cases, so a reused row never keeps the
        // selected look of its previous item.
        content.setBackgroundResource(shortCut.isShortCutSelected() ? R.drawable.bg_mail_shortcut_selected
                : R.drawable.bg_mail_shortcut_normal);
        return convertView;
    }
}
