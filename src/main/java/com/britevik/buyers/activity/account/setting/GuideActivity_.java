/*
 * Connects the guide screen's pager, skip buttons and title bar to the fields of GuideActivity,
 * and copies an optional guideTarget extra from the Intent. onCreate makes this instance's
 * notifier current, registers the activity and reads the extra, runs the parent's onCreate, and
 * then restores the previous notifier. Setting content triggers onViewChanged, which fills the
 * fields and calls bindViews. setIntent re-reads the extra, and onKeyDown adds a back-press path
 * on older SDK levels.
 */
package com.britevik.buyers.activity.account.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideActivity_ extends GuideActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // guideTarget is read before super.onCreate, so the parent's onCreate already sees the
    // launching Intent's value.
    readIntentExtras();
  }

  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // When the SDK level is below 5, the key code is 4 and the event is not a repeat,
    // onBackPressed is called. The event still goes on to super.onKeyDown, and that call's result
    // is what this method returns in every case.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  public void onViewChanged(HasViews hasViews)
  {
    this.skipRightButton = ((ImageView)hasViews.findViewById(R.id.common_title_right_button3));
    this.titleName = ((TextView)hasViews.findViewById(R.id.common_title_name));
    this.titleRightButton1 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button1));
    this.titleBackButton = ((ImageView)hasViews.findViewById(R.id.common_title_back_button));
    this.titleRightButton2 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button2));
    this.guidePager = ((ViewPager)hasViews.findViewById(R.id.guide_viewpager));
    this.skipButton = ((Button)hasViews.findViewById(R.id.btn_guide_skip));
    bindViews();
  }

  private void readIntentExtras()
  {
    // guideTarget is set only when the key is present. Null extras or a missing key leave its
    // earlier value in place.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
      if (extras_.containsKey("guideTarget"))
        this.guideTarget = extras_.getString("guideTarget");
  }

  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // The new Intent is stored first, so readIntentExtras reads from it. If the new Intent has no
    // guideTarget, the old value is kept.
    readIntentExtras();
  }
}
