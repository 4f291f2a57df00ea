/*
 * Binds the sourcing-request screen's title-bar buttons, its pending, rejected and closed tabs,
 * its pager and its underline indicator to fields of SourcingRequestActivity. onCreate makes this
 * instance's notifier current, registers the activity with it, runs super.onCreate, and then
 * restores the previous notifier. Every setContentView overload fires the notifier, so
 * onViewChanged assigns the fields and then calls initViews. onKeyDown calls onBackPressed for the
 * first back press on platforms below API level 5.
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

public final class SourcingRequestActivity_
    extends SourcingRequestActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; setContentView fires it, and it is the static current
     * notifier only inside onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this notifier is installed first
        // and the one returned here is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Attaches this activity as a listener of the current notifier, which is
        // viewChangedNotifier_ when called from onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after the layout is inflated so the lookups see it; each later call rebinds all
        // ten fields.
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
        // The platform dispatches onBackPressed only from API level 5; for example SDK 4,
        // KEYCODE_BACK and repeat count 0 calls it here and then super.onKeyDown, while a repeated
        // event or SDK 5 or above goes only to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById yields null for an id missing from the layout, and a view of another type
        // makes the cast throw ClassCastException.
        backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
        titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
        rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        rejectedTab = (TextView) hasViews.findViewById(R.id.tv_rejected);
        pendingTab = (TextView) hasViews.findViewById(R.id.tv_pending);
        closedTab = (TextView) hasViews.findViewById(R.id.tv_closed);
        viewPager = (ViewPager) hasViews.findViewById(R.id.vp_sourcing_request);
        titleLine = (UnderlinePageIndicator) hasViews.findViewById(R.id.vo_title_line);
        // Called after every field is assigned so initViews can use the tabs, pager and indicator
        // together.
        initViews();
    }

}
