/*
 * Login screen where the user signs in with an email or member ID and a password, or through a
 * social provider, and is then routed by the LoginTarget from the launching intent. A password
 * login encrypts the password and calls MemberApi.login with loginCallback while a non-cancelable
 * loading dialog is shown. Facebook, Google and Twitter go through the presenter; LinkedIn opens a
 * web page whose result comes back to onActivityResult under request code 2. The intent field is
 * set in initViews and replaced in onNewIntent, and onResume reads loginTarget and
 * needToAccountCenter from it, so routing always uses the latest intent. Helper listeners and
 * callbacks are built around this activity and call back into its package-visible methods.
 */
package com.britevik.buyers.activity.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.business.security.SecurityManager;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.MemberInfoActivity;
import com.britevik.buyers.activity.account.setting.NotifyMessageActivity;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.favorite.MyFavoriteActivity;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.mail.list.MailListActivity;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.activity.notification.NotificationListActivity;
import com.britevik.buyers.activity.push.MessageParamsMap;
import com.britevik.buyers.activity.push.PushMessageNavigator;
import com.britevik.buyers.activity.tm.activity.TMMessageActivity;
import com.britevik.buyers.activity.widget.other.ResizeLinearLayout;
import com.britevik.buyers.widget.rfq.my.list.MySourcingRequestListActivity;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.action.SensorsTracker;
import com.britevik.components.launcher.HomeBottomNavigationType;
import com.britevik.components.view.webview.WebViewActivity;
import com.britevik.httpclient.HttpCallback;
import com.britevik.sociallogin.SocialLoginManager;
import com.britevik.sociallogin.module.SocialLogin;
import com.britevik.widget.associatemail.MailTokenizer;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.LoginTarget;
import com.britevik.widget.common.util.ParcelUtil;
import com.britevik.widget.dialog.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoginActivity extends UserBaseActivity implements LoginConstants.LoginView {

    @InjectView(R.id.top_line)
    protected View topLine;

    @InjectView(R.id.deactivated_layout)
    protected ConstraintLayout deactivatedLayout;

    @InjectView(R.id.deactivated_tip_text_view)
    protected TextView deactivatedTipTextView;

    /**
     * 上次登录成功后的用户名
     */
    private String lastLoginName;

    /**
     * 该activity在login通过后要跳到的页面
     */
    private LoginTarget loginTarget;

    /**
     * Suggested mailbox entries, loaded from resources in initViews and shown in the email field's
     * completion dropdown through an ArrayAdapter.
     */
    protected String[] recommendMailboxes;
    /**
     * Package-visible; compared with lastLoginName in the KickOut case to choose between just
     * finishing and opening the account tab.
     */
    String previousEmail;
    /**
     * Read from the "isneedtoaccountcenter" extra in onResume; with a KickOut target it makes back
     * navigation open the home screen on the account tab.
     */
    private boolean needToAccountCenter;
    /**
     * The latest intent: set from getIntent() in initViews and replaced by onNewIntent; onResume
     * and the NotificationsLink case read their extras from it.
     */
    private Intent intent;
    /**
     * Email prefilled by the caller under "currentEmail"; when that extra is present, the saved
     * last login name is not loaded and lastLoginName stays null.
     */
    private String currentEmail;

    @InjectView(R.id.associate_email_clear)
    protected ImageView associateEmailClear;

    @InjectView(R.id.password_clear)
    protected ImageView passwordClear;

    @InjectView(R.id.ic_password_show)
    protected ImageView passwordShow;

    @InjectView(R.id.title_register_button)
    protected TextView registerButton;
    /* password */
    @InjectView(R.id.login_input_password)
    protected EditText passwordInput;

    @InjectView(R.id.btn_login)
    protected TextView loginButton;

    @InjectView(R.id.btn_forgot_password)
    protected TextView forgotPasswordButton;

    @InjectView(R.id.login_ResizeLinearLayout)
    protected ResizeLinearLayout resizeLayout;

    @InjectView(R.id.login_with_ll_facebook)
    protected ImageView facebookLoginIcon;

    @InjectView(R.id.login_with_ll_linkedin)
    protected ImageView linkedinLoginIcon;

    @InjectView(R.id.login_with_ll_google)
    protected ImageView googleLoginIcon;

    @InjectView(R.id.login_with_ll_twitter)
    protected ImageView twitterLoginIcon;

    @InjectView(R.id.social_login_tips_layout)
    protected LinearLayout socialLoginTipsLayout;

    /**
     * Built around this activity and attached to the password field in initViews.
     */
    private View.OnKeyListener keyListener = new EnterKeyListener(this);

    /**
     * Handles Facebook, Google and Twitter sign-in, LinkedIn results forwarded from
     * onActivityResult, and every other activity result; onCreate calls initGoogleSignIn on it
     * after the views are set up.
     */
    private LoginConstants.SocialLoginCallback presenter = new LoginPresenter2(this);

    /**
     * Whether the password is currently shown as plain text; flipped by the eye icon in onClick.
     */
    private boolean passwordVisible = false;

    /**
     * the key of recently favorite position
     */
    private int favoritePosition;


    /**
     * Set when the layout shrinks (the keyboard comes up) and cleared when it grows; returned by
     * isKeyboardShown and picks the toast style used by showError.
     */
    boolean keyboardShown = false;

    private final String DEACTIVATED_CODE = "10003";
    private final String DEACTIVATED = "deactivated";
    /**
     * Phrase searched for in the deactivated tip to place the clickable contact link.
     */
    private final String CONTACT_US = "contact us";

    /**
     * Receives the result of the MemberApi.login call made in attemptLogin; it is given this
     * activity both as its context and as its view.
     */
    private HttpCallback loginCallback = new LoginCallback3(this, this);

    /**
     * Shows a centered toast while the keyboard is up, otherwise a regular short toast.
     */
    final void showError(Object msg) {

        if (keyboardShown) {
            ToastUtil.showCenterShortToast(this, msg);
        } else {
            ToastUtil.showShortToast(this, msg);
        }
    }

    @Override
    public void showMessage(String title) {
        ToastUtil.showShortText(this, title);
    }


    /**
     * Labels the login name for the login-complete tracking event: "邮箱" (email) when the trimmed
     * input passes InputUtils.isEmail, otherwise "memberID".
     */
    final String getLoginNameLabel() {
        if (InputUtils.isEmail(emailInput.getText().toString().trim())) {
            return "邮箱";
        }
        return "memberID";
    }

    /**
     * Shows each clear icon only while its field is non-empty. The text is not trimmed, so a field
     * holding only spaces still shows its icon. initViews calls this last so the icons match any
     * prefilled text.
     */
    final void updateClearButtons() {
        associateEmailClear.setVisibility("".equals(emailInput.getText().toString()) ? View.GONE : View.VISIBLE);
        passwordClear.setVisibility("".equals(passwordInput.getText().toString()) ? View.GONE : View.VISIBLE);
    }

    /**
     * One watcher instance is shared by the email and password fields.
     */
    private TextWatcher textWatcher = new LoginTextWatcher(this);

    /**
     * Shared by the back arrow and the hardware back key. After a kick-out whose caller asked for
     * the account center, it first opens the home screen on the MY_ACCOUNT tab; in every case the
     * activity then finishes.
     */
    private void goBackOrHome() {
        if (loginTarget != null && loginTarget.equals(LoginTarget.KickOut) && needToAccountCenter) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("targetBottomNavType", HomeBottomNavigationType.MY_ACCOUNT.toString());
            startActivity(intent);
        }
        finish();
    }

    /**
     * Shows the given string resource as an error message.
     */
    final void showMessageRes(int messageRes) {
        showError(getString(messageRes));
    }

    /**
     * Routes after a successful login, or after registration returns RESULT_OK. A null target just
     * finishes. Quotation, Member, Message and Sourcing first check whether the company is
     * suspended and show a toast instead of opening their page. Targets that return to a caller
     * set RESULT_OK, some with the favorite position attached. Every path ends in finish().
     */
    final void handleLoginTarget() {

        if (loginTarget == null) {
            finish();
            return;
        }

        switch (loginTarget) {
            case Quotation:
                if (UserSession.INSTANCE.isCompanySuspended()) {
                    showMessageRes(R.string.mic_buyer_suspended);
                } else {
                    Intent quotationIntent = new Intent(LoginActivity.this, MySourcingRequestListActivity.class);
                    startActivity(quotationIntent);
                }
                finish();
                break;
            case Discover: {
                // Returns the favorite position under "favoriteposition"; the Favorite_Home and
                // Favorite_Special cases use the key "favorite_position" instead.
                Intent discoverIntent = new Intent();
                discoverIntent.putExtra("favoriteposition", favoritePosition);
                setResult(RESULT_OK, discoverIntent);
                finish();
            }
            break;
            case RecentInquires:
                setResult(RESULT_OK);
                finish();
                break;
            case Member:
                if (UserSession.INSTANCE.isCompanySuspended()) {
                    showMessageRes(R.string.mic_buyer_suspended);
                } else {
                    Intent member = new Intent(LoginActivity.this, MemberInfoActivity.class);
                    startActivity(member);
                }
                finish();
                break;
            case Message:

                if (UserSession.INSTANCE.isCompanySuspended()) {
                    showMessageRes(R.string.mic_buyer_suspended);
                } else {
                    startActivity(new Intent(LoginActivity.this, MailListActivity.class));
                }
                finish();
                break;
            case Notifications:
                startActivity(new Intent(LoginActivity.this, NotifyMessageActivity.class));
                finish();
                break;
            case NotificationsLink:
                // Rebuilds the push parameters from the byte-array extra with
                // MessageParamsMap.CREATOR and lets the push navigator open the matching screen;
                // without the extra the activity only finishes.
                if (intent.hasExtra("messageParam")) {
                    MessageParamsMap messageParams = ParcelUtil.unmarshall(intent.getByteArrayExtra("messageParam"), MessageParamsMap.CREATOR);

                    PushMessageNavigator.instance.autoIntent(this, messageParams.getParams());
                }
                finish();
                break;
            case Sourcing:
                if (UserSession.INSTANCE.isCompanySuspended()) {
                    showMessageRes(R.string.mic_buyer_suspended);
                } else {
                    Intent sourcing = new Intent(LoginActivity.this, MySourcingRequestListActivity.class);
                    startActivity(sourcing);
                }
                finish();
                break;
            case ClickForFavorite:
                setResult(RESULT_OK);
                finish();
                break;
            case Favorate_Product: {
                Intent products = new Intent(LoginActivity.this, MyFavoriteActivity.class);
                // Opens the favorites screen on item 0; Favorate_Supplier below uses item 1.
                products.putExtra("currentItem", 0);
                startActivity(products);
                finish();
            }
            break;
            case Favorite_Home:
                // pass through
            case Favorite_Special: {
                Intent intent = new Intent();
                intent.putExtra("favorite_position", favoritePosition);
                setResult(RESULT_OK, intent);
                finish();
            }
            break;
            case Favorate_Supplier:
                Intent suppliers = new Intent(LoginActivity.this, MyFavoriteActivity.class);
                suppliers.putExtra("currentItem", 1);
                startActivity(suppliers);
                finish();
                break;
            case ChatNow:
                // pass through
            case SentInquiry:
                // pass through
            case SampleApplication:
                setResult(RESULT_OK);
                finish();
                break;
            case PostRFQ:
                setResult(RESULT_OK);
                finish();
                break;
            case SendMailResult:
                setResult(RESULT_OK);
                finish();
                break;
            case NotificationList:
                startActivity(new Intent(LoginActivity.this, NotificationListActivity.class));
                finish();
                break;
            case ConversationList:
                startActivity(new Intent(LoginActivity.this, TMMessageActivity.class));
                finish();
                break;
            case TMMessage:
                startActivity(new Intent(LoginActivity.this, TMMessageActivity.class));
                finish();
                break;
            case KickOut:
                // TextUtils.equals treats two nulls as equal, so both being null also just
                // finishes. When previousEmail differs from lastLoginName, the home screen opens
                // on the MY_ACCOUNT tab first.
                if (TextUtils.equals(previousEmail, lastLoginName)) {
                    finish();
                } else {
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("targetBottomNavType", HomeBottomNavigationType.MY_ACCOUNT.toString());
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                finish();
        }
    }

    /**
     * Both trimmed fields must be non-empty. The trimmed email and the encrypted trimmed password
     * then go to MemberApi.login, and the result arrives in loginCallback. Otherwise an
     * input-error toast is shown and a failed login-complete event is tracked with the same
     * message.
     */
    final void attemptLogin() {
        if (!"".equals(emailInput.getText().toString().trim()) && !"".equals(passwordInput.getText().toString().trim())) {
            LoadingDialog.getInstance().showNotCancelable(this, getString(R.string.mic_loading));
            MemberApi.login(emailInput.getText().toString().trim(),
                    SecurityManager.encrypt(passwordInput.getText().toString().trim()), loginCallback);
            return;
        }
        showMessageRes(R.string.mic_login_input_error);
        SensorsTracker.INSTANCE.trackLoginComplete(getLoginNameLabel(), false,
                getString(R.string.mic_login_input_error));
    }

    /**
     * Shows the deactivated-account tip and makes its "contact us" part clickable.
     */
    final void showDeactivatedTip() {
        // Hides the top line and shows the deactivated panel; showLoginForm reverses both.
        topLine.setVisibility(View.GONE);
        deactivatedLayout.setVisibility(View.VISIBLE);
        String string = getString(R.string.deactivated_tip);
        int indexOf = string.indexOf(CONTACT_US);
        // The span runs from indexOf to indexOf + 10, the length of "contact us": a phrase
        // starting at 30 makes characters 30 to 39 clickable. When indexOf is not above 0, no span
        // is added and the text view keeps its current text.
        if (indexOf > 0) {
            Spannable spannable = new SpannableString(string);
            spannable.setSpan(new ContactUsSpan(this), indexOf, indexOf + 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            deactivatedTipTextView.setText(spannable);
            // Without LinkMovementMethod, the text view would not pass taps on to the span.
            deactivatedTipTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void showLoginForm() {
        topLine.setVisibility(View.VISIBLE);
        deactivatedLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoginSuccess() {
        // Routes first, then hides the keyboard that belongs to the email field.
        handleLoginTarget();
        InputUtils.hideSoftInput(this, emailInput);
    }

    /**
     * onCreate calls this right after setContentView. It injects the annotated views, wires the
     * click, resize, key and text listeners, and reads favorite_position. It then prefills the
     * email field from the "currentEmail" extra or from the saved last login name.
     */
    protected void initViews() {
        ViewInjector.inject(this);
        if (getIntent() != null) {
            recommendMailboxes = getResources().getStringArray(R.array.recommend_mailbox);
        }

        intent = getIntent();
        backButton.setImageResource(R.drawable.ic_title_back);
        titleName.setText(R.string.mic_home_meun_text5);
        registerButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        associateEmailClear.setOnClickListener(this);
        passwordClear.setOnClickListener(this);
        passwordShow.setOnClickListener(this);
        resizeLayout.setOnResizeListener(resizeListener);
        facebookLoginIcon.setOnClickListener(this);
        linkedinLoginIcon.setOnClickListener(this);
        googleLoginIcon.setOnClickListener(this);
        twitterLoginIcon.setOnClickListener(this);

        // Stays -1 when there is no intent or no "favorite_position" extra.
        favoritePosition = -1;
        if (intent != null) {
            favoritePosition = intent.getIntExtra("favorite_position", -1);
        }

        if (intent != null && intent.hasExtra("currentEmail")) {
            currentEmail = intent.getStringExtra("currentEmail");
            // A null or empty value leaves the field blank.
            if (currentEmail != null && !"".equals(currentEmail)) {
                emailInput.setText(currentEmail);
                InputUtils.moveCursorToEnd(emailInput);
            }
        } else {
            // The key LoginCallback writes after a registration succeeds; an empty string when
            // nothing is stored.
            lastLoginName = SharedPrefs.getInstance().getString("lastLoginName", "");
            emailInput.setText(lastLoginName);
            InputUtils.moveCursorToEnd(emailInput);
        }

        // Each suggestion is rendered into the tv_recommend_mail view of the list item layout.
        ArrayAdapter<String> emailAdapter = new ArrayAdapter<>(this, R.layout.associate_mail_list_item, R.id.tv_recommend_mail, recommendMailboxes);
        emailInput.setOnItemClickListener(new ItemClickLogListener(this));
        emailInput.setAdapter(emailAdapter);
        emailInput.setTokenizer(new MailTokenizer());

        passwordInput.setOnKeyListener(keyListener);

        loginButton.setOnClickListener(this);
        emailInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);
        forgotPasswordButton.setOnClickListener(this);
        updateClearButtons();
    }
    /**
     * Like the other listener fields, this is built when the activity is constructed, so it
     * already exists when initViews attaches it.
     */
    private ResizeLinearLayout.OnResizeListener resizeListener = new KeyboardVisibilityListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // returned from the register page
            case 1:
                if (resultCode == RESULT_OK) {
                    handleLoginTarget();
                }
                break;
            // returned from the LinkedIn web login
            case 2: {
                if (resultCode == RESULT_OK) {
                    // A LinkedIn result becomes a SocialLogin built from the key, email,
                    // socialWebsite and name extras and goes to the presenter. A cancelled or
                    // empty result only closes the loading dialog opened when the LinkedIn page
                    // was launched.
                    if (data != null) {
                        SocialLogin socialLogin = new SocialLogin();
                        socialLogin.id = data.getStringExtra("key");
                        socialLogin.email = data.getStringExtra("email");
                        socialLogin.platformTag = data.getStringExtra("socialWebsite");
                        socialLogin.name = data.getStringExtra("name");
                        presenter.onSocialLogin(socialLogin);
                    } else {
                        LoadingDialog.getInstance().dismiss();
                    }
                } else {
                    LoadingDialog.getInstance().dismiss();
                }
            }
            break;
            default:
                // Every other request code is forwarded to the presenter.
                presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The base activity sees the click before the id switch below.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_login:
                // Hides any deactivated tip left from an earlier attempt before logging in again.
                showLoginForm();
                attemptLogin();
                // Sent whenever the email is non-empty, even when attemptLogin has just refused
                // because the password is empty.
                if (!"".equals(emailInput.getText().toString().trim())) {
                    AnalyticsTracker.instance.trackEventWithValue("230004", "T0031", emailInput.getText().toString().trim());
                }
                break;
            case R.id.title_register_button:
                // Request code 1 matches the register branch of onActivityResult, which routes
                // through handleLoginTarget when registration returns RESULT_OK.
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), 1);
                AnalyticsTracker.instance.trackEvent("220006");
                break;
            case R.id.btn_forgot_password:
                Intent forget = new Intent(this, GetPasswordActivity.class);
                // The password-recovery screen receives the current target tag and the typed email
                // under "tempemail".
                forget.putExtra("loginTarget", LoginTarget.getValue(loginTarget));
                forget.putExtra("tempemail", emailInput.getText().toString().trim());
                startActivity(forget);
                AnalyticsTracker.instance.trackEvent("230003");
                break;
            case R.id.ic_password_show:
                // Switches between plain and masked text and swaps the eye icon; the cursor is
                // then put back at the end of the text.
                if (!passwordVisible) {
                    passwordVisible = true;
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordShow.setBackgroundResource(R.drawable.ic_password_show_on);
                } else {
                    passwordVisible = false;
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordShow.setBackgroundResource(R.drawable.ic_password_show_off);
                }
                InputUtils.moveCursorToEnd(passwordInput);
                break;
            case R.id.password_clear:
                passwordInput.setText("");
                break;
            case R.id.associate_email_clear:
                emailInput.setText("");
                break;
            case R.id.login_with_ll_facebook:
                AnalyticsTracker.instance.trackEvent("230010");
                presenter.loginWithFacebook();
                break;
            case R.id.login_with_ll_linkedin: {
                AnalyticsTracker.instance.trackEvent("230011");
                // The dialog stays up until the LinkedIn page returns to onActivityResult with
                // request code 2.
                LoadingDialog.getInstance().showNotCancelable(this, getString(R.string.logining));
                Intent linkedIn = new Intent(this, WebViewActivity.class);
                linkedIn.putExtra("targetUri", "https://login.tradeportal.example/socialization.do?xcase=renderAuthPlatform&socialWebsite=LinkedIn");
                startActivityForResult(linkedIn, 2);
            }
            break;
            case R.id.login_with_ll_google:
                AnalyticsTracker.instance.trackEvent("230012");
                presenter.loginWithGoogle();
                break;
            case R.id.login_with_ll_twitter:
                AnalyticsTracker.instance.trackEvent("230013");
                presenter.loginWithTwitter();
                break;
            case R.id.common_title_back_button:
                // The back arrow behaves the same as the hardware back key.
                goBackOrHome();
                AnalyticsTracker.instance.trackEvent("230005");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The social login SDK is initialised before the views are wired and before Google sign-in
        // is set up.
        SocialLoginManager.getInstance().initSdk(this);
        initViews();

        presenter.initGoogleSignIn();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that goBackOrHome, not the default handling, decides between
        // finishing and opening the home screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        // Only stores the new intent; onResume, which follows, reads its loginTarget extras.
        this.intent = intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a loginTarget extra the previous target is kept, which is null on first launch.
        if (intent != null && intent.hasExtra("loginTarget")) {
            loginTarget = LoginTarget.getValueByTag(intent.getStringExtra("loginTarget"));
            needToAccountCenter = intent.getBooleanExtra("isneedtoaccountcenter", false);
        }

        AnalyticsTracker.instance.trackPage("P0036");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean isKeyboardShown() {
        // Exposes keyboardShown through the LoginView interface.
        return keyboardShown;
    }
}
