/*
 * Password prompt for a locked product group. Confirm passes the typed text to the
 * PasswordCallback and leaves the dialog open so the user can retry. Cancel dismisses the dialog
 * and then notifies the callback. showError displays a message, and the ErrorClearingWatcher on
 * the input hides it on the next edit.
 */
package com.britevik.buyers.activity.company.filter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ProductGroupLockDialog extends Dialog implements View.OnClickListener {
    private PasswordCallback listener;
    private Button callButton;
    private Button cancelButton;
    private EditText passwordInput;
    /**
     * Package-private so ErrorClearingWatcher can hide and clear it.
     */
    TextView errorTips;
    /**
     * Field initializers run before the constructor body, so the watcher already exists when
     * setupViews attaches it.
     */
    private TextWatcher textWatcher = new ErrorClearingWatcher(this);

    public ProductGroupLockDialog(Context context, PasswordCallback callback) {
        super(context, R.style.customDialog);
        listener = callback;
        setupViews();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btCall:
                if (listener != null) {
                    // Passes the raw text, even when empty, and leaves validation to the callback.
                    listener.onPasswordEntered(passwordInput.getText().toString());
                }
                break;
            case R.id.btCancel:
                // Dismisses before notifying, so the callback runs with the dialog already closed.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setupViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_group_lock, null);
        setContentView(view);
        callButton = (Button) view.findViewById(R.id.btCall);
        cancelButton = (Button) view.findViewById(R.id.btCancel);
        passwordInput = (EditText) view.findViewById(R.id.product_group_encryptPassword);
        errorTips = (TextView) view.findViewById(R.id.error_tips);
        passwordInput.addTextChangedListener(textWatcher);

        callButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Values are written straight into the window's LayoutParams, so they can be pixel sizes or
     * the LayoutParams size constants.
     */
    public void setWindowSize(int x, int y) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = x;
        lp.height = y;
        this.getWindow().setAttributes(lp);
    }

    public void showError(String msg) {
        errorTips.setVisibility(View.VISIBLE);
        errorTips.setText(msg);
    }

    public interface PasswordCallback {
        void onPasswordEntered(String password);

        void onCancel();
    }
}
