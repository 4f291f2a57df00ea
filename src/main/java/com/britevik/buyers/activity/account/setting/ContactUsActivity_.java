/*
 * Connects the contact form's views to the fields of ContactUsActivity: the title bar, the email,
 * name, subject and comment inputs, and the message and submitted layouts. onCreate makes this
 * instance's notifier current, registers the activity, runs the parent's onCreate, and then
 * restores the earlier notifier. Each setContentView overload notifies after the content is
 * installed. That runs onViewChanged, which fills the fields and then calls bindViews.
 */
package com.britevik.buyers.activity.account.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirator.common.widget.associatemail.MailBoxAssociateView;
import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactUsActivity_ extends ContactUsActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is kept so that it can be restored after super.onCreate. In between,
    // the registration in init_ attaches this activity to its own notifier.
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
    // The notification comes after super.setContentView, so the id lookups in onViewChanged search
    // the layout that was just set.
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
    this.titleBackButton = ((ImageView)hasViews.findViewById(R.id.common_title_back_button));
    this.titleRightButton3 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button3));
    this.titleName = ((TextView)hasViews.findViewById(R.id.common_title_name));
    this.titleRightButton1 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button1));
    this.emailInput = ((MailBoxAssociateView)hasViews.findViewById(R.id.associate_email_input));
    this.sendButton = ((TextView)hasViews.findViewById(R.id.send_button));
    this.genderText = ((TextView)hasViews.findViewById(R.id.tv_gender));
    this.titleRightButton2 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button2));
    this.subjectInput = ((EditText)hasViews.findViewById(R.id.edit_subject));
    this.commentInput = ((EditText)hasViews.findViewById(R.id.edit_comment));
    this.submittedLayout = ((RelativeLayout)hasViews.findViewById(R.id.submitted_layout));
    this.nameInput = ((EditText)hasViews.findViewById(R.id.edit_name));
    this.messageLayout = ((LinearLayout)hasViews.findViewById(R.id.message_layout));
    // bindViews is called after every field above has been assigned. If an id is absent from the
    // layout, findViewById returns null and that field stays null.
    bindViews();
  }
}
