/*
 * Binds the audit profile screen's title bar, progress bar and list view into
 * AuditProfileBaseActivity fields through the AndroidAnnotations notifier. onCreate registers this
 * activity on its own notifier, runs the superclass onCreate, restores the previous notifier and
 * then sets activity_audit_profile. That notification calls onViewChanged, which assigns each
 * field and then calls initViews.
 */
package com.britevik.buyers.activity.showroom;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.SearchListProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuditProfileActivity_
    extends AuditProfileBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the superclass onCreate runs before any view field here is
        // bound. The notification from this call is what triggers onViewChanged.
        setContentView(R.layout.activity_audit_profile);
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
    public void onViewChanged(HasViews hasViews) {
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        titleText = ((TextView) hasViews.findViewById(R.id.common_title_name));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        progressBar = ((SearchListProgressBar) hasViews.findViewById(R.id.progressbar_layout));
        // Like the other lookups, this field is null if activity_audit_profile has no
        // lv_audit_profile view.
        auditProfileListView = ((ListView) hasViews.findViewById(R.id.lv_audit_profile));
        // initViews comes after every lookup, so it can use all the fields bound above.
        initViews();
    }

}
