/*
 * Binds the mail-search screen's views onto the search base activity. onCreate installs this
 * instance's notifier, registers the activity, and then runs the base onCreate. Any setContentView
 * call fires onViewChanged, which looks up the title bar, keyword field and its clear button, type
 * selector, search button, pull-to-refresh result list, empty-state text and progress bar, and
 * then calls initViews.
 */
package com.britevik.buyers.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirator.common.widget.pulltorefresh.PullToRefreshListView;
import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MailSearchActivity_
    extends BaseMailSearchActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to the current notifier, so this swap must come before
        // it. The previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification fires after the layout is attached, so the lookups in onViewChanged can
        // succeed.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null. initViews is called only after all of these
        // assignments.
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        titleName = ((TextView) hasViews.findViewById(R.id.common_title_name));
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        keywordsClearButton = ((ImageView) hasViews.findViewById(R.id.mail_search_keywords_clear));
        searchList = ((PullToRefreshListView) hasViews.findViewById(R.id.mail_search_list));
        typeLayout = ((RelativeLayout) hasViews.findViewById(R.id.mail_search_type_layout));
        typeText = ((TextView) hasViews.findViewById(R.id.mail_search_type_text));
        // Here the progress bar is cast to RelativeLayout, so the view behind this id must be a
        // RelativeLayout or a subclass of it.
        progressBarLayout = ((RelativeLayout) hasViews.findViewById(R.id.progressbar_layout));
        searchButton = ((TextView) hasViews.findViewById(R.id.mail_search_button));
        emptyText = ((TextView) hasViews.findViewById(R.id.mail_search_empty));
        keywordsEditText = ((EditText) hasViews.findViewById(R.id.mail_search_keywords_edittext));
        // Runs last, so it sees every field already assigned.
        initViews();
    }

}
