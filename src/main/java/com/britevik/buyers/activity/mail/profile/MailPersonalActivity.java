/*
 * Shows the profile of a mail's sender or recipient, chosen by the "action" intent extra. onCreate
 * sets the layout and then initViews injects the views, reads the extras, sets the title, sizes
 * the header and starts the profile request. MailPersonalCallback receives the response and writes
 * the user field and the package-visible views directly, so those fields are shared state between
 * the two classes. Taps on the email, phone and website rows launch mail, dial or browser actions
 * with the text shown in the row, and log an analytics event once a company id is known.
 */
package com.britevik.buyers.activity.mail.profile;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.buyers.home.data.HomeDataRepository;
import com.britevik.common.log.StringUtils2;
import com.britevik.components.action.ActionLauncher;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.user.User;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MailPersonalActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * "0" selects the sender title and lets the callback show the email row; any other value,
     * including a missing extra (null), shows the recipient title and hides email.
     */
    String action;

    @InjectView(R.id.common_title_back_button)
    protected ImageView backButton;

    @InjectView(R.id.common_title_name)
    protected TextView titleName;

    @InjectView(R.id.progressbar_layout)
    protected BuyerProgressBar progressBar;

    @InjectView(R.id.mail_personal_scroll)
    protected ScrollView scrollView;

    @InjectView(R.id.rl_personal_title)
    protected RelativeLayout titleLayout;

    @InjectView(R.id.tv_personal_name)
    protected TextView nameText;

    @InjectView(R.id.tv_personal_company)
    protected TextView companyText;

    @InjectView(R.id.iv_personal_type)
    protected ImageView typeIcon;

    @InjectView(R.id.rl_personal_email)
    protected RelativeLayout emailLayout;

    @InjectView(R.id.tv_personal_email_value)
    protected TextView emailText;

    @InjectView(R.id.iv_personal_email)
    protected ImageView emailIcon;

    @InjectView(R.id.rl_personal_tel)
    protected RelativeLayout telLayout;

    @InjectView(R.id.tv_personal_tel_value)
    protected TextView telText;

    @InjectView(R.id.iv_personal_tel)
    protected ImageView telIcon;

    @InjectView(R.id.rl_personal_fax)
    protected RelativeLayout faxLayout;

    @InjectView(R.id.tv_personal_fax_value)
    protected TextView faxText;

    @InjectView(R.id.rl_personal_country)
    protected RelativeLayout countryLayout;

    @InjectView(R.id.tv_personal_country_value)
    protected TextView countryText;

    @InjectView(R.id.rl_personal_website)
    protected RelativeLayout websiteLayout;

    @InjectView(R.id.tv_personal_website_value)
    protected TextView websiteText;

    @InjectView(R.id.iv_personal_website)
    protected ImageView websiteIcon;

    private String companyId;

    private String mailId;

    /**
     * Built at field initialisation with this activity as both arguments, so the callback can
     * write results back into these fields.
     */
    private HttpCallback requestCallback = new MailPersonalCallback(this, this);

    /**
     * Shows the spinner and hides the content until the callback swaps them back; companyId,
     * mailId and action are passed as read from the intent and may be null if an extra is missing.
     */
    private void requestProfile() {
        progressBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        HomeDataRepository.getCompanyUser(requestCallback, companyId, mailId, action);
    }

    /**
     * Stays null until a successful response arrives; onClick checks it before reading the company
     * id.
     */
    User user;

    protected void initViews() {
        // Must run before any injected field is used, and after setContentView so the ids resolve
        // in the inflated layout.
        ViewInjector.inject(this);

        action = getIntent().getStringExtra("action");

        companyId = getIntent().getStringExtra("companyId");

        mailId = getIntent().getStringExtra("mailId");

        backButton.setImageResource(R.drawable.ic_title_back);
        backButton.setOnClickListener(this);
        // "0" means the profile shown is the mail's sender
        if ("0".equals(action)){
            titleName.setText(R.string.sender);
        }else{
            titleName.setText(R.string.recipient);
        }
        // Size the header to the background image's aspect ratio at the screen width
        Drawable drawable = getResources().getDrawable(R.drawable.bg_member_title);
        // The header height is minHeight * screenWidth / minWidth; e.g. a 750x300 drawable on a
        // 1080-wide screen gives scaleRate 0.694 and a height of about 432.
        float scaleRate = (float) drawable.getMinimumWidth() / StringUtils2.getScreenWidth(this);
        // Width -1 is MATCH_PARENT, so the header fills the row and only its height is computed.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int) (drawable.getMinimumHeight() / scaleRate));
        titleLayout.setLayoutParams(layoutParams);
        emailText.setOnClickListener(this);
        emailIcon.setOnClickListener(this);
        telText.setOnClickListener(this);
        telIcon.setOnClickListener(this);
        websiteText.setOnClickListener(this);
        websiteIcon.setOnClickListener(this);
        // Runs last so every view and listener is ready before a response can arrive.
        requestProfile();
    }

    @Override
    public void onBackPressed() {
        // Logs the back event before the default handling closes the activity, for both the system
        // back key and the title back button.
        AnalyticsTracker.INSTANCE.buildRequestFromPairs("130032");
        super.onBackPressed();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The VdsAgent call here and the SensorsData call at the end record the tap for analytics
        // around the normal handling.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_title_back_button:
                onBackPressed();
                break;
            case R.id.iv_personal_email:
            case R.id.tv_personal_email_value:
                // The analytics event needs a loaded company id, but the mail action still runs
                // without it, using whatever text the email view currently holds.
                if (user != null && user.content != null && user.content.companyInfo != null) {
                    AnalyticsTracker.INSTANCE.buildRequestFromPairs("130031", "T0006", user.content.companyInfo.companyId);
                }
                ActionLauncher.sendMail(this, emailText.getText().toString());
                break;
            case R.id.iv_personal_tel:
            case R.id.tv_personal_tel_value:
                if (user != null && user.content != null && user.content.companyInfo != null) {
                    AnalyticsTracker.INSTANCE.buildRequestFromPairs("200008", "T0006", user.content.companyInfo.companyId);
                }
                // Like the email case, dialling uses the displayed text, so it reflects the last
                // bound telephone value.
                ActionLauncher.dial(this, telText.getText().toString());
                break;
            case R.id.iv_personal_website:
            case R.id.tv_personal_website_value:
                if (user != null && user.content != null && user.content.companyInfo != null) {
                    AnalyticsTracker.INSTANCE.buildRequestFromPairs("170002", "T0006", user.content.companyInfo.companyId);
                }
                // Opens the displayed homepage text as given; no URL scheme is added here.
                ActionLauncher.openWebPage(this, websiteText.getText().toString());
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_personal);
        initViews();
    }

    /**
     * Used by the callback for each optional row: null or "" hides the row, e.g. a missing fax
     * gives GONE, and any other value makes the row visible and sets its text. Visibility is set
     * in both branches, so a row hidden earlier is shown again when a value arrives.
     */
    final void bindOptionalField(String value, RelativeLayout layout, TextView valueView) {
        if (value == null || "".equals(value)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            valueView.setText(value);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires on every resume, not only on first creation, so returning from the mail or dial
        // app counts as another view.
        AnalyticsTracker.INSTANCE.trackPageView("P0043");
    }
}
