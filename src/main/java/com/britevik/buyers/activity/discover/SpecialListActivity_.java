/*
 * Sets up the special-topic list screen and offers a builder for launching it. onCreate makes this
 * activity's notifier current while init_ registers the listener and super.onCreate runs, then
 * sets the layout, which fires onViewChanged to bind views into SpecialListBaseActivity fields and
 * call afterViews. SpecialListIntentBuilder creates an intent aimed at this class and starts it
 * either from a fragment or from its context, depending on what it holds.
 */
package com.britevik.buyers.activity.discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.common.widget.pulltorefresh.PullToRefreshListView;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.PageStatusView;
import com.britevik.buyers.view.SearchListProgressBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/** 特别专题展示*/
public final class SpecialListActivity_ extends SpecialListBaseActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Replaced before init_ so the listener registers with this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the previous notifier is restored; the notification still reaches this activity
    // because setContentView uses the instance field.
    setContentView(R.layout.activity_special_list);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The notifier fires after the layout is attached so the lookups succeed.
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

  /**
   * Each call returns a new builder bound to the given context, which startForResult later uses to
   * launch.
   */
  public static SpecialListActivity_.SpecialListIntentBuilder createIntentBuilder(Context context) {
    return new SpecialListActivity_.SpecialListIntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
    backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
    rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
    titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
    rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
    pageStatusView = (PageStatusView) hasViews.findViewById(R.id.broadcast_page_status);
    listView = (PullToRefreshListView) hasViews.findViewById(R.id.lv_special);
    progressBarLayout = (SearchListProgressBar) hasViews.findViewById(R.id.progressbar_layout);
    // Runs after all eight view fields are assigned.
    afterViews();
  }

  public static class SpecialListIntentBuilder
      extends ActivityIntentBuilder<SpecialListActivity_.SpecialListIntentBuilder> {

    /**
     * When non-null, the fragment launches the activity, so the result is delivered to it rather
     * than to the context.
     */
    private Fragment fragment_;

    public SpecialListIntentBuilder(Context context) {
      // Passing the generated class targets the intent at SpecialListActivity_, so the view
      // binding in this file runs on launch.
      super(context, SpecialListActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
      // A set fragment takes priority over the context.
      if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          // With an Activity context the result returns to that activity, and lastOptions carries
          // any launch options.
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          // A non-Activity context cannot receive results, so the activity is started plainly and
          // requestCode is not used.
          context.startActivity(intent);
        }
      }
    }

  }
}
