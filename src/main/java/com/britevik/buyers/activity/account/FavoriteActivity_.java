/*
 * Binds the favorites screen's title-bar buttons, its product, category and company tabs, its
 * pager and its underline indicator to fields of FavoriteActivity as soon as a layout is set.
 * onCreate installs a notifier for this instance and registers the activity with it. Each
 * setContentView overload then fires that notifier, whose callback onViewChanged looks up the
 * views and finishes with initViews. onKeyDown sends the first back press to onBackPressed on
 * platform versions below 5.
 */
package com.britevik.buyers.activity.account;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.common.widget.viewpagerindictor.UnderlinePageIndicator;
import com.britevik.buyers.activity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoriteActivity_
    extends FavoriteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier; it is the static current notifier only while onCreate runs, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Install this notifier and keep the previous one, because registration goes to whichever
        // notifier is current; the previous one is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after super has inflated the layout so the lookups in onViewChanged find the new
        // views; calling setContentView again rebinds every field.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Activity.onBackPressed is only dispatched by the platform from API level 5, so older
        // versions get it from here, and a repeat count of 0 limits it to the first event of a
        // held key. For example, SDK 4 with KEYCODE_BACK and repeat 0 calls onBackPressed and then
        // super; on SDK 8 only super runs.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the layout, which leaves that field
        // null; a view of another class makes the cast throw ClassCastException.
        rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
        backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
        productTab = (TextView) hasViews.findViewById(R.id.tv_product);
        categoryTab = (TextView) hasViews.findViewById(R.id.tv_category);
        companyTab = (TextView) hasViews.findViewById(R.id.tv_company);
        viewPager = (ViewPager) hasViews.findViewById(R.id.favourite_viewpager);
        titleLine = (UnderlinePageIndicator) hasViews.findViewById(R.id.favourite_title_line);
        // Called last so initViews sees all ten fields already assigned.
        initViews();
    }

}
