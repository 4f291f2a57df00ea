/*
 * Connects the password-recovery screen's views to the fields of GetPasswordActivity and loads a
 * string-array resource into recommendMailboxes. onCreate puts this instance's notifier in the
 * shared slot, registers the activity and loads the array, runs the parent's onCreate, and then
 * restores the previous notifier. Setting content through any of the three setContentView
 * overloads triggers onViewChanged. That method fills the title, input, button, layout and scroll
 * fields, then calls bindViews.
 */
package com.britevik.buyers.activity.account.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirator.common.widget.associatemail.MailBoxAssociateView;
import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetPasswordActivity_ extends GetPasswordActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // The order matters. The notifier must be current before init_ registers this activity, and
    // the previous one is put back only after the parent's onCreate has finished.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Loaded before super.onCreate, so recommendMailboxes is already filled when the parent sets
    // up the email input. A missing array resource makes this line throw.
    this.recommendMailboxes = getResources().getStringArray(R.array.recommend_mailbox);
  }

  public void setContentView(int layoutResID)
  {
    // Notifying after the parent has installed the layout means onViewChanged looks ids up in the
    // new content. If the layout is replaced later, the fields are fetched again.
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
    this.titleRightButton3 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button3));
    this.backButton = ((ImageView)hasViews.findViewById(R.id.common_title_back_button));
    this.titleView = ((TextView)hasViews.findViewById(R.id.common_title_name));
    this.titleRightButton1 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button1));
    this.titleRightButton2 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button2));
    this.getPasswordButton = ((TextView)hasViews.findViewById(R.id.btn_get_password));
    this.emailInput = ((MailBoxAssociateView)hasViews.findViewById(R.id.get_password_input));
    this.formLayout = ((LinearLayout)hasViews.findViewById(R.id.get_password_layout));
    this.clearButton = ((ImageView)hasViews.findViewById(R.id.password_clear));
    this.statusIcon = ((ImageView)hasViews.findViewById(R.id.iv_get_password_status));
    this.scrollView = ((ScrollView)hasViews.findViewById(R.id.get_password_scroll));
    // bindViews runs only after every field above is assigned, so it can read them. An id that is
    // absent from the layout leaves its field null.
    bindViews();
  }
}
