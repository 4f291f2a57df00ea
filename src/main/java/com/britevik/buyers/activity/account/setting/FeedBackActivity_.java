/*
 * Connects the feedback screen's views to the fields of FeedBackActivity: the title bar, the
 * reason checkboxes, and the email and content inputs. onCreate puts this instance's notifier in
 * the shared slot, registers the activity, runs the parent's onCreate, then restores the notifier
 * found there before. The three setContentView overloads each notify after the content is set,
 * which calls onViewChanged. That method assigns the fields by id and finally calls bindViews.
 */
package com.britevik.buyers.activity.account.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.common.widget.associatemail.MailBoxAssociateView;
import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_ extends FeedBackActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // init_ must run after this swap, because its static registration attaches to the current
    // notifier. Restoring afterwards leaves the slot as it was found.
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
    // Because the notification follows super.setContentView, the lookups in onViewChanged run
    // against the newly installed layout. They run again if the layout is replaced.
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
    this.genderText = ((TextView)hasViews.findViewById(R.id.tv_gender));
    this.titleName = ((TextView)hasViews.findViewById(R.id.common_title_name));
    this.titleRightButton2 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button2));
    this.backButton = ((ImageView)hasViews.findViewById(R.id.common_title_back_button));
    this.titleRightButton1 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button1));
    this.sendButton = ((TextView)hasViews.findViewById(R.id.send_button));
    // rightButton is taken from common_title_right_button3, the same id that other screens here
    // bind to a field named titleRightButton3.
    this.rightButton = ((ImageView)hasViews.findViewById(R.id.common_title_right_button3));
    // emailInput and emailEdit are separate fields bound to different ids, one
    // MailBoxAssociateView and one EditText.
    this.emailInput = ((MailBoxAssociateView)hasViews.findViewById(R.id.associate_email_input));
    this.designCheck = ((CheckBox)hasViews.findViewById(R.id.cb_feedback_reason_design));
    this.enhancementCheck = ((CheckBox)hasViews.findViewById(R.id.cb_feedback_reason_enhancement));
    this.featureCheck = ((CheckBox)hasViews.findViewById(R.id.cb_feedback_reason_feature));
    this.otherCheck = ((CheckBox)hasViews.findViewById(R.id.cb_feedback_reason_other));
    this.contentEdit = ((EditText)hasViews.findViewById(R.id.et_feedback_content));
    this.bugsCheck = ((CheckBox)hasViews.findViewById(R.id.cb_feedback_reason_bugs));
    this.compatibilityCheck = ((CheckBox)hasViews.findViewById(R.id.cb_feedback_reason_compatibility));
    this.emailEdit = ((EditText)hasViews.findViewById(R.id.et_feedback_email));
    // bindViews runs only after all the fields above are assigned. An id missing from the layout
    // leaves its field null, and a view of a different type makes the cast throw.
    bindViews();
  }
}
