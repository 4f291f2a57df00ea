/*
 * Full-screen bottom dialog that asks whether to send the inquiry on to others. "Yes" shows a
 * non-cancelable loading dialog and starts a match request for the inquiry. The result methods
 * hide the loader and then report success or the error text. Closing by "no", back, close or done
 * dismisses the dialog and, if needDestroyActivity is set, finishes the activity with RESULT_OK.
 */
package com.britevik.buyers.activity.mail.send;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.mail.MatchAdvance;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.log.ToastUtil;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.dialog.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SendMailToAnotherDialog extends android.support.v7.app.AlertDialog implements View.OnClickListener {

    private TextView doneTv, onThanksTv, yesTv;
    private ImageView closeIv, backIv;

    private String inquiryId;
    private Activity activity;
    private HttpCallback dataListener;
    /**
     * Unboxed in destroyActivity, so it must be non-null.
     */
    private Boolean needDestroyActivity;

    public SendMailToAnotherDialog(@NonNull Activity activity, String inquiryId, Boolean needDestroyActivity) {
        super(activity, R.style.BaseDialog);
        this.activity = activity;
        this.inquiryId = inquiryId;
        this.needDestroyActivity = needDestroyActivity;
    }

    /**
     * Builds the callback only once, so repeated "yes" taps reuse one instance.
     */
    private void createDataListener() {
        if (dataListener != null) {
            return;
        }
        dataListener = new SendMailToAnotherCallback(this, activity);
    }

    /**
     * Each of the three result methods first dismisses the loading dialog that matchAdvance shows.
     */
    final void dataReqFailed(String code, String msg) {
        LoadingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(activity, msg);
    }

    final void dataReqFailedByNetwork(String code) {
        LoadingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(activity, activity.getString(R.string.networkerror));
    }

    /**
     * Code "0" means success: toast, dismiss, maybe finish. Any other code shows the server's err
     * text and leaves the dialog open, so the user can tap "yes" again.
     */
    final void dataReqSuccess(Object object) {
        LoadingDialog.getInstance().dismiss();
        MatchAdvance matchAdvance = (MatchAdvance) object;
        if ("0".equals(matchAdvance.code)) {
            ToastUtil.showShortToastRes(activity, R.string.Sent_Successful);
            dismiss();
            destroyActivity();
        } else {
            ToastUtil.showShortToast(activity, matchAdvance.err);
        }
    }

    private void destroyActivity() {
        // The activity is finished only if the caller asked for it. Otherwise only the dialog
        // closes.
        if (needDestroyActivity) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    private void matchAdvance() {
        // Not cancelable, so the user waits for the request to finish.
        LoadingDialog.getInstance().showNotCancelable(activity, activity.getString(R.string.loading));
        createDataListener();
        MemberApi.matchAdvance(dataListener, inquiryId);
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // "No thanks" closes the dialog in the same way as the back, close and done buttons
            // below.
            case R.id.no_tv:
                dismiss();
                destroyActivity();
                break;
            case R.id.yes_tv:
                matchAdvance();
                break;
            case R.id.back_iv:
            case R.id.close_iv:
            case R.id.done_tv:
                dismiss();
                destroyActivity();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_send_mail_to_another);

        // The system back key cancels the dialog without reaching onClick, so it does not finish
        // the activity. A touch outside is ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Full width and height with zero decor padding make the dialog cover the screen.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(params);
        }

        // These lookups need setContentView to have run first, or they return null.
        onThanksTv = (TextView) findViewById(R.id.no_tv);
        yesTv = (TextView) findViewById(R.id.yes_tv);
        closeIv = (ImageView) findViewById(R.id.close_iv);

        onThanksTv.setOnClickListener(this);
        yesTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);

        backIv = (ImageView) findViewById(R.id.back_iv);
        backIv.setImageResource(R.drawable.ic_title_back);
        backIv.setOnClickListener(this);
        doneTv = (TextView) findViewById(R.id.done_tv);
        doneTv.setText(activity.getString(R.string.done));
        // Hidden, but still given the click handler, so it works if it is shown later.
        doneTv.setVisibility(View.GONE);
        doneTv.setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
