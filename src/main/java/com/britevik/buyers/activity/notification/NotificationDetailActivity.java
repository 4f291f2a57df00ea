/*
 * Shows the detail of one notification message. onCreate inflates the layout and calls initViews,
 * which reads messageId and readState from the launching intent and calls loadDetail to request
 * the detail through BusinessApi. NotificationDetailCallback handles the reply: it hides the
 * progress bar, fills the views through showDetail, then calls markAsRead, which reports the
 * message as read unless readState is "1". onNewIntent swaps in a new id and read state and loads
 * again.
 */
package com.britevik.buyers.activity.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.business.BusinessApi;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.business.modle.response.BroadCastDetailContent;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.ResponseCallback;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.view.BuyerProgressBar;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通知详情
 */
public class NotificationDetailActivity extends BaseCompatActivity {
    /**
     * (1 已读)
     */
    private String readState;
    /**
     * 消息id
     */
    private String messageId;
    /**
     * The callback keeps a reference to this activity and uses its progressBar, showDetail and
     * markAsRead, so those members must stay reachable from this package.
     */
    private HttpCallback detailCallback = new NotificationDetailCallback(this, this);
    @InjectView(R.id.common_title_back_button)
    protected ImageView backButton;
    @InjectView(R.id.common_title_name)
    protected TextView titleName;
    @InjectView(R.id.tv_notification_title)
    protected TextView notificationTitle;
    @InjectView(R.id.tv_time)
    protected TextView timeView;
    @InjectView(R.id.tv_content)
    protected TextView contentView;
    @InjectView(R.id.progressbar_layout)
    protected BuyerProgressBar progressBar;

    /**
     * The progress bar shown here is hidden by the callback on both success and failure.
     */
    private void loadDetail() {
        progressBar.setVisibility(View.VISIBLE);
        BusinessApi.getBroadCastDetail(UserSession.INSTANCE.getCompanyId(), UserSession.INSTANCE.getOperatorId(),
                messageId, detailCallback);
    }

    /**
     * The time is epoch milliseconds as a string; a null or non-numeric value throws
     * NumberFormatException. Values at or after InputUtils.getTodayStart show only hours and
     * minutes, and earlier ones are formatted by InputUtils.formatDate.
     */
    private String formatTime(String time) {
        if(Long.valueOf(time) >= InputUtils.getTodayStart()) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", InputUtils.getLocale());
            return sdf.format(new Date(Long.valueOf(time)));
        } else {
            return InputUtils.formatDate(time);
        }
    }

    /**
     * A null content leaves the title, time and body views unchanged.
     */
    protected void showDetail(BroadCastDetailContent content) {
        if (null != content) {
            notificationTitle.setText(content.msgTopic);
            timeView.setText(formatTime(content.addTime));
            contentView.setText(content.msgContent);
        }
    }

    protected void initViews() {
        // Injection must run before any injected field is used below, or those fields are still
        // null.
        ViewInjector.inject(this);

        backButton.setImageResource(R.drawable.ic_title_back);
        backButton.setOnClickListener(this);
        titleName.setText(R.string.vo_notification_detail);

        // If an extra is missing, the value is null; a null messageId is still sent with the
        // request.
        messageId = getIntent().getStringExtra("messageId");
        readState = getIntent().getStringExtra("readState");
        // Runs last, so the request uses the messageId just read.
        loadDetail();
    }

    protected void markAsRead() {
        // Any readState other than "1", including null, sends the read request; its result is
        // ignored by the plain ResponseCallback.
        if (!"1".equals(readState)) {
            BusinessApi.markBroadCastRead(UserSession.INSTANCE.getCompanyId(), UserSession.INSTANCE.getOperatorId(),
                    messageId, new ResponseCallback());
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.common_title_back_button) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // The new message's id and read state replace the old ones.
            messageId = intent.getStringExtra("messageId");
            readState = intent.getStringExtra("readState");
            // The views keep showing the previous message until the new reply arrives.
            loadDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
