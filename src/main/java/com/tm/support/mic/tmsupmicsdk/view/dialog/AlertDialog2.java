package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.R;

/**
 * The chat screens' alert: an optional title, a message, and one (OK) or two (Cancel, OK) buttons
 * as its style says. The listener hears which button closed it.
 */
public class AlertDialog2 extends Dialog implements View.OnClickListener {

    public enum AlertDialogStyle {
        NO_TITLE_ONE, NO_TITLE_TWO, HAS_TITLE_ONE, HAS_TITLE_TWO
    }

    public interface DialogConfirmListener {
        void onConfirm(String strMsg, int nMid);

        void onCancel(String strMsg, int nMid);

        void onDismiss(int nMid);
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;
    private AlertDialogStyle style;
    private DialogConfirmListener listener;

    public AlertDialog2(Context context, String title, String content) {
        this(context, title, content, null, AlertDialogStyle.HAS_TITLE_TWO);
    }

    public AlertDialog2(Context context, String content, AlertDialogStyle style) {
        this(context, "", content, null, style);
    }

    /**
     * confirmText, when given, replaces the OK button's text.
     */
    public AlertDialog2(Context context, String title, String content, String confirmText, AlertDialogStyle style) {
        super(context, R.style.tm_customDialog);
        setContentView(R.layout.tm_alert_dialog);
        titleView = (TextView) findViewById(R.id.tm_alert_title);
        contentView = (TextView) findViewById(R.id.tm_alert_content);
        cancelView = (TextView) findViewById(R.id.tm_alert_cancel);
        confirmView = (TextView) findViewById(R.id.tm_alert_confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        setTitleText(title);
        setContent(content);
        setStyle(style);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setStyle(AlertDialogStyle style) {
        this.style = style;
        boolean hasTitle = style == AlertDialogStyle.HAS_TITLE_ONE || style == AlertDialogStyle.HAS_TITLE_TWO;
        boolean two = style == AlertDialogStyle.NO_TITLE_TWO || style == AlertDialogStyle.HAS_TITLE_TWO;
        titleView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        cancelView.setVisibility(two ? View.VISIBLE : View.GONE);
    }

    public void setPositiveButtonText(String text) {
        confirmView.setText(text);
    }

    public AlertDialogStyle getStyle() {
        return style;
    }

    public void setPositiveClickListener(DialogConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        String message = contentView.getText().toString();
        if (v == confirmView) {
            listener.onConfirm(message, 0);
        } else {
            listener.onCancel(message, 0);
        }
        listener.onDismiss(0);
    }
}
