/*
 * Sets up the product search result screen. Up to six intent extras (keyword, category,
 * searchType, isCategory, sourceSubject, companyId) are copied into ProductSearchBaseActivity
 * fields. The activity_search_list layout is set at the end of onCreate, and seventeen search UI
 * views are bound before initViews is called. The extras are read in init_, ahead of the base
 * onCreate, while this activity's OnViewChangedNotifier is the current one so the activity is
 * registered as its listener. The layout call then fires that notifier through the setContentView
 * override, which runs onViewChanged and initViews.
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

public final class ProductSearchListActivity_ extends ProductSearchBaseActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is the one that was current before; it is restored after the base
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the notifier restore, still triggers binding, because the
        // override notifies this instance's own notifier, which already holds the listener.
        setContentView(R.layout.activity_search_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are copied before super.onCreate, so the base onCreate sees the requested
        // keyword, category and flags.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after super so the lookups in onViewChanged run against the new layout.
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
        rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        loadingBar = (RelativeLayout) hasViews.findViewById(R.id.loading_bar);
        searchNameText = (TextView) hasViews.findViewById(R.id.search_name_text_view);
        searchSuggestLayout = (LinearLayout) hasViews.findViewById(R.id.search_suggest_layout);
        searchIcon = (ImageView) hasViews.findViewById(R.id.iv_search);
        scrollTopIcon = (ImageView) hasViews.findViewById(R.id.iv_scroll_top);
        rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
        pageStatusView = (PageStatusView) hasViews.findViewById(R.id.broadcast_page_status);
        rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        searchAgainLayout = (LinearLayout) hasViews.findViewById(R.id.search_again_layout);
        searchSuggestText = (TextView) hasViews.findViewById(R.id.tv_search_suggest);
        titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
        listModeIcon = (ImageView) hasViews.findViewById(R.id.iv_search_list_mode);
        progressBarLayout = (RelativeLayout) hasViews.findViewById(R.id.progressbar_layout);
        noMatchText = (TextView) hasViews.findViewById(R.id.tv_search_noMatch);
        // Views absent from the layout leave their fields null, since a cast of null succeeds.
        searchListLayout = (RelativeLayout) hasViews.findViewById(R.id.search_list_layout);

        // Called once all fields are assigned, so initViews can use any view present in the
        // layout.
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Each field changes only when its key is present, so an absent key keeps the current
        // value. For example, extras with keyword "pump" and isCategory true but no "category" key
        // set keyword to "pump" and isCategory to true and leave category unchanged.
        if (extras_ != null) {
            if (extras_.containsKey("keyword")) {
                this.keyword = extras_.getString("keyword");
            }
            if (extras_.containsKey("category")) {
                this.category = extras_.getString("category");
            }
            if (extras_.containsKey("searchType")) {
                this.searchType = extras_.getString("searchType");
            }
            if (extras_.containsKey("isCategory")) {
                // If the extra holds something other than a boolean, Bundle.getBoolean returns
                // false instead of throwing.
                this.isCategory = extras_.getBoolean("isCategory");
            }
            if (extras_.containsKey("sourceSubject")) {
                this.sourceSubject = extras_.getString("sourceSubject");
            }
            if (extras_.containsKey("companyId")) {
                // companyId is read as a String; a non-string value under this key makes getString
                // return null.
                this.companyId = extras_.getString("companyId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-applies all six extras from the replacement intent; keys missing from it keep the
        // values already held.
        super.setIntent(newIntent);
        readExtras();
    }
}
