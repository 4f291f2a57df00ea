/*
 * Registration screen that gathers full name, company, email, password, gender and country, and
 * leaves validation and submission to the RegisterContract presenter. onCreate loads the error
 * strings, builds the presenter, wires the views and asks for a default country. The country then
 * arrives through showCountry, or through onActivityResult after the picker, and is kept in
 * countryCode and countryCodeValue for getForm. Focus and text listeners check fields as the user
 * edits them, sending requires the terms box to be ticked, and backing out with any typed field
 * asks before leaving.
 */
package com.britevik.buyers.activity.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.helper.RegisterHelper;
import com.britevik.buyers.activity.customerservice.ImageUtils;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.module.db.Country;
import com.britevik.components.action.SensorsTracker;
import com.britevik.widget.associatemail.MailTokenizer;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.module.user.TempUserInfo;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.LoadingDialog;
import com.britevik.widget.dialog.TwoBtnDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Registration form screen. The presenter validates and submits the form, then reports back
 * through the RegisterView methods: field errors, progress, failure toast, success or the go-to-login
 * dialog.
 */
public class RegisterActivity extends BaseCompatActivity implements View.OnClickListener, RegisterContract.RegisterView {

    private static final int REQUEST_CODE = 1;
    /**
     * Gender labels from R.array.gender, also handed to the spinner's adapter.
     */
    protected String[] genderOptions;
    RegisterContract.Presenter presenter;

    Spinner genderSpinner;
    private LinearLayout countryLayout;
    private ImageView backButton;
    private TextView titleName;
    TextView termsUnread;
    private ImageView countryFlag;

    private TextView countryName;
    TextInputLayout fullNameLayout;
    TextInputLayout companyNameLayout;
    TextInputLayout emailLayout;
    TextInputLayout passwordLayout;
    EditText fullNameEdit;
    EditText companyNameEdit;
    private LinearLayout genderLayout;
    EditText passwordEdit;
    MultiAutoCompleteTextView emailInput;
    private CheckBox helpCheckBox;
    private TextView sendButton;
    /**
     * Loaded once in onCreate and passed to presenter.validateField by reportInvalidForm.
     */
    String fullNameError;
    String companyNameError;
    String englishError;
    /**
     * Set by showCountry or by a country-picker result, and copied into the form by getForm; both
     * stay null until one of those runs.
     */
    private String countryCode;
    private String countryCodeValue;

    /**
     * One listener instance serves all four input fields.
     */
    private View.OnFocusChangeListener focusChangeListener = new FocusValidationListener(this);

    /**
     * Mailbox suggestions offered by the email field's autocomplete.
     */
    protected String[] recommendMailboxes;

    private void confirmExit() {
        String email = emailInput.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String fullName = fullNameEdit.getText().toString().trim();
        String companyName = companyNameEdit.getText().toString().trim();
        // Each field is trimmed first, so one holding only spaces counts as empty; when all four
        // are empty the screen closes at once.
        if (email.length() > 0 || password.length() > 0 || fullName.length() > 0 || companyName.length() > 0) {
            // "Discard your changes?": Yes closes the screen, as the app's other exit dialogs do.
            new TwoBtnDialog(this)
                    .setCancelText(getString(R.string.no))
                    .setConfirmText(getString(R.string.yes))
                    .setConfirmListener(new ExitDialogListener(this))
                    .setContentMessage(getString(R.string.exit_tips));
        } else {
            finish();
        }
    }

    @Override
    public void showAccountExists() {
        // The progress dialog from showProgress is dismissed before the choice dialog is shown.
        LoadingDialog.getInstance().dismiss();
        TwoBtnDialog dialog = new TwoBtnDialog(this);
        dialog.setTitle(R.string.register_dialog_title);
        dialog.setCancelTextRes(R.string.register_dialog_cancel);
        dialog.setConfirmTextRes(R.string.register_dialog_login);
        // Only the confirm button gets a listener.
        dialog.setConfirmListener(new GoToLoginListener(this));
        dialog.setContentMessage(getString(R.string.register_dialog_context));
        dialog.showDialog();
    }

    @Override
    public void showRegisterSuccess() {
        LoadingDialog.getInstance().dismiss();
        ToastUtil.showShortToastRes(this, R.string.mic_register_success);
        // RESULT_OK is set before finish so the starting activity receives it.
        setResult(RESULT_OK);
        finish();
    }

    protected void initViews() {
        recommendMailboxes = getResources().getStringArray(R.array.recommend_mailbox);
        backButton = (ImageView) findViewById(R.id.common_title_back_button);
        titleName = (TextView) findViewById(R.id.common_title_name);
        titleName.setText(R.string.create_account);
        backButton.setImageResource(R.drawable.ic_title_back);
        sendButton = (TextView) findViewById(R.id.send_button);
        countryLayout = (LinearLayout) findViewById(R.id.ll_register_country_layout);
        countryFlag = (ImageView) findViewById(R.id.iv_register_country_flag);
        countryName = (TextView) findViewById(R.id.tv_register_country_name);
        genderSpinner = (Spinner) findViewById(R.id.register_gender_spinner);
        genderOptions = getResources().getStringArray(R.array.gender);
        GenderListAdapter adapter = new GenderListAdapter(this, genderOptions);
        genderSpinner.setAdapter(adapter);
        genderSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        // Preselects index 1, the second entry of the gender array.
        genderSpinner.setSelection(1);
        genderLayout = (LinearLayout) findViewById(R.id.ll_register_gender_layout);
        genderLayout.setOnClickListener(new DelegateClickListener(this));

        fullNameLayout = (TextInputLayout) findViewById(R.id.register_full_name_TextInputLayout);
        companyNameLayout = (TextInputLayout) findViewById(R.id.register_company_name_TextInputLayout);
        emailLayout = (TextInputLayout) findViewById(R.id.register_email_TextInputLayout);
        passwordLayout = (TextInputLayout) findViewById(R.id.register_password_TextInputLayout);
        fullNameEdit = (EditText) findViewById(R.id.register_full_name_edittext);
        companyNameEdit = (EditText) findViewById(R.id.register_company_name_edittext);
        passwordEdit = (EditText) findViewById(R.id.register_password_edittext);
        emailInput = (MultiAutoCompleteTextView) findViewById(R.id.register_email_input);
        helpCheckBox = (CheckBox) findViewById(R.id.register_help);
        helpCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this));
        termsUnread = (TextView) findViewById(R.id.tv_terms_unread);
        // The watchers are attached before the prefill below, so text set from TempUserInfo or
        // from the saved email also passes through them.
        fullNameEdit.addTextChangedListener(new FullNameWatcher(this));
        companyNameEdit.addTextChangedListener(new CompanyNameWatcher(this));
        emailInput.addTextChangedListener(new EmailWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordWatcher(this));
        // A TempUserInfo extra takes priority; only without it is the saved "visitorEmail" used,
        // and an empty saved value is skipped.
        TempUserInfo tempInfo = (TempUserInfo) getIntent().getSerializableExtra("tempinfo");
        if (tempInfo != null) {
            emailInput.setText(tempInfo.tempEmail);
            companyNameEdit.setText(tempInfo.tempCompanyname);
            fullNameEdit.setText(tempInfo.tempFullname);
        } else {
            String saveEmail = SharedPrefs.getInstance().getString("visitorEmail", "");
            if (!TextUtils.isEmpty(saveEmail)) {
                emailInput.setText(saveEmail);
            }
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.associate_mail_list_item, R.id.tv_recommend_mail, recommendMailboxes);
        emailInput.setAdapter(arrayAdapter);
        // AutoCompleteTextView treats a threshold below 1 as 1, so suggestions appear after one
        // character.
        emailInput.setThreshold(0);
        emailInput.setTokenizer(new MailTokenizer());
        emailInput.enoughToFilter();
        emailInput.setOnItemClickListener(new RegisterItemClickListener(this));
        fullNameEdit.setOnFocusChangeListener(focusChangeListener);
        companyNameEdit.setOnFocusChangeListener(focusChangeListener);
        emailInput.setOnFocusChangeListener(focusChangeListener);
        passwordEdit.setOnFocusChangeListener(focusChangeListener);
        backButton.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        sendButton.setEnabled(true);
        String helpTerms = getString(R.string.register_help_terms);
        String serviceTermsStr = getString(R.string.register_terms);
        String privacyPolicyStr = getString(R.string.register_privacy);
        final SpannableString selectionSpan = new SpannableString(helpTerms);
        int fontColor = ContextCompat.getColor(this, R.color.color_666666);
        // Each span covers its link text where indexOf finds it inside the full terms sentence.
        // Both link strings must occur in register_help_terms, because a start of -1 makes setSpan
        // throw. Example: link text found at index 10 with length 5 spans 10 to 15.
        selectionSpan.setSpan(new ServiceTermsSpan(this, fontColor), helpTerms.indexOf(serviceTermsStr), helpTerms.indexOf(serviceTermsStr) + serviceTermsStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectionSpan.setSpan(new PrivacyPolicySpan(this, fontColor), helpTerms.indexOf(privacyPolicyStr), helpTerms.indexOf(privacyPolicyStr) + privacyPolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helpCheckBox.setText(selectionSpan);
        // LinkMovementMethod lets taps reach the clickable spans inside the checkbox label.
        helpCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Re-runs every field check so each layout shows its error, then reports one failed
     * registration to SensorsTracker with the error texts joined. Only failing fields add text,
     * and each one after the full name is prefixed with a comma. Example: an empty full name plus
     * a bad password gives "<name error>,<password error>", while a bad company name alone gives
     * ",<company error>".
     */
    @Override
    public void reportInvalidForm() {
        String error = "";
        boolean valid = presenter.validateField(fullNameLayout, fullNameEdit.getText().toString().trim(), fullNameError, englishError);
        if (!valid) {
            // Relies on validateField having set the layout error whenever it returns false.
            error += fullNameLayout.getError().toString();
        }
        valid = presenter.validateField(companyNameLayout, companyNameEdit.getText().toString().trim(), companyNameError, englishError);
        if (!valid) {
            error += "," + companyNameLayout.getError().toString();
        }
        // isValidEmail and isValidPassword receive only the text; the layout errors read below are
        // whatever those checks, or earlier ones, left on the layouts.
        valid = presenter.isValidEmail(emailInput.getText().toString().trim());
        if (!valid) {
            error += "," + emailLayout.getError();
        }
        valid = presenter.isValidPassword(passwordEdit.getText().toString().trim());
        if (!valid) {
            error += "," + passwordLayout.getError();
        }
        SensorsTracker.INSTANCE.trackRegisterComplete(countryName.getText().toString(), emailInput.getText().toString(), false, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted. Only RESULT_OK applies the chosen country's name and
        // codes, plus its decoded flag when flag bytes are present; without flag bytes the
        // previous flag stays.
        if (resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            countryName.setText(extras.getString("country"));
            countryCode = extras.getString("countrycode");
            countryCodeValue = extras.getString("countrycodevalue");
            if (extras.getByteArray("countryFlag") != null) {
                countryFlag.setVisibility(View.VISIBLE);
                countryFlag.setImageDrawable(ImageUtils.decodeDrawable(extras.getByteArray("countryFlag")));
            }
        }
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // VdsAgent.onClick records the click for the GrowingIO agent before any branch runs.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.common_title_back_button:
                // The title-bar back button goes through the same discard check as the hardware
                // back key.
                confirmExit();
                AnalyticsTracker.instance.buildRequestFromPairs("220005");
                break;
            case R.id.ll_register_country_layout:
                Intent i = new Intent(this, CountryActivity.class);
                // Passes the shown country name under KEY_SELECTED_COUNTRY_NAME; the pick comes
                // back through onActivityResult.
                i.putExtra("KEY_SELECTED_COUNTRY_NAME", countryName.getText().toString().trim());
                startActivityForResult(i, 0);
                AnalyticsTracker.instance.buildRequestFromPairs("220001");
                break;
            case R.id.send_button:
                // Without a ticked terms box nothing is submitted: the unread notice appears and a
                // failed registration is tracked with that notice's text.
                if (!helpCheckBox.isChecked()) {
                    termsUnread.setVisibility(View.VISIBLE);
                    SensorsTracker.INSTANCE.trackRegisterComplete(countryName.getText().toString(), emailInput.getText().toString(), false, termsUnread.getText().toString());
                    // The early return skips the tracking call at the end of the method, so the
                    // click is tracked here instead.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RegisterHelper.INSTANCE.beforeSubmit();
                presenter.submit();
                AnalyticsTracker.instance.buildRequestFromPairs("220004");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // These strings are loaded before the presenter exists, so any later reportInvalidForm
        // call finds them set.
        fullNameError = getString(R.string.register_need_full_name);
        companyNameError = getString(R.string.register_need_company_name);
        englishError = getString(R.string.register_need_english);
        presenter = new RegisterPresenter(this);
        // Views are initialised before presenter.loadDefaultCountry(), so any RegisterView callback it triggers
        // finds the fields assigned.
        initViews();
        presenter.loadDefaultCountry();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            // Returning true consumes the back key, so the default finish does not run and
            // confirmExit alone decides.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, including a return from the country picker.
        AnalyticsTracker.instance.trackPageView("P0039");
    }

    @Override
    public void showRegisterFailure(String text) {
        LoadingDialog.getInstance().dismiss();
        // The toast is skipped if the activity is already finishing; the loading dialog is
        // dismissed either way.
        if (!isFinishing()) {
            ToastUtil.showShortToast(this, getString(R.string.mic_register_failure, text));
        }
    }

    @Override
    public void showProgress() {
        // Not cancelable, so it stays until showAccountExists, showRegisterSuccess or showRegisterFailure
        // dismisses it.
        LoadingDialog.getInstance().showNotCancelable(this, getString(R.string.mic_loading));
    }

    @Override
    public RegisterForm getForm() {
        RegisterForm results = new RegisterForm();
        results.countryCode = countryCode;
        results.countryCodeValue = countryCodeValue;
        // Gender comes from the spinner's tag, not its selected item; getTag returns null if no
        // tag was ever set.
        results.gender = (String) genderSpinner.getTag();
        // All text fields are trimmed, so surrounding spaces never reach the presenter.
        results.fullName = fullNameEdit.getText().toString().trim();
        results.companyName = companyNameEdit.getText().toString().trim();
        results.email = emailInput.getText().toString().trim();
        results.password = passwordEdit.getText().toString().trim();
        return results;
    }

    @Override
    public void showEmailError(int indicator, int messageRes) {
        // An indicator of 0 shows messageRes as the error; any other value hides the error area
        // and ignores messageRes. The name and password methods below follow the same rule.
        if (indicator == 0) {
            emailLayout.setError(getString(messageRes));
        } else {
            emailLayout.setErrorEnabled(false);
        }
    }

    @Override
    public void showFullNameError(int indicator, int messageRes) {
        if (indicator == 0) {
            fullNameLayout.setError(getString(messageRes));
        } else {
            fullNameLayout.setErrorEnabled(false);
        }
    }

    @Override
    public void showPasswordError(int indicator, int messageRes) {
        if (indicator == 0) {
            passwordLayout.setError(getString(messageRes));
        } else {
            passwordLayout.setErrorEnabled(false);
        }
    }

    @Override
    public void showCountry(Country country) {
        // country must be non-null here; the two codes are later read by getForm.
        countryName.setText(country.getCountryName());
        countryCode = country.getCountryCode();
        countryCodeValue = country.getCountryCodeValue();
        countryFlag.setVisibility(View.VISIBLE);
        countryFlag.setImageDrawable(country.getFlagDrawable());
    }
}
