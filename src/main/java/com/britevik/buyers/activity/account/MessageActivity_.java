/*
 * Binds the message screen's title-bar buttons, its inbox and sent tabs, its pager and its
 * underline indicator to fields of MessageActivity when a layout is set. During onCreate this
 * activity registers with its own notifier, which is made current only for that call.
 * setContentView fires the notifier, and onViewChanged fills the fields before calling initViews.
 * onKeyDown gives pre-API-5 platforms an onBackPressed call on the first back press.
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

public final class MessageActivity_
    extends MessageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener once onCreate has run; each setContentView overload
     * notifies it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this notifier so the registration that follows lands on it, and keep the old one
        // so it can be restored after super.onCreate.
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
        // Notify only after super has set the layout so that the finds succeed; any repeat call
        // rebinds the fields to the new views.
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
        // onBackPressed is dispatched by the platform only from API level 5; on SDK 4, a back key
        // with repeat count 0 calls it here before super.onKeyDown, while held-key repeats and
        // newer versions go straight to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, and a view of another class makes the cast throw
        // ClassCastException.
        backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
        rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
        rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        sentTab = (TextView) hasViews.findViewById(R.id.tv_sent);
        titleLine = (UnderlinePageIndicator) hasViews.findViewById(R.id.vo_title_line);
        viewPager = (ViewPager) hasViews.findViewById(R.id.vp_mail);
        inboxTab = (TextView) hasViews.findViewById(R.id.tv_inbox);
        // Called after all nine fields are set so initViews can use them.
        initViews();
    }

}
