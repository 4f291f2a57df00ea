/*
 * Shows a screen where the user edits the validation message sent with a friend request to the uid
 * taken from the intent extras. attachBaseContext applies the configured locale first, then
 * onCreate inflates the layout and runs initViews, initData and bindListeners in that order,
 * because the later two use the view fields set by initViews. initData pulls collaborators and
 * settings from the ListenerHolder singleton and prefills the text with the current account's user
 * name. subscribeMessages and disposeSubscription share the single subscription field for RxBus
 * message events.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.util.ContextWrapperUtils;
import com.zennoza.tm.tminner.util2.RxBus;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.base2.DialogHelper;
import com.tm.support.mic.tmsupmicsdk.g.MessageEventHandler;
import com.tm.support.mic.tmsupmicsdk.g.ViewController;
import com.tm.support.mic.tmsupmicsdk.util.DisplaySettings;
import com.tm.support.mic.tmsupmicsdk.util.ListenerHolder;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMNoMenuEditText;
import com.tm.support.mic.tmsupmicsdk.view.dialog.OneBtnDialog;

import greendao.gen.Account;

import java.util.Locale;

public class AddFriendValidActivity extends AppCompatActivity {

    /**
     * Package-private, so helper classes in this package can reach it.
     */
    TMNoMenuEditText inputEdit;
    TextView tipView;
    private RelativeLayout validationLayout;
    private TextView titleView;
    private LinearLayout backLayout;
    private ImageView backIcon;
    private ImageView postButton;

    public DialogHelper presenter;
    OneBtnDialog errorDialog;
    /**
     * Set by subscribeMessages and cleared by disposeSubscription; null means no live
     * subscription.
     */
    public io.reactivex.disposables.Disposable subscription;
    MessageEventHandler dataManager;
    ViewController eventTracker;

    /**
     * Stays null unless the launching intent carries a "friendUid" extra.
     */
    String friendUid;

    /**
     * These listeners are built when the object is constructed and receive this activity, but
     * nothing uses them until bindListeners attaches them.
     */
    private TextWatcher textWatcher = new ValidInputWatcher(this);
    private TextView.OnEditorActionListener editorActionListener = new EditorEnterKeyListener(this);
    private View.OnClickListener clickListener = new AddFriendValidClickListener(this);

    /**
     * Must run after initViews, since every view used here is null before then. One click listener
     * serves the back area, the post icon and the background layout.
     */
    private void bindListeners() {
        backLayout.setOnClickListener(clickListener);
        postButton.setOnClickListener(clickListener);
        inputEdit.addTextChangedListener(textWatcher);
        inputEdit.setOnEditorActionListener(editorActionListener);
        validationLayout.setOnClickListener(clickListener);
    }

    private void focusInputDelayed() {
        // Posting through the edit text runs the runnable on the UI thread about 100 ms later,
        // after onCreate has returned.
        inputEdit.postDelayed(new AddFriendValidRunnable(this), 100L);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // These ids belong to the shared title bar. Its second function icon is turned into the
        // visible post button.
        backLayout = findViewById(R.id.view_title_ll_back);
        backIcon = findViewById(R.id.view_title_iv_back);
        backIcon.setImageResource(R.drawable.tm_ic_title_back);
        titleView = findViewById(R.id.view_title_tv_name);
        titleView.setText(R.string.tm_inputvalidation);
        postButton = findViewById(R.id.view_title_iv_function2);
        postButton.setImageResource(R.drawable.tm_ic_feedback_post);
        postButton.setVisibility(View.VISIBLE);

        inputEdit = findViewById(R.id.tm_input_validation_EditText);
        tipView = findViewById(R.id.tm_input_valitation_tipTextView);

        validationLayout = findViewById(R.id.tm_input_validation_RelativeLayout);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        presenter = new DialogHelper(this);
        // Each ListenerHolder getter may return null. dataManager and eventTracker are kept as
        // they come, which is why onResume null-checks eventTracker.
        dataManager = ListenerHolder.getInstance().getSecondaryListener();
        DisplaySettings settings = ListenerHolder.getInstance().getSettings();
        eventTracker = ListenerHolder.getInstance().getTertiaryListener();
        // Compared by value, so any zh_CN locale selects the China colour.
        if (settings != null && Locale.CHINA.equals(settings.getLocale())) {
            SystemUtil.setKitKatStatusBarColor(this, this.getResources().getColor(R.color.tm_cn_status_bar));
        } else {
            SystemUtil.setKitKatStatusBarColor(this, this.getResources().getColor(R.color.tm_black));
        }
        // getExtras returns null when the intent has no extras, so friendUid is left unset.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            friendUid = bundle.getString("friendUid");
        }
        // The focus runnable is only posted here, so it runs after fillDefaultMessage has already
        // set the text.
        focusInputDelayed();
        fillDefaultMessage();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource lookup, including the prefilled message,
        // resolves in this locale. The locale comes from the settings when present, otherwise from
        // newBase.
        DisplaySettings settings = ListenerHolder.getInstance().getSettings();
        if (settings != null) {
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase, settings.getLocale()));
        } else {
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase, ContextWrapperUtils.getLocale(newBase)));
        }
    }

    /**
     * Safe to call repeatedly: nulling the field makes any later call a no-op.
     */
    public void disposeSubscription() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    public void subscribeMessages() {
        // Every TMessageEvent posted on the RxBus reaches a consumer that holds this activity,
        // until disposeSubscription runs.
        subscription = RxBus.getInstance().toObservable(TMessageEvent.class)
                .subscribe(new AddFriendValidEventConsumer(this));
    }

    protected void showNetworkError() {
        // One dialog instance is reused across calls and rebuilt each time with the cancelable
        // flag off and a confirm listener bound to this activity.
        if (errorDialog == null) {
            errorDialog = new OneBtnDialog(this);
        }
        errorDialog.setMessage(getString(R.string.tm_network_not_available_tip))
                .setConfirmListener(new AddFriendValidDialogListener(this))
                .setCancelableFlag(false)
                .setConfirmText(getString(R.string.tm_dialog_confirm_chinese))
                .build();
    }

    /**
     * 设置默认验证信息
     */
    public void fillDefaultMessage() {
        // With no current account the text is left as the layout defines it. Otherwise the user
        // name is formatted into the tm_messagevalidation string.
        Account account = MTCoreData.getDefault().getCurrentAccount();
        if (account != null) {
            String content = getString(R.string.tm_messagevalidation, account.getUserName());
            inputEdit.setText(content);
        }
    }

    public void handleResult(int resultCode) {
        // presenter is created in initData, so this must not be called before onCreate.
        DialogHelper dialogHelper = presenter;
        dialogHelper.showDelayed(resultCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_input_validation_activity);
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the event on every resume, with an empty argument array, but only when a
        // tertiary listener was registered.
        if (eventTracker != null) {
            eventTracker.showLoadingArgs("P0120", new String[0]);
        }
    }

    /**
     * Requests the soft keyboard for the given view with no flags. Any exception, including a null
     * input service, is printed and swallowed.
     */
    final void showKeyboard(final Activity activity, final View view) {
        try {
            InputMethodManager localInputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            localInputMethodManager.showSoftInput(view, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
