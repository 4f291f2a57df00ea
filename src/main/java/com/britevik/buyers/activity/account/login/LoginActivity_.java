/*
 * Connects the login screen's views to the fields of LoginActivity and copies three optional
 * string extras from the launching Intent into fields. onCreate makes this instance's notifier
 * current, registers the activity, loads the mailbox array and reads the extras, runs the parent's
 * onCreate, then restores the previous notifier. Any of the three setContentView overloads
 * triggers onViewChanged, which assigns the view fields and then calls bindViews. setIntent reads
 * the extras again from the replacement Intent.
 */
package com.britevik.buyers.activity.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirator.common.widget.associatemail.MailBoxAssociateView;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.widget.other.ResizeLinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here so that it can be restored once the parent's
        // onCreate returns. In between, the registration in init_ goes to this instance's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This is loaded before super.onCreate, so the parent's onCreate can already read
        // mailboxSuggestions. If the array resource does not exist, this line throws.
        mailboxSuggestions = getResources().getStringArray(R.array.recommend_mailbox);
        // The extras are also read before super.onCreate, so messageLink, messageId and
        // messageParam hold the Intent's values by the time the parent's setup runs.
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling notifyViewChanged after super.setContentView means findViewById searches the
        // layout that was just installed.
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
        titleRightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
        titleBackButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        sendButton = (TextView) hasViews.findViewById(R.id.send_button);
        titleRightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        titleRightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        emailInput = (MailBoxAssociateView) hasViews.findViewById(R.id.associate_email_input);
        genderText = (TextView) hasViews.findViewById(R.id.tv_gender);
        titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
        loginScroll = (ScrollView) hasViews.findViewById(R.id.login_scroll);
        passwordClear = (ImageView) hasViews.findViewById(R.id.password_clear);
        forgotPasswordButton = (TextView) hasViews.findViewById(R.id.btn_forgot_password);
        passwordInput = (EditText) hasViews.findViewById(R.id.login_input_password);
        registerButton = (TextView) hasViews.findViewById(R.id.title_register_button);
        emailClear = (ImageView) hasViews.findViewById(R.id.associate_email_clear);
        loginButton = (TextView) hasViews.findViewById(R.id.btn_login);
        showPasswordIcon = (ImageView) hasViews.findViewById(R.id.ic_password_show);
        resizeLayout = (ResizeLinearLayout) hasViews.findViewById(R.id.login_ResizeLinearLayout);
        // bindViews is called last, after every field above has been assigned. If a layout lacks
        // an id, its field is null.
        bindViews();
    }

    /**
     * Overwrites a field only when its key is present. A missing key leaves that field's earlier
     * value, and null extras leave all three unchanged.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("messageLink")) {
                messageLink = extras_.getString("messageLink");
            }
            if (extras_.containsKey("messageId")) {
                messageId = extras_.getString("messageId");
            }
            if (extras_.containsKey("messageParam")) {
                messageParam = extras_.getString("messageParam");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The replacement Intent is stored first, so the getIntent call inside readIntentExtras
        // sees it. For example, if the first Intent carried messageId "a" and the new one has no
        // messageId, messageId stays "a".
        super.setIntent(newIntent);
        readIntentExtras();
    }
}
