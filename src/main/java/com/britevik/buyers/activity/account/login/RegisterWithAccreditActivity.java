/*
 * Short registration step that asks only for a company name and a country, then submits them
 * through a LoginPresenter. The default country can arrive through showCountry, and the country
 * picker can replace it through onActivityResult; both keep countryCode and countryCodeValue for
 * the send button. Sending first checks the company name with validateField, then shows a loading
 * dialog that is dismissed by the failure and account-exists callbacks. Success finishes the
 * activity with RESULT_OK.
 */
package com.britevik.buyers.activity.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.ImageUtils;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.module.db.Country;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.dialog.LoadingDialog;
import com.britevik.widget.dialog.TwoBtnDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RegisterWithAccreditActivity extends BaseCompatActivity implements RegisterContract2.RegisterView {


    private String countryCode;
    private String countryCodeValue;
    /**
     * The presenter is built during field initialisation, before onCreate runs, so its constructor
     * receives an activity that has no views yet.
     */
    private RegisterContract2.RegisterPresenter presenter = new LoginPresenter(this);
    private ImageView backButton;
    private TextView titleName;
    private LinearLayout countryLayout;
    private ImageView countryFlag;
    private TextView countryName;
    TextInputLayout companyNameLayout;
    private EditText companyNameEdit;
    private TextView sendButton;
    private TextWatcher textWatcher = new AccreditCompanyNameWatcher(this);

    /**
     * when text field lost focus, execute this method to validate.
     */
    private View.OnFocusChangeListener focusChangeListener = new CompanyNameFocusListener(this);

    /**
     * Trims the text and re-reads both error strings on every call; validateField sets or clears
     * the layout error as a side effect.
     */
    final boolean isCompanyNameValid() {
        String mCompanyNameText = companyNameEdit.getText().toString().trim();
        String companyNameError = getString(R.string.register_need_company_name);
        String englishError = getString(R.string.register_need_english);
        return validateField(companyNameLayout, mCompanyNameText, companyNameError, englishError);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.common_title_back_button);
        titleName = (TextView) findViewById(R.id.common_title_name);
        titleName.setText(R.string.create_account_with_accredit);
        backButton.setImageResource(R.drawable.ic_title_back);
        companyNameLayout = (TextInputLayout) findViewById(R.id.register_company_name_TextInputLayout);
        countryLayout = (LinearLayout) findViewById(R.id.ll_register_country_layout);
        countryFlag = (ImageView) findViewById(R.id.iv_register_country_flag);
        countryName = (TextView) findViewById(R.id.tv_register_country_name);
        companyNameEdit = (EditText) findViewById(R.id.register_company_name_edittext);
        companyNameEdit.setOnFocusChangeListener(focusChangeListener);
        companyNameEdit.addTextChangedListener(textWatcher);
        sendButton = (TextView) findViewById(R.id.send_button);
        // The activity itself handles clicks; onClick below also passes each click to the base
        // class's onClick.
        sendButton.setOnClickListener(this);
        sendButton.setEnabled(true);
        backButton.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
    }

    @Override
    public void onRegisterSuccess() {

        // No toast here: LoginCallback2 dismisses the loading dialog and shows the success toast
        // before calling this.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCountry(Country country) {
        // Null is ignored, which keeps whatever country is already shown.
        if (country == null) {
            return;
        }
        countryName.setText(country.getCountryName());
        countryCode = country.getCountryCode();
        countryCodeValue = country.getCountryCodeValue();
        countryFlag.setVisibility(View.VISIBLE);
        countryFlag.setImageDrawable(country.getFlagDrawable());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class always gets the result first. Any result other than RESULT_OK changes
        // nothing, and the request code is not checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        Bundle extras = data.getExtras();
        countryName.setText(extras.getString("country"));
        countryCode = extras.getString("countrycode");
        countryCodeValue = extras.getString("countrycodevalue");
        if (extras.getByteArray("countryFlag") != null) {
            countryFlag.setVisibility(View.VISIBLE);
            countryFlag.setImageDrawable(ImageUtils.decodeDrawable(extras.getByteArray("countryFlag")));
        }
    }

    @Override
    public void onBackPressed() {
        // The text is not trimmed, so a name of only spaces such as "  " still opens the discard
        // dialog.
        if (!TextUtils.isEmpty(companyNameEdit.getText().toString())) {
            // "Discard your changes?": Yes closes the screen, as the app's other exit dialogs do.
            new TwoBtnDialog(this)
                    .setCancelText(getString(R.string.no))
                    .setConfirmText(getString(R.string.yes))
                    .setConfirmListener(new CloseListener(this))
                    .setContentMessage(getString(R.string.exit_tips));
        } else {
            finish();
        }
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.common_title_back_button) {
            // The title-bar back button reuses onBackPressed, so both paths share the discard
            // check.
            onBackPressed();
        } else if (id == R.id.ll_register_country_layout) {
            Intent countryIntent = new Intent(this, CountryActivity.class);
            // No current country is passed; the pick returns through onActivityResult.
            startActivityForResult(countryIntent, 0);
        } else if (id == R.id.send_button) {
            // An invalid name leaves its error shown on the layout and sends nothing.
            if (isCompanyNameValid()) {
                InputUtils.hideSoftInput(this, companyNameEdit);
                LoadingDialog.getInstance().show(this, getString(R.string.mic_loading));

                // The text is sent as typed, including any surrounding spaces that the validation
                // trimmed away.
                presenter.submitRegistration(companyNameEdit.getText().toString(), countryCode, countryCodeValue);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_accredit);
        initViews();
        // Runs after initViews, so anything the presenter does with the saved state can reach
        // initialised views.
        presenter.restoreState(savedInstanceState);
    }

    @Override
    public void showRegisterFailure(String reason) {
        LoadingDialog.getInstance().dismiss();
        // The toast is skipped once the activity is finishing; the loading dialog is dismissed
        // regardless.
        if (!isFinishing()) {
            ToastUtil.showShortToast(this, getString(R.string.mic_register_failure, reason));
        }
    }

    @Override
    public void showAccountExists(String email) {
        LoadingDialog.getInstance().dismiss();
        TwoBtnDialog dialog = new TwoBtnDialog(this);
        dialog.setTitle(R.string.register_dialog_title);
        // The login action sits on the cancel button: it carries the login label, and
        // LoginRedirectListener opens LoginActivity with this email. No confirm listener is set.
        dialog.setCancelTextRes(R.string.register_dialog_login);
        dialog.setCancelListener(new LoginRedirectListener(this, email));
        dialog.setContentMessage(getString(R.string.register_dialog_context));
        dialog.showDialog();
    }

    /**
     * used to validate contents of the input text field.
     *
     * @param layout       {@link TextInputLayout} holds {@link EditText}.
     * @param text         textfield's text content.
     * @param nullError    error message.
     * @param englishError error message.
     * @return true if valid.
     */
    public boolean validateField(TextInputLayout layout, String text, String nullError, String englishError) {
        // Checks run in order: empty or null text gets nullError, then text that
        // InputUtils.hasNonEnglishChar flags gets englishError. Otherwise the error is cleared and
        // the error area disabled. Example: "" sets nullError and returns false.
        if (TextUtils.isEmpty(text)) {
            layout.setError(nullError);
            return false;
        } else if (InputUtils.hasNonEnglishChar(text)) {
            layout.setError(englishError);
            return false;
        } else {
            layout.setError(null);
            // After the error text is cleared, disabling the error also hides the error line
            // itself.
            layout.setErrorEnabled(false);
        }
        return true;
    }

    @Override
    public Activity getContext() {
        return this;
    }

}
