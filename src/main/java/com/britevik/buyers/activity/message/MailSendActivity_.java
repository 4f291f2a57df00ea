/*
 * Binds the title bar of the mail-sending screen onto its base activity and forwards Back presses
 * on old platforms. onCreate installs this instance's notifier and registers the activity before
 * the base onCreate runs. Each later setContentView call triggers onViewChanged, which looks up
 * the five title-bar views and calls initViews.
 */
package com.britevik.buyers.activity.message;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MailSendActivity_
    extends BaseMailSendActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Wrapping init_ in the notifier swap puts the registration on this instance's notifier.
        // The earlier notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification runs after the layout is attached, so the title-bar lookups can find
        // their views.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 is a first, non-repeated Back press passed to onBackPressed here,
        // because those platforms don't do it themselves. In every case the key event still goes
        // on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt()<5&&((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only title-bar views are bound here. A missing id leaves its field null before initViews
        // runs.
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        titleName = ((TextView) hasViews.findViewById(R.id.common_title_name));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        initViews();
    }

}
