/*
 * Binds the mail-detail screen's views and its launch extras onto the mail-detail base activity.
 * onCreate installs this instance's notifier, registers the activity with it, and reads messageId
 * and the broadcast flag, all before the base onCreate runs. After that, every setContentView call
 * triggers onViewChanged, which looks up the title bar, sender and recipient rows, body, scroll
 * view, status views and the four bottom-bar icons, then calls initViews. A later setIntent
 * re-reads the two extras into the same fields.
 */
package com.britevik.buyers.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.PageStatusView;
import com.britevik.buyers.view.SearchListProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MailDetailActivity_
    extends BaseMailDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView override below, so it calls back into onViewChanged on this
     * instance.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the current notifier, so the swap has to come first. The
        // previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        // Runs after init_, so the base class already sees messageId and fromBroadcast when it
        // starts.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification fires after the layout is attached, so the lookups in onViewChanged see
        // the new views.
        super.setContentView(layoutResID);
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
    public void onViewChanged(HasViews hasViews) {
        // Order among the lookups does not matter, but initViews has to stay last so it finds
        // every field assigned. A missing id leaves its field null.
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        titleName = ((TextView) hasViews.findViewById(R.id.common_title_name));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        bottomLayout = ((LinearLayout) hasViews.findViewById(R.id.mail_detail_bottom_layout));
        fromValue = ((TextView) hasViews.findViewById(R.id.tv_mail_from_value));
        toValue = ((TextView) hasViews.findViewById(R.id.tv_mail_to_value));
        progressBarLayout = ((SearchListProgressBar) hasViews.findViewById(R.id.progressbar_layout));
        pageStatusView = ((PageStatusView) hasViews.findViewById(R.id.broadcast_page_status));
        toTitle = ((TextView) hasViews.findViewById(R.id.tv_mail_to_title));
        mailData = ((TextView) hasViews.findViewById(R.id.tv_mail_data));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.mail_detail_scroll));
        bottomBar4 = ((ImageView) hasViews.findViewById(R.id.ic_bottom_bar4));
        bottomBar1 = ((ImageView) hasViews.findViewById(R.id.ic_bottom_bar1));
        content = ((TextView) hasViews.findViewById(R.id.tv_mail_content));
        fromTitle = ((TextView) hasViews.findViewById(R.id.tv_mail_from_title));
        mailTitle = ((TextView) hasViews.findViewById(R.id.tv_mail_title));
        bottomBar3 = ((ImageView) hasViews.findViewById(R.id.ic_bottom_bar3));
        bottomBar2 = ((ImageView) hasViews.findViewById(R.id.ic_bottom_bar2));
        initViews();
    }

    private void readIntentExtras() {
        // When the intent has no extras bundle, both fields keep their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field changes only when its key is present. For example, a new intent with only
            // messageId leaves fromBroadcast as it was.
            if (extras_.containsKey("messageId")) {
                messageId = extras_.getString("messageId");
            }
            // The key isFromBroadcast is stored in the field fromBroadcast, and getBoolean is
            // used, so the extra is expected to be a boolean.
            if (extras_.containsKey("isFromBroadcast")) {
                fromBroadcast = extras_.getBoolean("isFromBroadcast");
            }
        }
    }

    /**
     * Re-reads the extras whenever a new Intent is set to the Activity.
     */
    @Override
    public void setIntent(Intent intent) {
        // The intent is replaced first, so that getIntent inside readIntentExtras returns the new
        // one.
        super.setIntent(intent);
        readIntentExtras();
    }

}
