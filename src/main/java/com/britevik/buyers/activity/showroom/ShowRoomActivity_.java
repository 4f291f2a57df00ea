/*
 * Binds the company showroom screen's views into ShowRoomBaseActivity fields: the title bar,
 * company header, membership and audit details, contact area and page status view. onCreate
 * registers this activity with its own notifier, runs the superclass onCreate, restores the
 * previous notifier and sets activity_show_room. That notification runs onViewChanged, which looks
 * up every view and then calls initViews. On SDK levels below 5, onKeyDown also sends a first key
 * code 4 event to onBackPressed.
 */
package com.britevik.buyers.activity.showroom;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.PageStatusView;
import com.britevik.buyers.widget.CircleImageView;
import com.britevik.buyers.widget.other.DragLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowRoomActivity_
    extends ShowRoomBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. setContentView notifies it directly, so the listener must be
     * registered on it during onCreate.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, registerListener adds this activity to it. Restoring
        // afterwards puts back whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_show_room);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK level 5 and above this adds nothing. Below that, a non-repeated key code 4 event
        // calls onBackPressed and still reaches the superclass handler.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        titleText = ((TextView) hasViews.findViewById(R.id.common_title_name));
        commonRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        memberSinceText = ((TextView) hasViews.findViewById(R.id.member_since));
        rightImage = ((ImageView) hasViews.findViewById(R.id.iv_right));
        auditTypeLayout = ((LinearLayout) hasViews.findViewById(R.id.audit_type_layout));
        vipCompanyImage = ((ImageView) hasViews.findViewById(R.id.iv_vip_company));
        imageButton = ((ImageView) hasViews.findViewById(R.id.image_btn));
        logoImage = ((CircleImageView) hasViews.findViewById(R.id.iv_logo));
        topLayout = ((LinearLayout) hasViews.findViewById(R.id.top_layout));
        memberInfoLayout = ((LinearLayout) hasViews.findViewById(R.id.member_info_layout));
        // The root view is cast to DragLayout, so activity_show_room must use that class for the
        // root id or the cast throws ClassCastException.
        dragLayout = ((DragLayout) hasViews.findViewById(R.id.root));
        auditTypeText = ((TextView) hasViews.findViewById(R.id.audit_type_text));
        companySceneImage = ((ImageView) hasViews.findViewById(R.id.iv_company_sence));
        contactDetailsLayout = ((LinearLayout) hasViews.findViewById(R.id.contact_details_layout));
        pageStatusView = ((PageStatusView) hasViews.findViewById(R.id.broadcast_page_status));
        gmAsLayout = ((LinearLayout) hasViews.findViewById(R.id.gm_as_layout));
        // titleLayout is kept as a plain View with no cast, so any view type with the title_layout
        // id is accepted.
        titleLayout = hasViews.findViewById(R.id.title_layout);
        companyNameText = ((TextView) hasViews.findViewById(R.id.tv_company_name));
        goldMemberButton = ((TextView) hasViews.findViewById(R.id.btn_gold_member));
        companyProfileText = ((TextView) hasViews.findViewById(R.id.tv_company_profile));
        companyAddressText = ((TextView) hasViews.findViewById(R.id.company_address));
        // initViews comes after all the lookups, so it can rely on every field set above; any of
        // them is null if its id is missing from the layout.
        initViews();
    }

}
