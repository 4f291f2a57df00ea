/*
 * Subclasses SpecialDetailActivity to bind its view fields and read its launch extras, using the
 * AndroidAnnotations notifier API. During onCreate this activity registers itself as the
 * view-change listener and copies the "specialType" and "specialId" extras into inherited fields.
 * After that, every setContentView call fires onViewChanged, which looks up each view by id and
 * then calls initViews. setIntent re-reads the extras, so a replaced intent updates the same two
 * fields.
 */
package com.britevik.buyers.activity.special;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirator.common.widget.PagerSlidingTabStrip;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.PageStatusView;
import com.britevik.buyers.view.SearchListProgressBar;
import com.britevik.buyers.widget.observablescrollview.TouchInterceptionFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpecialDetailActivity_ extends SpecialDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onViewChanged runs only for listeners registered on it, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SpecialDetailActivity_()
    {}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // registerOnViewChangedListener registers on whichever notifier is static-current, so this
        // one is swapped in first and the returned previous notifier is kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the listener exists and the extras are read before any
        // setContentView in the superclass's onCreate can fire the notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so later registrations elsewhere do not land on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each setContentView overload binds the views once the layout is attached; calling it
        // again re-runs the lookups and initViews against the new content.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Key code 4 is KeyEvent.KEYCODE_BACK; below SDK level 5 the framework does not route back
        // presses to onBackPressed, so it is called here on the first, non-repeated press, and the
        // event still goes on to super.
        if((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // findViewById returns null for an id missing from the current layout, so a field can end
        // up null; the cast of null does not throw.
        rightButton1 = (ImageView)hasviews.findViewById(R.id.common_title_right_button1);
        backButton = (ImageView)hasviews.findViewById(R.id.common_title_back_button);
        titleName = (TextView)hasviews.findViewById(R.id.common_title_name);
        rightButton3 = (ImageView)hasviews.findViewById(R.id.common_title_right_button3);
        rightButton2 = (ImageView)hasviews.findViewById(R.id.common_title_right_button2);
        expandableTitle = (TextView)hasviews.findViewById(R.id.tv_expandable);
        banner = (ImageView)hasviews.findViewById(R.id.special_detail_banner);
        layout = (RelativeLayout)hasviews.findViewById(R.id.special_detail_layout);
        pager = (ViewPager)hasviews.findViewById(R.id.special_detail_pager);
        titleLayout = hasviews.findViewById(R.id.special_detail_title_layout);
        pageStatus = (PageStatusView)hasviews.findViewById(R.id.broadcast_page_status);
        expandableText = (TextView)hasviews.findViewById(R.id.expandable_text);
        pagerTab = (PagerSlidingTabStrip)hasviews.findViewById(R.id.special_detail_pager_tab);
        specialTitle = (TextView)hasviews.findViewById(R.id.tv_special_title);
        postRfqButton = (ImageView)hasviews.findViewById(R.id.special_detail_postrfq);
        container = (TouchInterceptionFrameLayout)hasviews.findViewById(R.id.container);
        expandCollapseLayout = (LinearLayout)hasviews.findViewById(R.id.expand_collapse_layout);
        progressBar = (SearchListProgressBar)hasviews.findViewById(R.id.progressbar_layout);
        expandCollapseButton = (ImageView)hasviews.findViewById(R.id.expand_collapse);
        lineView = hasviews.findViewById(R.id.v_line);
        bannerLayout = (LinearLayout)hasviews.findViewById(R.id.special_detail_banner_layout);
        // Called last, after every field above is assigned, so initViews can use any of them.
        initViews();
    }

    private void readIntentExtras()
    {
        // getExtras returns null when the intent has no extras; in that case both fields keep
        // their previous values.
        android.os.Bundle extras_specialId = getIntent().getExtras();
        if(extras_specialId != null)
        {
            // Each key is copied only if present, so an absent key leaves the field as it was
            // rather than setting it to null.
            if(extras_specialId.containsKey("specialType"))
                specialType = extras_specialId.getString("specialType");
            if(extras_specialId.containsKey("specialId"))
                specialId = extras_specialId.getString("specialId");
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        // Keeps specialType and specialId in step with the newest intent; a key missing from the
        // new intent leaves the older value in place.
        super.setIntent(newIntent);
        readIntentExtras();
    }
}
