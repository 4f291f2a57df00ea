/*
 * Hosts the mail-sending screen. It reads the send target and an ActionAnalysis from the launching
 * Intent, adds the matching fragment to the container, and sets up the title bar to suit that
 * fragment. Title-bar clicks and the system back press are passed to that fragment. The fragment
 * reports through onResult whether the post button may be used. The send target is saved to and
 * read from the state Bundle under the same key the Intent uses, and the fragment saves and
 * restores its own state through that same Bundle.
 */
package com.britevik.buyers.activity.mail.send;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.callback.ResultCallback;
import com.britevik.buyers.activity.module.MailSendTarget;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.module.ActionAnalysis;
import com.britevik.widget.common.util.KeyboardUtil;

/**
 * 发送邮件的Activity
 */
public class MailSendActivity extends BaseCompatActivity implements ResultCallback {

    @InjectView(R.id.common_title_back_button)
    protected ImageView backButton;
    @InjectView(R.id.common_title_name)
    protected TextView titleView;
    @InjectView(R.id.common_title_right_button1)
    protected ImageView rightButton1;
    @InjectView(R.id.common_title_right_button2)
    protected ImageView rightButton2;
    @InjectView(R.id.common_title_right_button3)
    protected ImageView rightButton3;
    @InjectView(R.id.title_send_button)
    private TextView sendButton;

    public static final String PRODUCTS_INFO_KEY = "products_info";

    private BaseMailSendFragment fragment;
    private MailSendTarget sendTarget;
    private ActionAnalysis actionAnalysis;

    /**
     * Called from onCreate after setContentView, because the container lookup below needs the
     * inflated layout.
     */
    protected void initViews() {
        ViewInjector.inject(this);

        rightButton1.setVisibility(View.VISIBLE);
        rightButton2.setVisibility(View.VISIBLE);
        rightButton3.setVisibility(View.VISIBLE);

        String value = getIntent().getStringExtra("mailSendTarget");
        actionAnalysis = getIntent().getParcelableExtra("actionAnalysis");
        sendTarget = MailSendTarget.getValueByTag(value);
        // After recreation the fragment manager already holds the fragment, so it is reused and
        // not added a second time. A fresh start finds none and builds one.
        fragment = (BaseMailSendFragment) getSupportFragmentManager().findFragmentById(R.id.mail_send_fragment_container);
        // No fragment is added when the layout has no container or the target tag maps to no
        // MailSendTarget. In the second case the title falls back to the reply text.
        if (fragment == null && findViewById(R.id.mail_send_fragment_container) != null) {
            if (sendTarget != null) {
                switch (sendTarget) {
                    // Reply keeps the three right icons visible and the text send button stays as
                    // the layout defines it.
                    case Reply:
                        fragment = new ReplyFragment();
                        break;
                    // Every target other than Reply hides the three icons and shows the text send
                    // button instead. SendByProductIds gets the batch fragment and any other
                    // target gets the single-mail fragment.
                    default:
                        if (sendTarget == MailSendTarget.SendByProductIds) {
                            fragment = new MailSendBatchFragment();
                        } else {
                            fragment = new SendMailFragment();
                        }
                        rightButton1.setVisibility(View.GONE);
                        rightButton2.setVisibility(View.GONE);
                        rightButton3.setVisibility(View.GONE);
                        sendButton.setVisibility(View.VISIBLE);
                        break;
                }
                getSupportFragmentManager().beginTransaction().add(R.id.mail_send_fragment_container, fragment).commit();
            }

        }
        backButton.setImageResource(R.drawable.ic_title_back);
        if (sendTarget != null) {
            switch (sendTarget) {
                case Reply:
                    titleView.setText(R.string.reply);
                    break;
                default:
                    titleView.setText(R.string.send_inquiry);
                    break;
            }
        } else {
            titleView.setText(R.string.reply);
        }
        rightButton1.setImageResource(R.drawable.sendinquiry_add_attachment);
        rightButton2.setImageResource(R.drawable.sendinquiry_add_shortcut);
        rightButton3.setImageResource(R.drawable.ic_post);

        // All five views share this activity as their click listener, and onClick dispatches on
        // the view id.
        backButton.setOnClickListener(this);
        rightButton1.setOnClickListener(this);
        rightButton2.setOnClickListener(this);
        rightButton3.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    /**
     * Called by the fragment as its input changes. False disables the post icon and swaps in the
     * gray image, and true restores the normal one.
     */
    @Override
    public void onResult(boolean isOk) {
        rightButton3.setEnabled(isOk);
        rightButton3.setImageResource(isOk ? R.drawable.ic_post : R.drawable.ic_post_gray);
    }

    /**
     * Back is passed to the fragment instead of super, so the activity does not finish itself
     * here.
     */
    @Override
    public void onBackPressed() {
        fragment.onBackClick();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.common_title_back_button:
                fragment.onBackClick();
                break;
            case R.id.common_title_right_button1:
                fragment.onAddAttachmentClick();
                break;
            case R.id.common_title_right_button2:
                fragment.resetEditing();
                break;
            case R.id.title_send_button:
                // Both send buttons hide the keyboard before sending.
                KeyboardUtil.INSTANCE.hideKeyboard(this, view);
                fragment.onSendConfirmed();
                break;
            case R.id.common_title_right_button3:
                KeyboardUtil.INSTANCE.hideKeyboard(this, view);
                // For SendMailFragment this button sends with the action to track.
                if (fragment instanceof SendMailFragment) {
                    this.fragment.sendWithAction(actionAnalysis);
                    break;
                }
                fragment.onSendConfirmed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_send);
        initViews();
    }


    /**
     * The fragment field is already set when this runs, because initViews ran in onCreate, which
     * comes before onRestoreInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        sendTarget = MailSendTarget.getValueByTag(savedInstanceState.getString("mailSendTarget"));
        if (fragment != null) {
            fragment.restoreState(savedInstanceState);
        }
    }

    /**
     * The fragment writes its own entries into the same Bundle before the target tag is added.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            fragment.saveState(outState);
        }

        // The target is stored as its tag string so getValueByTag can map it back on restore. A
        // null target writes nothing, and restore then passes null to getValueByTag.
        if (sendTarget != null) {
            outState.putString("mailSendTarget", MailSendTarget.getValue(sendTarget));
        }
    }
}
