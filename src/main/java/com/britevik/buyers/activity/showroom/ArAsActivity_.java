/*
 * Binds the contact web page screen's title bar, progress bar and WebView into ArAsBaseActivity
 * fields through the AndroidAnnotations notifier. onCreate registers this activity as a listener
 * while its own notifier is current, runs the superclass onCreate, restores the previous notifier
 * and then sets the contactus layout. Setting the layout notifies this instance's notifier, which
 * calls onViewChanged to look up the views and then initViews.
 */
package com.britevik.buyers.activity.showroom;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.SearchListProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ArAsActivity_
    extends ArAsBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the old notifier is restored. setContentView notifies viewNotifier
        // directly, though, so onViewChanged still fires for this layout.
        setContentView(R.layout.contactus);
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
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        titleText = ((TextView) hasViews.findViewById(R.id.common_title_name));
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        // The progressbar_layout view is cast to SearchListProgressBar, so the layout must declare
        // that view type under this id or the cast throws ClassCastException.
        progressBar = ((SearchListProgressBar) hasViews.findViewById(R.id.progressbar_layout));
        webView = ((WebView) hasViews.findViewById(R.id.contactus_webview));
        initViews();
    }

}
