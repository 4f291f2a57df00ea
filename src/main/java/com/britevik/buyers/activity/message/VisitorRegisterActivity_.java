/*
 * Binds the visitor-registration form onto its base activity and loads the recommended mailbox
 * list. onCreate installs this instance's notifier, registers the activity, and reads the string
 * array into recommendMailbox, all before the base onCreate runs. Each setContentView call then
 * fires onViewChanged, which looks up the title bar, the name, company, country-code, area-code
 * and number fields, the gender row, the email input and the send button. It ends by calling
 * initListeners rather than initViews.
 */
package com.britevik.buyers.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirator.common.widget.associatemail.MailBoxAssociateView;
import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VisitorRegisterActivity_
    extends BaseVisitorRegisterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to the current notifier, so the swap comes first. The old
        // notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The array is loaded before the base onCreate, so recommendMailbox is already filled when
        // the base class runs.
        recommendMailbox = getResources().getStringArray(R.array.recommend_mailbox);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification runs after the layout is attached, so the lookups in onViewChanged can
        // reach the form fields.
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
        // Any id missing from the current layout leaves its field null. The email input must be a
        // MailBoxAssociateView, or its cast fails.
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        genderText = ((TextView) hasViews.findViewById(R.id.tv_gender));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        emailInput = ((MailBoxAssociateView) hasViews.findViewById(R.id.associate_email_input));
        sendButton = ((TextView) hasViews.findViewById(R.id.send_button));
        titleName = ((TextView) hasViews.findViewById(R.id.common_title_name));
        areaCodeInput = ((EditText) hasViews.findViewById(R.id.register_areacode_input));
        genderLayout = ((RelativeLayout) hasViews.findViewById(R.id.ll_register_gender));
        countryCodeInput = ((EditText) hasViews.findViewById(R.id.register_countrycode_input));
        fullNameInput = ((EditText) hasViews.findViewById(R.id.register_fullname_input));
        companyNameInput = ((EditText) hasViews.findViewById(R.id.register_companyname_input));
        numberInput = ((EditText) hasViews.findViewById(R.id.register_number_input));
        // Runs after every field is assigned, so listeners can be attached to each form view.
        initListeners();
    }

}
