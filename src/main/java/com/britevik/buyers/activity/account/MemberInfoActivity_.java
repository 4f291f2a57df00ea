/*
 * Binds the member-info screen's title-bar buttons, its personal and company tabs, its member
 * name, company, type icon and title layout, its WrapContentHeightViewPager and its underline
 * indicator to fields of MemberInfoActivity. onCreate makes a per-instance notifier current,
 * registers this activity with it, runs super.onCreate, and then puts the previous notifier back.
 * Any setContentView call afterwards fires the notifier, so onViewChanged assigns the fields and
 * then calls initViews. On platform versions below 5, onKeyDown maps the first back key event to
 * onBackPressed.
 */
package com.britevik.buyers.activity.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirator.common.widget.WrapContentHeightViewPager;
import com.prirator.common.widget.viewpagerindictor.UnderlinePageIndicator;
import com.britevik.buyers.activity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberInfoActivity_
    extends MemberInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; it collects the listener registered in onCreate and is
     * fired by each setContentView overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration below attaches to the static current notifier, so this notifier has to be
        // installed first; keeping the returned one lets the last step of onCreate restore it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current, which during onCreate is
        // viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The views exist only after super inflates the layout, so notification follows it; a
        // later call looks up and reassigns all fields again.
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
        // Before API level 5 the platform does not call onBackPressed, so a back key event with
        // repeat count 0 triggers it here; for example SDK 4, KEYCODE_BACK and repeat 0 runs
        // onBackPressed and then super.onKeyDown, while on SDK 5 or above only super.onKeyDown
        // runs.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is not in the current layout, and the cast throws
        // ClassCastException if the view has a different class.
        backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
        rightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
        rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        personalTab = (TextView) hasViews.findViewById(R.id.tv_personal);
        memberTypeIcon = (ImageView) hasViews.findViewById(R.id.iv_member_type);
        companyTab = (TextView) hasViews.findViewById(R.id.tv_company);
        viewPager = (WrapContentHeightViewPager) hasViews.findViewById(R.id.vp_member);
        titleLine = (UnderlinePageIndicator) hasViews.findViewById(R.id.vo_title_line);
        memberNameView = (TextView) hasViews.findViewById(R.id.tv_member_name);
        memberCompanyView = (TextView) hasViews.findViewById(R.id.tv_member_company);
        memberTitleLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_member_title);
        // Runs after all thirteen assignments, so initViews can rely on every bound field.
        initViews();
    }

}
