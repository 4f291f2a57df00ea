/*
 * Binds the category screen's title bar, search header, category ListView and keyword field into
 * RFQCategoryBaseActivity fields, and copies the "searchWord" intent extra into searchWord. Both
 * steps in init_ run before the base onCreate, so the word is already set when the base class
 * starts. View binding follows each setContentView through this activity's own
 * OnViewChangedNotifier and ends in initViews.
 */
package com.britevik.buyers.activity.rfq.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RFQCategoryActivity_ extends RFQCategoryBaseActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lets init_ register this activity on its own notifier; the old notifier comes
        // back once the base onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate so the base onCreate, and any initViews it triggers, already
        // sees the passed word.
        readSearchWord();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens after each layout change, so replacing the content view rebinds every
        // field and reruns initViews.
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
        rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
        backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
        rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        searchTitleLayout = (RelativeLayout) hasViews.findViewById(R.id.search_title_layout);
        categoryListView = (ListView) hasViews.findViewById(R.id.category_list_view);
        keywordEditText = (TextView) hasViews.findViewById(R.id.keyword_edit_text);

        // Called only after all eight fields are assigned.
        initViews();
    }

    private void readSearchWord() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "searchWord" key, searchWord keeps its current value; a key mapped
        // to null sets it to null.
        if (extras_!=null) {
            if (extras_.containsKey("searchWord")) {
                this.searchWord = extras_.getString("searchWord");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extra so searchWord follows the replacement intent; if the new intent lacks
        // the key, the old word stays.
        super.setIntent(newIntent);
        readSearchWord();
    }
}
