/*
 * Runs the forgotten-password screen: the user types an email, helped by mailbox suggestions, and
 * asks for a reset. requestPassword trims the input and validates it before showing a
 * non-cancelable loading dialog and calling MemberApi.getPassword. The reply goes to the
 * GetPasswordCallback built in the field initializer. onCreate sets the content view before
 * initViews, because view injection needs the inflated layout. Every click also goes to the base
 * class and both analytics SDKs.
 */
package com.britevik.buyers.activity.account.login;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.log.StringUtils2;
import com.britevik.common.log.ToastUtil;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.associatemail.MailBoxAssociateView;
import com.britevik.widget.associatemail.MailTokenizer;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 忘记密码
 */
public class GetPasswordActivity extends BaseCompatActivity {
    @InjectView(R.id.common_title_back_button)
    protected ImageView backButton;
    @InjectView(R.id.common_title_name)
    protected TextView titleView;
    @InjectView(R.id.password_clear)
    protected ImageView clearButton;
    @InjectView(R.id.get_password_scroll)
    protected ScrollView scrollView;
    @InjectView(R.id.get_password_layout)
    protected LinearLayout formLayout;
    @InjectView(R.id.get_password_input)
    protected MailBoxAssociateView emailInput;
    @InjectView(R.id.btn_get_password)
    protected TextView getPasswordButton;
    @InjectView(R.id.ll_get_password_status)
    protected LinearLayout statusLayout;
    protected String[] recommendMailboxes;
    private String email;
    /**
     * Chooses which event the back button records: 230009 when true, 230008 otherwise.
     */
    boolean fromRegister = false;
    boolean isSubmitted;

    /**
     * The watcher and the HTTP callback are built once per activity instance, with this activity
     * passed in.
     */
    private TextWatcher emailWatcher = new PasswordTextWatcher(this);

    private HttpCallback callback = new GetPasswordCallback(this, this);

    /**
     * An empty address and a malformed one each show their own toast and return before any dialog
     * or request. Only a valid trimmed address is stored in email and sent.
     */
    private void requestPassword() {
        email = emailInput.getText().toString().trim();
        if (StringUtils2.isEmpty(email)) {
            ToastUtil.showShortToastRes(this, R.string.empty_email);
            return;
        } else if (!InputUtils.isValidEmail(email)) {
            ToastUtil.showShortToastRes(this, R.string.valid_email);
            return;
        }
        // The dialog is not cancelable, so the user can't dismiss it while the request is in
        // flight.
        LoadingDialog.getInstance().showNotCancelable(this, getString(R.string.mic_loading));
        MemberApi.getPassword(callback, email);
    }

    protected void initViews() {
        // Injection has to come first; every @InjectView field is null until it runs.
        ViewInjector.inject(this);
        recommendMailboxes = getResources().getStringArray(R.array.recommend_mailbox);
        backButton.setImageResource(R.drawable.ic_title_back);
        titleView.setText(R.string.password_reset);
        clearButton.setOnClickListener(this);
        getPasswordButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Prefills the address from the "tempemail" extra. With no extra, TextView treats null as
        // empty text.
        emailInput.setText(getIntent().getStringExtra("tempemail"));
        //requestFocus
        StringUtils2.requestFocus(emailInput);
        ArrayAdapter<String> emailAdapter = new ArrayAdapter<>(this,
                R.layout.associate_mail_list_item, R.id.tv_recommend_mail,
                recommendMailboxes);
        emailInput.setAdapter(emailAdapter);
        emailInput.setTokenizer(new MailTokenizer());
        // The watcher is attached after the prefill, so the initial text does not trigger it. That
        // is why the clear button's visibility is set once by hand below.
        emailInput.addTextChangedListener(emailWatcher);

        // The clear button is hidden only when the prefilled text is exactly empty.
        clearButton.setVisibility("".equals(emailInput.getText().toString()) ? View.GONE : View.VISIBLE);
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        super.onClick(v);

        switch (v.getId()) {
            case R.id.password_clear:
                emailInput.setText("");
                break;
            case R.id.btn_get_password:
                requestPassword();
                // The event is recorded even when validation rejects the address.
                AnalyticsTracker.Analytics.track("230007");
                break;
            case R.id.common_title_back_button:
                finish();
                if (fromRegister) {
                    AnalyticsTracker.Analytics.track("230009");
                } else {
                    AnalyticsTracker.Analytics.track("230008");
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_password);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.Analytics.trackPage("P0037");
    }
}
