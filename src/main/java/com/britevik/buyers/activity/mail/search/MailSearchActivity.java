/*
 * Mail search screen. The user picks a search type from a popup, types a keyword, and searches
 * with the button or the keyboard; results fill a list that loads more pages on pull-up. The
 * activity is the view of a presenter it builds in onCreate; the presenter keeps the page and type
 * and calls the search API. MailSearchCallback feeds results back through showMailList,
 * updateEmptyState, hideProgress and finishRefresh. A new search resets to page 1 and a pull-up
 * advances the page, so showMailList replaces the rows on page 1 and appends them on later pages.
 */
package com.britevik.buyers.activity.mail.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.mail.adapter.MailSummaryAdapter;
import com.britevik.buyers.activity.message.PopupHelper;
import com.britevik.buyers.activity.message.SessionManager;
import com.britevik.buyers.activity.module.mail.Mail;
import com.britevik.business.inject.IntentExtra;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.common.log.ToastUtil;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;
import com.britevik.widget.pulltorefresh.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 搜索邮件的页面.
 */
public class MailSearchActivity extends BaseCompatActivity implements MailSearchContract.View2 {

    @InjectView(R.id.mail_search_type_layout)
    protected RelativeLayout typeLayout;
    @InjectView(R.id.mail_search_type_text)
    protected TextView typeText;
    @InjectView(R.id.mail_search_keywords_edittext)
    protected EditText keywordInput;
    @InjectView(R.id.mail_search_keywords_clear)
    protected ImageView clearButton;
    @InjectView(R.id.mail_search_button)
    protected TextView searchButton;
    @InjectView(R.id.mail_search_empty)
    protected TextView emptyText;
    @InjectView(R.id.progressbar_layout)
    protected RelativeLayout progressLayout;
    @InjectView(R.id.mail_search_list)
    protected PullToRefreshListView pullToRefreshList;

    /**
     * Defaults to "0" and is passed on to the presenter, the adapter and the detail screen.
     */
    @IntentExtra("action")
    protected String action = "0";

    /**
     * Created by the first non-empty showMailList, so null means no results have been shown yet.
     * showProgress and updateEmptyState both test for this.
     */
    private MailSummaryAdapter adapter;
    private ListView listView;
    /**
     * Set through setPresenter from the presenter's constructor, and again by the assignment in
     * onCreate.
     */
    MailSearchContract.Presenter presenter;

    /**
     * The listeners are created with the fields, so they exist before initViews attaches them.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new MailListRefreshListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new MailItemClickListener(this);

    private TextWatcher textWatcher = new KeywordTextWatcher(this);

    private TextView.OnEditorActionListener editorActionListener = new KeywordEditorActionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_search);

        initViews();

        // The presenter is built after initViews, so the views are bound and action holds its
        // value when the presenter copies it.
        this.presenter = new MailSearchPresenter(this, this.action);
    }

    protected void initViews() {
        // Binds the @InjectView fields. Every following line uses them.
        ViewInjector.inject(this);

        // Only pull-from-end is enabled, so the list loads further pages but offers no pull-down
        // refresh.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshList.setShowIndicator(false);
        pullToRefreshList.setOnRefreshListener(refreshListener);
        // The list stays hidden until showMailList first makes it visible.
        pullToRefreshList.setVisibility(View.GONE);
        listView = pullToRefreshList.getRefreshableView();
        listView.setOnItemClickListener(itemClickListener);

        // 搜索关键字文本框内容改变.
        keywordInput.addTextChangedListener(textWatcher);
        // 设置回车搜索监听事件
        keywordInput.setOnEditorActionListener(editorActionListener);

        // 邮件类型选择
        typeLayout.setOnClickListener(this);
        // 搜索按钮
        searchButton.setOnClickListener(this);
        // 清除关键字
        clearButton.setOnClickListener(this);
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);

        switch (v.getId()) {
            case R.id.mail_search_type_layout:
                showTypePopup(v);
                break;
            case R.id.mail_search_button:
                presenter.resetPage();
                doSearch();
                break;
            case R.id.mail_search_keywords_clear:
                // Clearing the text fires KeywordTextWatcher, which hides this clear button again.
                keywordInput.setText("");
                break;

            // Picking a type only changes the label and the presenter's type. No search runs until
            // the next search action.
            case R.id.mail_search_type_pop_subject_layout:
                selectType(MailSearchPresenter.TYPE_SUBJECT, R.string.subject);
                break;

            case R.id.mail_search_type_pop_recipient_layout:
                selectType(MailSearchPresenter.TYPE_RECIPIENT, R.string.recipient);
                break;

            case R.id.mail_search_type_pop_sender_layout:
                selectType(MailSearchPresenter.TYPE_SENDER, R.string.sender);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Show search type popup window
     *
     * @param v View
     */
    private void showTypePopup(View v) {
        // The popup layout is inflated with no parent. It is shown below the type layout's parent,
        // sized from 151 and 150 dp converted to pixels.
        View view = getLayoutInflater().inflate(R.layout.mail_search_popup_layout, null);
        PopupHelper.getInstance().showDropDownFixed(this, view, (View) v.getParent(), InputUtils.dpToPx(151.0F), InputUtils.dpToPx(150.0F));
    }

    /**
     * Set current select type
     *
     * @param type Search type
     * @param textResId Search type string
     */
    private void selectType(int type, int textResId) {
        // The popup is dismissed first, then the label and the presenter's type are updated.
        PopupHelper.getInstance().dismiss();
        typeText.setText(textResId);
        presenter.setSearchType(type);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Validate keyword
     */
    private boolean validateKeyword() {
        // Emptiness is checked before the non-English test, so a blank keyword gets the empty
        // message. Each failure shows a toast and returns false, which stops doSearch.
        if (isKeywordEmpty()) {
            ToastUtil.showShortToastRes(this, R.string.mic_mail_search_key_empty);
            return false;
        }
        if (isNonEnglishKeyword()) {
            ToastUtil.showShortToastRes(this, R.string.mic_mail_search_key_not_in_english);
            return false;
        }
        return true;
    }

    private String getKeyword() {
        // All keyword checks and the request use this trimmed text, so "  abc " is searched as
        // "abc".
        return keywordInput.getText().toString().trim();
    }

    private boolean isNonEnglishKeyword() {
        return InputUtils.isNonEnglish(getKeyword());
    }

    final boolean isKeywordEmpty() {
        return TextUtils.isEmpty(getKeyword());
    }

    @Override
    public void showMailList(ArrayList<Mail> mailList) {
        pullToRefreshList.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        // The first non-empty result creates the adapter. After that, page 1 replaces the mails
        // and any later page appends to them.
        if (this.adapter == null) {
            this.adapter = new MailSummaryAdapter(this, mailList, action);
            this.listView.setAdapter(this.adapter);
        } else {
            if (this.presenter.getPage() == 1) {
                this.adapter.setMails(mailList);
            } else {
                this.adapter.addMails(mailList);
            }
        }
    }

    @Override
    public void updateEmptyState() {
        // hasData is true only past page 1 with rows already shown. An empty page 1 therefore
        // shows the empty text, while an empty page 3 keeps the earlier rows visible.
        boolean hasData = this.adapter != null && this.adapter.getCount() > 0 && presenter.getPage() > 1;

        pullToRefreshList.setVisibility(hasData ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    @Override
    public void finishRefresh() {
        if (pullToRefreshList != null) {
            pullToRefreshList.onRefreshComplete();
        }
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isViewDestroyed() {
        // The view counts as destroyed as soon as the activity is finishing. MailSearchCallback
        // checks this before touching any view.
        return isFinishing();
    }

    @Override
    public void showError(String code, String message) {
        ToastUtil.showShortToast(this, message);
    }

    /**
     * Show loading state while the list has no data
     */
    @Override
    public void showProgress() {
        // The full-screen progress appears only when no rows are shown. While paging through
        // existing rows, the list stays visible.
        boolean hasData = this.adapter != null && this.adapter.getCount() > 0;
        if (!hasData) {
            progressLayout.setVisibility(View.VISIBLE);
            pullToRefreshList.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Search mail
     */
    final void doSearch() {
        // The keyboard is hidden before validation, so it closes even when the keyword is
        // rejected.
        SessionManager.getInstance().hideSoftInput(this);

        if (!validateKeyword()) {
            return;
        }

        // The page number is set by the caller beforehand: reset for a new search, advanced for a
        // pull-up.
        presenter.search(getKeyword());
    }

    @Override
    public void setPresenter(MailSearchContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
