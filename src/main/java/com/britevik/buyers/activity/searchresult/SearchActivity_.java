/*
 * Binds the search screen's views into fields of SearchBaseActivity2 through the
 * AndroidAnnotations view-change notifier, and loads the search type labels from resources.
 * onCreate makes this instance's notifier the current one, registers this activity as its listener
 * and fills searchTypes, all before the superclass onCreate runs, and then puts the previous
 * notifier back. Each setContentView overload forwards to the superclass and then notifies the
 * listener. That notification makes onViewChanged look up every view and finish with initViews.
 */
package com.britevik.buyers.activity.searchresult;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_
    extends SearchBaseActivity2
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance; every setContentView overload below notifies only this
     * one.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current first means the registration in LoadSearchTypes attaches to
        // it. The returned notifier is kept so it can be restored once setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // This runs before super.onCreate, so searchTypes is already filled when the superclass
        // creates the activity.
        LoadSearchTypes(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void LoadSearchTypes(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the search_type string array resource; if the array is missing from resources,
        // getStringArray throws Resources.NotFoundException.
        searchTypes = getResources().getStringArray(R.array.search_type);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the superclass has set the layout, so findViewById in
        // onViewChanged sees the new views.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout has no view with that id, so the field
        // for a missing view is left null.
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        backButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        titleText = ((TextView) hasViews.findViewById(R.id.common_title_name));
        searchTitleLayout = ((RelativeLayout) hasViews.findViewById(R.id.search_title_layout));
        clearKeywordButton = ((ImageView) hasViews.findViewById(R.id.clear_keyword));
        recentListView = ((ListView) hasViews.findViewById(R.id.search_recent_list));
        backButton = ((ImageView) hasViews.findViewById(R.id.title_back_button));
        keywordEditText = ((EditText) hasViews.findViewById(R.id.keyword_edit_text));
        searchTypeText = ((TextView) hasViews.findViewById(R.id.search_type));
        recentLayout = ((LinearLayout) hasViews.findViewById(R.id.recent_layout));
        suggestListView = ((ListView) hasViews.findViewById(R.id.search_suggest_list));
        suggestLayout = ((LinearLayout) hasViews.findViewById(R.id.search_suggest_layout));
        searchRecentLayout = ((LinearLayout) hasViews.findViewById(R.id.search_recent_layout));
        searchButton = ((TextView) hasViews.findViewById(R.id.search_btn));
        // initViews is called last, after every field above has been assigned.
        initViews();
    }

}
