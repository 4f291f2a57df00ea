/*
 * Shows one mail loaded through MailDetailPresenterImpl and lets the user step through the list it
 * was opened from, reply to it or delete it. onCreate reads the action, the parcelled mail list
 * and the position from the intent, picks the mail id and asks the presenter to load. The
 * presenter answers through the MailDetailView methods, which switch between the progress bar, the
 * empty view and the scroll view. Paging changes position and mailId together and passes the new
 * id to the presenter. After a delete the screen returns RESULT_OK with the position and closes.
 */
package com.britevik.buyers.activity.mail.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.mail.send.MailSendActivity;
import com.britevik.buyers.activity.module.MailSendTarget;
import com.britevik.buyers.activity.module.mail.Mail;
import com.britevik.components.module.MailDetail;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.view.loadfilebytype.LoadImageOrFileAdapter;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.view.BuyerPageEmptyView;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.dialog.TwoBtnDialog;

import java.util.ArrayList;

/**
 * One inquiry: its sender, recipient, date, text and attachments (images preview, PDFs open on the web,
 * other files download). The bar below goes to the previous or next mail of the list it came from,
 * replies, or deletes.
 */
public class MailDetailActivity extends BaseCompatActivity implements MailDetailContract.MailDetailView,
        View.OnClickListener {

    /**
     * Built in onCreate and replaceable through setPresenter; loading, the retry button and reply
     * data all go through whichever one is current.
     */
    MailDetailContract.MailDetailPresenter presenter;
    /**
     * Id of the shown mail, kept in step with position while paging.
     */
    String mailId;
    ScrollView scrollView;

    /**
     * From the intent; "1" hides reply, and the value is passed on to the presenter and to the
     * reply screen.
     */
    private String action;
    /**
     * Null when the screen was opened with a bare mailId; both paging buttons then stay disabled.
     */
    private ArrayList<Mail> mailList;
    /**
     * Index into mailList, 0 when the intent has none.
     */
    private int position;

    private BuyerProgressBar progressBar;
    private BuyerPageEmptyView emptyView;
    private TextView mailTitle;
    private TextView fromValue;
    private TextView toValue;
    private TextView mailDate;
    private TextView content;
    private RecyclerView attachmentList;
    private ImageView previousButton;
    private ImageView nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_detail);
        ImageView backButton = (ImageView) findViewById(R.id.common_title_back_button);
        backButton.setImageResource(R.drawable.ic_title_back);
        backButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.common_title_name)).setText(R.string.mail_detail_title);
        scrollView = (ScrollView) findViewById(R.id.mail_detail_scroll);
        progressBar = (BuyerProgressBar) findViewById(R.id.progressbar_layout);
        emptyView = (BuyerPageEmptyView) findViewById(R.id.broadcast_page_status);
        mailTitle = (TextView) findViewById(R.id.tv_mail_title);
        fromValue = (TextView) findViewById(R.id.tv_mail_from_value);
        toValue = (TextView) findViewById(R.id.tv_mail_to_value);
        mailDate = (TextView) findViewById(R.id.tv_mail_data);
        content = (TextView) findViewById(R.id.tv_mail_content);
        attachmentList = (RecyclerView) findViewById(R.id.rv_mail_attachments);
        // Attachments are laid out four per row.
        attachmentList.setLayoutManager(new GridLayoutManager(this, 4));
        previousButton = (ImageView) findViewById(R.id.ic_bottom_bar1);
        nextButton = (ImageView) findViewById(R.id.ic_bottom_bar2);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        findViewById(R.id.ic_bottom_bar3).setOnClickListener(this);
        findViewById(R.id.ic_bottom_bar4).setOnClickListener(this);

        Intent intent = getIntent();
        action = intent.getStringExtra("action");
        mailList = intent.getParcelableArrayListExtra("mailDataList");
        position = intent.getIntExtra("position", 0);
        // The list wins when the position fits it: with two mails and position 1, the second
        // mail's id is used; with no list, the "mailId" extra is used.
        mailId = mailList != null && position < mailList.size() ? mailList.get(position).mailId
                : intent.getStringExtra("mailId");
        // The sent box has no reply.
        findViewById(R.id.ic_bottom_bar3).setVisibility("1".equals(action) ? View.GONE : View.VISIBLE);
        // The presenter gets the id and action before the first load is requested.
        presenter = new MailDetailPresenterImpl(this, mailId, action);
        // Runs before the first load so the paging buttons at either end are disabled from the
        // start.
        updatePagingButtons();
        presenter.loadDetail();
    }

    @Override
    public void setPresenter(MailDetailContract.MailDetailPresenter presenter) {
        this.presenter = presenter;
    }

    private void updatePagingButtons() {
        boolean hasList = mailList != null;
        previousButton.setEnabled(hasList && position > 0);
        // The && stops before mailList.size() when the list is null. With 3 mails and position 2,
        // previous is enabled and next is disabled, because 2 < 2 is false.
        nextButton.setEnabled(hasList && position < mailList.size() - 1);
    }

    /**
     * The caller must pass an index inside mailList; onClick reaches this only through the enabled
     * previous and next buttons.
     */
    private void showMail(int newPosition) {
        position = newPosition;
        mailId = mailList.get(position).mailId;
        updatePagingButtons();
        presenter.setMailId(mailId);
        // Posted so the scroll to the top runs after the view has handled its pending layout.
        scrollView.post(new ScrollToTopRunnable(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_title_back_button) {
            // Back goes through onBackPressed, so the title button and the system key behave
            // alike.
            onBackPressed();
        } else if (id == R.id.ic_bottom_bar1) {
            showMail(position - 1);
        } else if (id == R.id.ic_bottom_bar2) {
            showMail(position + 1);
        } else if (id == R.id.ic_bottom_bar3) {
            reply();
        } else if (id == R.id.ic_bottom_bar4) {
            // Delete first asks in a dialog; the confirm button runs RetryClickListener with this
            // activity.
            new TwoBtnDialog(this)
                    .setConfirmTextRes(R.string.mail_short_cut_delect)
                    .setCancelTextRes(R.string.mic_cancel)
                    .setConfirmListener(new RetryClickListener(this))
                    .setContentMessage(getString(R.string.mail_delete_confirm))
                    .showDialog();
        }
    }

    private void reply() {
        MailDetail detail = presenter.getData();
        // Reply does nothing until the presenter holds a loaded detail.
        if (detail == null) {
            return;
        }
        Intent intent = new Intent(this, MailSendActivity.class);
        // Opens the send screen as a reply, with the shown mail's fields and the sender's company
        // and product ids as extras.
        intent.putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.Reply));
        intent.putExtra("subject", detail.subject);
        intent.putExtra("senderCompany", detail.senderCompanyName);
        intent.putExtra("senderFullName", detail.senderFullName);
        intent.putExtra("mailId", detail.mailId);
        intent.putExtra("mailContent", detail.mailContent);
        intent.putExtra("mailDate", detail.date);
        intent.putExtra("action", action);
        intent.putExtra("companyId", detail.senderCompanyId);
        intent.putExtra("productId", detail.prodId);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // A new load hides any earlier failure view; the scroll view keeps whatever visibility it
        // had.
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoadFailure() {
        // The content is hidden, and the empty view's button asks the presenter to load the same
        // mail again.
        scrollView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setMode(BuyerPageEmptyView.Status.NoInternet);
        emptyView.setButtonOnClickListener(new BuyerPageEmptyView.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                presenter.loadDetail();
            }
        });
    }

    @Override
    public void showEmpty() {
        scrollView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setMode(BuyerPageEmptyView.Status.NoResult);
    }

    @Override
    public void showError(int errorType, String code, String defaultMessage) {
        scrollView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Only the tip text is set here; the empty view keeps whatever mode it last had.
        emptyView.setErrorTip(defaultMessage);
    }

    @Override
    public void showDetail(MailDetail mailDetail) {
        // Shows the content again after a failure, empty or error state.
        scrollView.setVisibility(View.VISIBLE);
        mailTitle.setText(mailDetail.subject);
        // Each party reads as "Full Name (Company)".
        fromValue.setText(mailDetail.senderFullName + " (" + mailDetail.senderCompanyName + ")");
        toValue.setText(mailDetail.receiverFullName + " (" + mailDetail.receiverCompanyName + ")");
        mailDate.setText(InputUtils.formatDate(mailDetail.date));
        content.setText(mailDetail.mailContent);
        // A null or empty attachment list hides the grid and clears its adapter, so a previous
        // mail's attachments do not stay on screen after paging.
        boolean hasAttachments = mailDetail.attachList != null && !mailDetail.attachList.isEmpty();
        attachmentList.setVisibility(hasAttachments ? View.VISIBLE : View.GONE);
        attachmentList.setAdapter(hasAttachments ? new LoadImageOrFileAdapter(mailDetail.attachList) : null);
    }

    @Override
    public void showDeleteProgress() {
        // Deleting uses the same progress bar as loading.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDeleteProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showDeleteFailure(String message) {
        // The message is shown as a short toast and the page stays open.
        ToastUtil.showShortText(this, message);
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.showShortToastRes(this, R.string.mail_delete_success);
        // The list reloads the page of this mail (AbstractMailListFragment.onActivityResult)
        setResult(RESULT_OK, new Intent().putExtra("refreshMessage", true).putExtra("showToast", false)
                .putExtra("position", position));
        // The result is set before finish so that the list screen receives it.
        finish();
    }
}
