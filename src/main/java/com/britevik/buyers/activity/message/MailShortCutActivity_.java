/*
 * Binds the shortcut-list screen's views onto its base activity and sets that screen's own layout.
 * onCreate registers this activity with its own notifier, runs the base onCreate, restores the
 * previous notifier, and only then sets activity_mail_shortcut. That call fires onViewChanged,
 * which looks up the title bar, tab strip, view pager and confirm layout, then calls initViews.
 * Back presses are forwarded to onBackPressed on SDK levels below 5.
 */
package com.britevik.buyers.activity.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirator.common.widget.PagerSlidingTabStrip;
import com.britevik.buyers.activity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MailShortCutActivity_
    extends BaseMailShortCutActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ goes to the notifier installed here. The previous notifier is
        // restored before the layout is set below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore still reaches onViewChanged, because the override
        // fires this instance's own field notifier. As a result, views are bound and initViews
        // runs only after the base onCreate has finished.
        setContentView(R.layout.activity_mail_shortcut);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification fires after the layout is attached, so the lookups in onViewChanged can
        // find the tab strip and pager.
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
        // Only below SDK level 5 is a first Back press (repeat count 0) forwarded to
        // onBackPressed, since those platforms don't do it themselves. super.onKeyDown always runs
        // afterwards.
        if (SdkVersionHelper.getSdkInt()<5&&((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null. initViews has to stay last so the tab strip and
        // pager are already assigned when it runs.
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleName = ((TextView) hasViews.findViewById(R.id.common_title_name));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        tabStrip = ((PagerSlidingTabStrip) hasViews.findViewById(R.id.pager_tab_strip));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.view_pager));
        confirmLayout = ((LinearLayout) hasViews.findViewById(R.id.mail_shortcut_confirm));
        initViews();
    }

}
