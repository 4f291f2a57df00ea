/*
 * Lets the user type one new mail shortcut and store it in the shortcut table that
 * MailShortCutFragment lists. initView wires the title bar, the text watcher and the focus
 * listener. onClick checks the text in order: it must be non-blank, under 400 characters, fewer
 * than 10 rows must be stored, and it must not match a stored entry once both are trimmed. It then
 * inserts the text marked selected and finishes. The back button goes through handleBack, which
 * finishes at once when the field is blank and otherwise builds a yes/no dialog whose confirm
 * callback does the finishing.
 */
package com.britevik.buyers.activity.mail.shortcut;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.message.NumericKeyListener;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.db.BuyerDBManager;
import com.britevik.components.module.db.MailShortCut;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.BaseDialog;
import com.britevik.widget.dialog.TwoBtnDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * This class to add new short cut
 *
 */
public class AddShortCutActivity extends BaseCompatActivity {

    private ArrayList<MailShortCut> shortCuts;
    @InjectView(R.id.mail_et_shortup_add)
    protected EditText contentEdit;
    @InjectView(R.id.common_title_back_button) protected ImageView backButton;
    @InjectView(R.id.common_title_name) protected TextView titleName;
    @InjectView(R.id.title_register_button) protected TextView saveButton;
    /**
     * Set while scanning stored rows in onClick and reset in the duplicate branch, so each save
     * attempt starts from false.
     */
    private Boolean duplicateFound = false;
    private static final String falseValue = "false";
    private BaseDialog dialog;
    /**
     * Created during field initialisation with this activity; it touches saveButton only when text
     * changes, which happens after initView has injected the views.
     */
    private TextWatcher textWatcher = new ShortCutTextWatcher(this);

    /**
     * Blankness is judged on trimmed text, so a field holding only spaces finishes at once like an
     * empty one; the keyboard is hidden first in both cases.
     */
    public void handleBack() {
        InputUtils.hideSoftInput(this, contentEdit);
        if(contentEdit != null) {
            String content = contentEdit.getText().toString();
            if(content.trim().length() > 0) {
                dialog = new TwoBtnDialog(AddShortCutActivity.this);
                // Only the confirm button gets a listener; ExitDialogCallback sends event 130027
                // like the blank path and finishes.
                dialog.setCancelText(getString(R.string.no)).setConfirmText(getString(R.string.yes)).setWidth(285).setConfirmListener(
                        new ExitDialogCallback(this)).setContentMessage(getString(R.string.exit_tips));
            } else {
                AnalyticsTracker.instance.buildRequestFromPairs("130027");
                finish();
            }
        }
    }

    /**
     * init view
     */
    protected void initView() {
        // Injection must run first, since every later line uses the annotated views; onCreate sets
        // the layout before calling this.
        ViewInjector.inject(this);
        backButton.setImageResource(R.drawable.ic_title_back);

        // The save button starts grey and unclickable; ShortCutTextWatcher switches it to red and
        // clickable once the field holds text.
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(R.string.mail_short_cut_save);
        saveButton.setTextColor(getResources().getColor(R.color.color_999999));
        backButton.setOnClickListener(this);
        titleName.setText(R.string.mail_short_cut_add);
        contentEdit.setKeyListener(
                NumericKeyListener.ofChars(IntentKeys.ACCEPTED_CHARS));
        contentEdit.addTextChangedListener(textWatcher);
        contentEdit.setOnFocusChangeListener(new FocusChangeListener(this));
        saveButton.setOnClickListener(this);
        saveButton.setClickable(false);

        // Starts empty so the clear() in onClick has a list to act on before the first table read
        // replaces it.
        shortCuts = new ArrayList<MailShortCut>();
        InputUtils.showSoftInput(contentEdit, this);
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_register_button:
                AnalyticsTracker.instance.buildRequestFromPairs("130026");
                String content = contentEdit.getText().toString();
                if(!TextUtils.isEmpty(content.trim())) {
                    // The length limit counts untrimmed characters: 399 saves, 400 shows the
                    // short_cut_length toast, the same point at which ShortCutTextWatcher starts
                    // warning.
                    if(content.length() < 400) {
                        shortCuts.clear();
                        shortCuts = BuyerDBManager.getInstance().selectMailShortCutTable("mailsShortCutTable",
                                null, null);
                        // only 10 lines allowed to save
                        if(shortCuts != null && shortCuts.size() < 10) {
                            // Duplicates are compared after trimming both sides, so "abc " and
                            // "abc" match; with 9 stored rows a new one is still accepted,
                            // bringing the table to 10.
                            for (int i = 0; i < shortCuts.size(); i++) {
                                if(shortCuts.get(i).mailsShortCutContent.trim().equals(content.trim())) {
                                    duplicateFound = true;
                                    ToastUtil.showShortToastRes(this, R.string.mail_short_cut_exist);
                                }
                            }
                            if(!duplicateFound) {
                                MailShortCut shortCut = new MailShortCut();
                                shortCut.mailsShortCutContent = content;
                                // Saved as selected, so when MailShortCutFragment reloads the
                                // table on resume the new entry appears ticked. The ID is the
                                // current time in milliseconds as a decimal string.
                                shortCut.mailsShortCutSelected = "true";
                                shortCut.mailsShortCutID = ("" + System.currentTimeMillis()).trim();

                                long rowId = BuyerDBManager.getInstance().insertInToMailShortCutTable("mailsShortCutTable", shortCut);
                                // An insert result of -1 is treated as failure: the failure toast
                                // is shown and the screen stays open with the text kept.
                                if(rowId != -1) {
                                    ToastUtil.showShortToastRes(this, R.string.mail_short_cut_save_success);
                                    finish();
                                } else {
                                    ToastUtil.showShortToastRes(this, R.string.mail_short_cut_save_failed);
                                }
                            } else {
                                duplicateFound = false;
                            }
                        } else {
                            ToastUtil.showShortToastRes(this, R.string.mail_short_cut_add_limit);
                        }
                    } else {
                        ToastUtil.showShortToastRes(this, R.string.short_cut_length);
                    }
                } else {
                    ToastUtil.showShortToastRes(this, R.string.mail_short_cut_enter_content);
                }
                // Runs after every save attempt, including the ones that already called finish().
                InputUtils.hideSoftInput(this, contentEdit);
                break;
            case R.id.common_title_back_button:
                handleBack();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_add_short_cut);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackPageView("P0012");
    }
}
