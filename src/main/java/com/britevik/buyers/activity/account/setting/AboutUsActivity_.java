package com.britevik.buyers.activity.account.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutUsActivity_ extends AboutUsActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // Registration in init_ goes to whichever notifier is current, so the swap has to come first.
    // The saved notifier is put back once the parent's onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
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

  public void onViewChanged(HasViews hasViews)
  {
    this.titleRightButton2 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button2));
    this.titleRightButton1 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button1));
    this.titleRightButton3 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button3));
    this.titleBackButton = ((ImageView)hasViews.findViewById(R.id.common_title_back_button));
    this.titleName = ((TextView)hasViews.findViewById(R.id.common_title_name));
    this.copyrightText = ((TextView)hasViews.findViewById(R.id.tv_aboutus_copyright));
    this.versionText = ((TextView)hasViews.findViewById(R.id.tv_aboutus_version));
    // bindViews is called only after all seven fields above are assigned. An id that is missing
    // from the layout leaves its field null.
    bindViews();
  }
}
