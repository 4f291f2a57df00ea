/*
 * Shows the recent inquiries in a ViewPager, one inflated TextView per mail's summary. The adapter
 * keeps its own copy of the list. setMails replaces that copy and asks the pager to rebuild its
 * pages. getTitle gives other code the summary at a position, with a bounds check.
 */
package com.britevik.buyers.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.mail.Mail;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent inquiries, a page each with its text; the shown one is the text taken over (getTitle).
 */
public class MailPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * This is the adapter's own list. The constructor and setMails copy into it, so later changes
     * to the caller's list do not show here.
     */
    private final List<Mail> mails = new ArrayList<>();

    public MailPagerAdapter(Context context, List<Mail> mails) {
        this.context = context;
        // A null list in the constructor leaves the adapter with zero pages.
        if (mails != null) {
            this.mails.addAll(mails);
        }
    }

    public void setMails(List<Mail> mails) {
        this.mails.clear();
        this.mails.addAll(mails);
        notifyDataSetChanged();
    }

    /** The inquiry text of the page, or "" when there is none. */
    public String getTitle(int position) {
        // Positions past the end give "". For example, with two mails, position 2 returns ""
        // instead of throwing.
        return position < mails.size() ? mails.get(position).summary : "";
    }

    @Override
    public int getCount() {
        return mails.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Because every page reports POSITION_NONE, the pager destroys and recreates all of its
        // pages after notifyDataSetChanged, so pages that are already on screen show the new
        // summaries.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = (TextView) LayoutInflater.from(context).inflate(R.layout.item_recent_inquiry, container, false);
        page.setText(mails.get(position).summary);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
