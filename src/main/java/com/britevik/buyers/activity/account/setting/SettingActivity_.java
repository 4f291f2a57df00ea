/*
 * Wires the settings screen's views into the inherited fields of SettingBaseActivity and then
 * calls afterViews. onCreate makes this activity's notifier current only while super.onCreate
 * runs, and the listener is registered with it in init_ during that window. Any later
 * setContentView call fires the notifier, which runs onViewChanged with this activity as the
 * source. The layout itself is not chosen here.
 */
package com.britevik.buyers.activity.account.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/** Settings screen.*/
public final class SettingActivity_ extends SettingBaseActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The replace has to come first: init_ registers with the current notifier, and the superclass
    // may set the content view, which needs the listener already in place.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The previous notifier is put back so other components registering later are not bound to
    // this screen.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The notification comes after the layout is attached; firing it earlier would make every
    // lookup in onViewChanged return null.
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
    // A lookup for an id absent from the layout leaves its field null, while a view of a different
    // class under that id fails the cast.
    titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
    rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
    rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
    backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
    rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
    contactUsLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting_contactus);
    aboutUsLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting_aboutus);
    updateLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting_update);
    contactUsPreLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting_contactus_pre);
    updateNewIcon = (ImageView) hasViews.findViewById(R.id.ic_update_new);
    versionText = (TextView) hasViews.findViewById(R.id.tv_version);
    safeImageCheck = (CheckBox) hasViews.findViewById(R.id.cb_setting_safe_image);
    safeImageStatusText = (TextView) hasViews.findViewById(R.id.tv_setting_safe_image_status);
    safeImageLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting_safe_image);
    notificationsLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting_notifications);
    termsLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting_terms_condition);
    signOutButton = (TextView) hasViews.findViewById(R.id.tv_signout_button);
    // Runs only after all seventeen fields are assigned, so afterViews may use any of them.
    afterViews();
  }

}
