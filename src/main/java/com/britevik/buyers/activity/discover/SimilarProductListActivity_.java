/*
 * Sets up the similar-product list screen: takes a product id from the launching intent, sets its
 * layout, binds list, grid and status views into DiscoverBaseActivity fields and calls afterViews.
 * init_ registers the listener and reads extras while this activity's notifier is current during
 * super.onCreate. setContentView at the end of onCreate triggers onViewChanged through the
 * instance's notifier. setIntent re-reads extras so a later intent can change productId.
 */
package com.britevik.buyers.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.common.widget.pulltorefresh.PullToRefreshListView;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.PageStatusView;
import com.britevik.buyers.view.SearchListProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/** 同类产品展示*/
public final class SimilarProductListActivity_ extends DiscoverBaseActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installed before init_ so the registration in init_ targets this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after productId is read, so afterViews can use it.
    setContentView(R.layout.activity_similar_product_list);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires only after the layout is attached, so lookups can find the views.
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
    rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
    titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
    backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
    rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
    progressBarLayout = (SearchListProgressBar) hasViews.findViewById(R.id.progressbar_layout);
    scrollTopButton = (ImageView) hasViews.findViewById(R.id.iv_scroll_top);
    bottomLayout = (PullToRefreshListView) hasViews.findViewById(R.id.bottom_layout);
    listModeButton = (ImageView) hasViews.findViewById(R.id.iv_search_list_mode);
    gridView = (GridView) hasViews.findViewById(R.id.gv_search_list);
    pageStatusView = (PageStatusView) hasViews.findViewById(R.id.broadcast_page_status);
    // afterViews is called after all eleven views, including both gridView and bottomLayout, are
    // assigned.
    afterViews();
  }

  private void readExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    // No extras bundle leaves productId as it was.
    if (extras_ == null) {
      return;
    }
    // When the key is absent productId keeps its previous value instead of being cleared.
    if (extras_.containsKey("productId")) {
      productId = extras_.getString("productId");
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Updating the stored intent first lets readExtras read the new one.
    super.setIntent(newIntent);
    readExtras();
  }

}
