/*
 * Connects the registration screen's views to the fields of RegisterActivity and loads a
 * string-array resource into mailboxSuggestions. onCreate makes this instance's notifier the
 * current one, registers the activity and loads the array through init_, runs the parent's
 * onCreate, then restores the notifier that was current before. Each of the three setContentView
 * overloads notifies after the content is set. That calls onViewChanged, which fills the title,
 * name, company, phone, country, gender and password fields before calling bindViews.
 */
package com.britevik.buyers.activity.account.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirator.common.widget.associatemail.MailBoxAssociateView;
import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_ extends RegisterActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is current, because the static registration inside it
        // attaches to the current notifier. The saved notifier is put back after the parent's
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This is filled before super.onCreate, so mailboxSuggestions is ready when the parent's
        // onCreate runs. A missing array resource makes this line throw.
        mailboxSuggestions = getResources().getStringArray(R.array.recommend_mailbox);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The three setContentView overloads all notify after the super call, so the view fields
        // are refreshed however the content is set.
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
    public void onViewChanged(HasViews hasViews) {
        titleRightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
        titleBackButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        titleRightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
        genderText = (TextView) hasViews.findViewById(R.id.tv_gender);
        sendButton = (TextView) hasViews.findViewById(R.id.send_button);
        titleRightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        emailInput = (MailBoxAssociateView) hasViews.findViewById(R.id.associate_email_input);
        flagIcon = (ImageView) hasViews.findViewById(R.id.iv_register_country_flag);
        fullNameInput = (EditText) hasViews.findViewById(R.id.register_fullname_input);
        countryNameText = (TextView) hasViews.findViewById(R.id.tv_register_country_name);
        numberInput = (EditText) hasViews.findViewById(R.id.register_number_input);
        companyNameInput = (EditText) hasViews.findViewById(R.id.register_companyname_input);
        passwordConfirmInput = (EditText) hasViews.findViewById(R.id.register_input_password_confirm);
        genderLayout = (RelativeLayout) hasViews.findViewById(R.id.ll_register_gender);
        countryCodeInput = (EditText) hasViews.findViewById(R.id.register_countrycode_input);
        countryLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_register_country_layout);
        areaCodeInput = (EditText) hasViews.findViewById(R.id.register_areacode_input);
        passwordInput = (EditText) hasViews.findViewById(R.id.register_input_password);
        // bindViews runs only after every field above is assigned. An id absent from the layout
        // leaves its field null, and a view of another type makes its cast throw.
        bindViews();
    }
}
