/*
 * Sets up the second-level category screen: reads its category and a search flag from the
 * launching intent, sets its layout, binds the views into CategoryBaseActivity fields and calls
 * afterViews. init_ runs with this activity's notifier current, registering the listener and
 * reading extras before super.onCreate. The content view is set at the end of onCreate, which
 * fires onViewChanged through the instance's notifier. setIntent re-reads the extras so a new
 * intent updates the fields.
 */
package com.britevik.buyers.activity.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.model.category.CategoryInfo;
import com.britevik.buyers.view.SearchListProgressBar;
import com.britevik.buyers.widget.pinnerexpandview.PinnedHeaderExpandableListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategorySecondActivity_ extends CategoryBaseActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapped in before init_ so the listener registration lands on this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring here is safe for the call below, because setContentView notifies through the
    // instance field rather than the current notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout last means categoryInfo and isSearchCategory are already read when
    // afterViews runs.
    setContentView(R.layout.activity_category_second);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before super.onCreate, so the superclass and afterViews see the intent
    // values.
    readExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the superclass call ensures the inflated views exist for the lookups.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
    titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
    rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
    backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
    rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
    progressBarLayout = (SearchListProgressBar) hasViews.findViewById(R.id.progressbar_layout);
    stickyContent = (LinearLayout) hasViews.findViewById(R.id.sticky_content);
    secondExpandableList = (PinnedHeaderExpandableListView) hasViews.findViewById(R.id.second_expandablelist);
    searchTitleLayout = (RelativeLayout) hasViews.findViewById(R.id.search_title_layout);
    // Runs once all nine view fields are bound.
    afterViews();
  }

  private void readExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    // With no extras bundle, categoryInfo and isSearchCategory keep their current values.
    if (extras_ == null) {
      return;
    }
    // Each key is checked on its own, so a missing key leaves that field untouched rather than
    // resetting it; for example an intent with only isSearchCategory keeps the earlier
    // categoryInfo.
    if (extras_.containsKey("Category")) {
      categoryInfo = (CategoryInfo) extras_.getSerializable("Category");
    }
    if (extras_.containsKey("isSearchCategory")) {
      isSearchCategory = extras_.getBoolean("isSearchCategory");
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // super.setIntent runs first so getIntent inside readExtras returns the new intent.
    readExtras();
  }

}
