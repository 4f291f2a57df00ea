/*
 * Wires the category search screen: title bar, keyword EditText, clear icon, search button,
 * progress bar and result ListView are bound into RFQCategorySearchBaseActivity fields, and the
 * "searchWord" intent extra is copied into searchWord. init_ runs inside onCreate while this
 * activity's OnViewChangedNotifier is the current one, so this activity becomes its listener, and
 * the word is read before the base onCreate starts. Each setContentView then fires that notifier,
 * which fills the fields and calls initViews.
 */
package com.britevik.buyers.activity.rfq.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.SearchListProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RFQCategorySearchActivity_ extends RFQCategorySearchBaseActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the previous notifier, which is restored after the base
        // onCreate so registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Done ahead of super.onCreate so the base class starts with the passed word already set.
        readSearchWord();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification must follow super.setContentView; before it, the lookups in onViewChanged
        // would find no views.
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
        // Lookups that miss give null fields instead of throwing, since casting null is allowed.
        backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
        rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
        progressBar = (SearchListProgressBar) hasViews.findViewById(R.id.progressbar_layout);
        clearKeyword = (ImageView) hasViews.findViewById(R.id.clear_keyword);
        resultList = (ListView) hasViews.findViewById(R.id.category_search_result_list);
        keywordEditText = (EditText) hasViews.findViewById(R.id.keyword_edit_text);
        searchButton = (TextView) hasViews.findViewById(R.id.search_btn);

        // initViews runs last, after the keyword field, clear icon and search button are all
        // assigned.
        initViews();
    }

    private void readSearchWord() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or a missing key leave searchWord unchanged, while a key holding null
        // clears it to null.
        if (extras_!=null) {
            if (extras_.containsKey("searchWord")) {
                this.searchWord = extras_.getString("searchWord");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes searchWord from the new intent whenever the intent is replaced through
        // setIntent.
        super.setIntent(newIntent);
        readSearchWord();
    }
}
