/*
 * Binds the terms-and-conditions screen's title bar views and web view into inherited fields of
 * TermsBaseActivity and then calls afterViews. The notifier is made current during super.onCreate
 * so the listener from init_ attaches to it, and each setContentView overload then triggers
 * onViewChanged. No layout is set in this class.
 */
package com.britevik.buyers.activity.account.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 条款和条件
 */
public final class TermsConditionActivity_ extends TermsBaseActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must precede init_, since registration goes to whichever notifier is current at that moment.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the previous notifier once onCreate setup is done.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fired after the layout is attached so findViewById can locate the views.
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
    titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
    backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
    rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
    rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
    rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
    // termsWebView stays null if the layout has no view with this id; a view of another type there
    // fails the cast.
    termsWebView = (WebView) hasViews.findViewById(R.id.wv_terms_condition);
    // afterViews runs after termsWebView and the title views are assigned.
    afterViews();
  }

}
