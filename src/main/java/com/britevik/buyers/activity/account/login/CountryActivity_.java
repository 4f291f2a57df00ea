/*
 * Connects the country-list screen's views to the fields of CountryActivity. onCreate makes this
 * instance's notifier the current one, registers the activity with it, runs the parent's onCreate,
 * and then puts back the notifier that was current before. Whenever content is set through one of
 * the three setContentView overloads, the notifier calls onViewChanged. That method looks up the
 * title bar, the list, the side bar and the select dialog by id, and then hands over to bindViews.
 */
package com.britevik.buyers.activity.account.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirator.common.widget.IndexableSideBar;
import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountryActivity_ extends CountryActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // The swap has to happen before init_, because the static registration there goes to whichever
    // notifier is current at that moment. Restoring the previous notifier afterwards leaves the
    // shared slot as it was found.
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
    this.titleName = ((TextView)hasViews.findViewById(R.id.common_title_name));
    this.titleRightButton1 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button1));
    this.titleRightButton3 = ((ImageView)hasViews.findViewById(R.id.common_title_right_button3));
    this.titleBackButton = ((ImageView)hasViews.findViewById(R.id.common_title_back_button));
    // If the layout has no view with one of these ids, findViewById returns null and that field
    // stays null. A view of a different type makes the cast throw.
    this.sideBar = ((IndexableSideBar)hasViews.findViewById(R.id.country_list_sidebar));
    this.selectDialog = ((TextView)hasViews.findViewById(R.id.country_select_dialog));
    this.countryList = ((ListView)hasViews.findViewById(R.id.country_list));
    bindViews();
  }
}
