/*
 * Binds the search result screen's title bar, search suggestion and search-again rows, list mode
 * and scroll-top icons, status view, loading bars and no-match text into SearchBaseActivity
 * fields, and copies the "keyword" intent extra into keyword. During onCreate this activity's
 * OnViewChangedNotifier is swapped in so init_ can register the activity on it, and the old
 * notifier is restored afterwards. Each setContentView overload fires the notifier, whose
 * onViewChanged only assigns fields here; no initViews follows, so any setup after binding is left
 * to the base class.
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

public final class BaseSeachListActivity_
        extends SearchBaseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; the listener registered in init_ lives here and is fired from each
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned previous notifier is kept so it can be put back once the base onCreate
        // finishes.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The keyword is read before super.onCreate, so the base onCreate already sees it.
        readKeyword();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after super so that findViewById in onViewChanged searches the newly set layout.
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

    /**
     * Assigns fields only; unlike the similar screens, it does not call initViews after binding.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = ((TextView) hasViews.findViewById(R.id.common_title_name));
        backButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        rightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        rightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        rightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        searchIcon = ((ImageView) hasViews.findViewById(R.id.iv_search));
        searchSuggestText = ((TextView) hasViews.findViewById(R.id.tv_search_suggest));
        pageStatusView = ((PageStatusView) hasViews.findViewById(R.id.broadcast_page_status));
        listModeIcon = ((ImageView) hasViews.findViewById(R.id.iv_search_list_mode));
        searchListLayout = ((RelativeLayout) hasViews.findViewById(R.id.search_list_layout));
        searchNameText = ((TextView) hasViews.findViewById(R.id.search_name_text_view));
        loadingBar = ((RelativeLayout) hasViews.findViewById(R.id.loading_bar));
        searchSuggestLayout = ((LinearLayout) hasViews.findViewById(R.id.search_suggest_layout));
        searchAgainLayout = ((LinearLayout) hasViews.findViewById(R.id.search_again_layout));
        scrollTopIcon = ((ImageView) hasViews.findViewById(R.id.iv_scroll_top));
        progressBarLayout = ((RelativeLayout) hasViews.findViewById(R.id.progressbar_layout));
        // A view missing from the layout leaves its field null, since casting null succeeds.
        noMatchText = ((TextView) hasViews.findViewById(R.id.tv_search_noMatch));
    }

    private void readKeyword() {
        Bundle extras_ = getIntent().getExtras();
        // No extras or no "keyword" key keep the current keyword; a key holding null sets it to
        // null.
        if (extras_ != null) {
            if (extras_.containsKey("keyword")) {
                this.keyword = extras_.getString("keyword");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps keyword in step with a replacement intent; keys missing from the new intent leave
        // the old value.
        super.setIntent(newIntent);
        readKeyword();
    }
}
