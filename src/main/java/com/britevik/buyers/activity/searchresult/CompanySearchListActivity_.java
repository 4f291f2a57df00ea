/*
 * Sets up the company search result screen. The "keyword" intent extra is copied into keyword. The
 * activity_search_list layout is set after the base onCreate, and the search UI fields of
 * CompanySearchBaseActivity are bound before initViews is called. init_ registers this activity on
 * its own OnViewChangedNotifier while that notifier is the current one, and the previous notifier
 * is restored after the base onCreate. Each setContentView overload fires the notifier, which
 * leads to onViewChanged and then initViews, so the layout set at the end of onCreate is what
 * triggers binding.
 */
package com.britevik.buyers.activity.searchresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.PageStatusView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanySearchListActivity_ extends CompanySearchBaseActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier is what lets init_ attach the activity as its listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous static notifier is back in place before the layout is set below.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Still reaches onViewChanged after the restore, because the override fires the instance's
        // own notifier, where the listener was registered in init_.
        setContentView(R.layout.activity_search_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Done before super.onCreate so the keyword is available while the base class starts.
        readKeyword();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding follows the layout change; notifying before super would leave the lookups with
        // no views to find.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchSuggestText = (TextView) hasViews.findViewById(R.id.tv_search_suggest);
        searchIcon = (ImageView) hasViews.findViewById(R.id.iv_search);
        noMatchText = (TextView) hasViews.findViewById(R.id.tv_search_noMatch);
        listModeIcon = (ImageView) hasViews.findViewById(R.id.iv_search_list_mode);
        rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
        rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        loadingBar = (RelativeLayout) hasViews.findViewById(R.id.loading_bar);
        rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        progressBarLayout = (RelativeLayout) hasViews.findViewById(R.id.progressbar_layout);
        searchListLayout = (RelativeLayout) hasViews.findViewById(R.id.search_list_layout);
        searchAgainLayout = (LinearLayout) hasViews.findViewById(R.id.search_again_layout);
        pageStatusView = (PageStatusView) hasViews.findViewById(R.id.broadcast_page_status);
        searchSuggestLayout = (LinearLayout) hasViews.findViewById(R.id.search_suggest_layout);
        scrollTopIcon = (ImageView) hasViews.findViewById(R.id.iv_scroll_top);
        searchNameText = (TextView) hasViews.findViewById(R.id.search_name_text_view);
        // Any id not in the layout leaves its field null rather than throwing.
        titleName = (TextView) hasViews.findViewById(R.id.common_title_name);

        // initViews runs only after all seventeen fields are assigned.
        initViews();
    }

    private void readKeyword() {
        Bundle extras_ = getIntent().getExtras();
        // No extras or no "keyword" key leave keyword as it was; a key holding null sets it to
        // null.
        if (extras_!=null) {
            if (extras_.containsKey("keyword")) {
                this.keyword = extras_.getString("keyword");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes keyword from a replacement intent; if the new intent lacks the key, the old
        // keyword stays.
        super.setIntent(newIntent);
        readKeyword();
    }
}
