/*
 * Binds the personal-profile screen's views onto its mail base activity. onCreate installs this
 * instance's OnViewChangedNotifier, registers the activity with it, and then runs the base
 * onCreate. Each later setContentView call fires the notifier, and onViewChanged then looks up the
 * title bar, the name and company text, the title, country, email, telephone, fax and website rows
 * with their icons and values, the progress bar and the scroll view. initViews runs after all of
 * them are assigned. No intent extras are read in this class.
 */
package com.britevik.buyers.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.SearchListProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MailPersonalActivity_
    extends BaseMailPersonalActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance and fired from every setContentView override, so the view fields
     * follow whichever layout is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lets the static register call in init_ attach to this notifier. The old
        // notifier is restored after the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Only registration happens here. Unlike the detail and home screens, nothing is read from
        // the intent.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification runs after the layout is attached, so findViewById in onViewChanged can
        // reach the new views.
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
        // A view id missing from the current layout leaves its field null, and initViews below has
        // to cope with that.
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        titleName = ((TextView) hasViews.findViewById(R.id.common_title_name));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        websiteIcon = ((ImageView) hasViews.findViewById(R.id.iv_personal_website));
        faxValue = ((TextView) hasViews.findViewById(R.id.tv_personal_fax_value));
        websiteValue = ((TextView) hasViews.findViewById(R.id.tv_personal_website_value));
        websiteLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_personal_website));
        telLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_personal_tel));
        faxLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_personal_fax));
        emailLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_personal_email));
        countryLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_personal_country));
        countryValue = ((TextView) hasViews.findViewById(R.id.tv_personal_country_value));
        emailIcon = ((ImageView) hasViews.findViewById(R.id.iv_personal_email));
        nameValue = ((TextView) hasViews.findViewById(R.id.tv_personal_name));
        telValue = ((TextView) hasViews.findViewById(R.id.tv_personal_tel_value));
        titleLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_personal_title));
        companyValue = ((TextView) hasViews.findViewById(R.id.tv_personal_company));
        telIcon = ((ImageView) hasViews.findViewById(R.id.iv_personal_tel));
        // This id is cast to SearchListProgressBar here, so the layout must use that view type for
        // it.
        progressBarLayout = ((SearchListProgressBar) hasViews.findViewById(R.id.progressbar_layout));
        typeIcon = ((ImageView) hasViews.findViewById(R.id.iv_personal_type));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.mail_personal_scroll));
        emailValue = ((TextView) hasViews.findViewById(R.id.tv_personal_email_value));
        // Runs last, once every field above has been assigned.
        initViews();
    }

}
