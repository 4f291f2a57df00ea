/*
 * Binds the five title-bar views of the quotations-received screen to fields of
 * QuotationReceivedActivity as soon as a layout is set. onCreate temporarily makes this instance's
 * notifier current so that registering the activity attaches to it, then restores the earlier
 * notifier. Each setContentView overload fires the notifier, and onViewChanged looks up the views
 * and then calls initViews. onKeyDown routes the first back press to onBackPressed below API level
 * 5.
 */
package com.britevik.buyers.activity.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuotationReceivedActivity_
    extends QuotationReceivedActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier, current only during onCreate and fired by every setContentView
     * overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before registration, which targets the current notifier; the returned one is
        // restored after super.onCreate.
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
        // Notifies after inflation so the lookups find views; a second call reassigns the fields.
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
        // On platforms below API level 5 onBackPressed is not dispatched for the back key, so a
        // first press (repeat count 0) calls it here and then still falls through to
        // super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids absent from the layout; a view of another class makes the
        // cast throw ClassCastException.
        rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
        rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
        // Runs after the five title-bar fields are assigned.
        initViews();
    }

}
