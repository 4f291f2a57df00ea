/*
 * Binds the notification settings screen's views into the inherited fields of
 * NotifySettingBaseActivity and then runs afterViews. During onCreate this activity's own notifier
 * is made current, so the listener registered in init_ attaches to it. Each setContentView
 * overload then fires that notifier, which calls onViewChanged with this activity as the view
 * source. This class never sets a layout itself, so views are bound only when some setContentView
 * call runs.
 */
package com.britevik.buyers.activity.account.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/** Notification settings screen.*/
public final class NotifyMessageActivity_ extends NotifySettingBaseActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must come before init_, because registerOnViewChangedListener registers with
    // whichever notifier is current; otherwise this activity would be attached to the previous one
    // and never get onViewChanged.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the prior notifier so that listeners registered later by other components do not
    // attach to this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying only after super.setContentView means the layout is inflated, so the lookups in
    // onViewChanged can find the views.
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
    // findViewById returns null for an id missing from the current layout, so that field stays
    // null without an error; a view of another type under the id throws ClassCastException at the
    // cast.
    backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
    rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
    titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
    rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
    rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
    inquiryCheck = (CheckBox) hasViews.findViewById(R.id.cb_setting_notify_inquiry);
    serviceLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting_notify_service);
    purchaseCheck = (CheckBox) hasViews.findViewById(R.id.cb_setting_notify_purchase);
    notifyLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting_notify);
    inquiryLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting_notify_inquiry);
    serviceCheck = (CheckBox) hasViews.findViewById(R.id.cb_setting_notify_service);
    disturbLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting_disturb);
    disturbCheck = (CheckBox) hasViews.findViewById(R.id.cb_setting_disturb);
    soundCheck = (CheckBox) hasViews.findViewById(R.id.cb_setting_notify_sound);
    switchText = (TextView) hasViews.findViewById(R.id.tv_switch);
    purchaseLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting_notify_purchase);
    notifyCheck = (CheckBox) hasViews.findViewById(R.id.cb_setting_notify);
    soundLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting_notify_sound);
    contentLayout = (LinearLayout) hasViews.findViewById(R.id.ll_notify_content);
    // Called last, so afterViews can rely on every field above being assigned.
    afterViews();
  }

}
