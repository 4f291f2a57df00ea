/*
 * Builds a dialog with cancel and confirm buttons. The constructor inflates the layout and locates
 * contentLayout. showDialog sizes the window, colors both dividers, styles each button from its
 * own text, color and bold fields with one shared textSize, wires CancelClickListener and
 * ConfirmClickListener, then shows the dialog. The cancelable field governs the back key and
 * outside taps.
 */
package com.britevik.widget.dialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.britevik.widget.R;

public class TwoBtnDialog extends BaseDialog {

    public TwoBtnDialog(Context context) {
        super(context);
        setContentView(inflateContent(R.layout.common_two_btn_dialog));
        contentLayout = (RelativeLayout) findViewInContent(R.id.common_dialog_content_layout);
    }

    @Override
    public BaseDialog showDialog() {
        applyLayoutParams();
        findViewInContent(R.id.common_dialog_line1).setBackgroundColor(lineColor);
        // The same flag drives both calls, so outside-tap cancelling cannot be set apart from
        // back-key cancelling here.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        findViewInContent(R.id.common_dialog_line2).setBackgroundColor(lineColor);
        // Both buttons share textSize, but each takes its own text, color and bold setting.
        Button btnCancle = (Button) findViewInContent(R.id.common_dialog_btn_cancel);
        btnCancle.setText(cancelText);
        btnCancle.setTextColor(cancelTextColor);
        btnCancle.setTextSize(textSize);
        // A false flag leaves the layout's default typeface in place.
        if (cancelBold) {
            btnCancle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // The cancel button always dismisses the dialog, then calls cancelListener if set.
        btnCancle.setOnClickListener(new CancelClickListener(this));
        Button btnConfirm = (Button) findViewInContent(R.id.common_dialog_btn_confirm);
        btnConfirm.setText(confirmText);
        btnConfirm.setTextColor(confirmTextColor);
        btnConfirm.setTextSize(textSize);
        if (confirmBold) {
            btnConfirm.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // The confirm button dismisses only when cancelOnTouchOutside is set, then calls
        // confirmListener if set.
        btnConfirm.setOnClickListener(new ConfirmClickListener(this));
        show();
        // At most one VdsAgent call below runs, because each later check requires tracked to still
        // be 0.
        int tracked = 0;
        if (VdsAgent.isRightClass("com/britevik/widget/dialog/CommonTwoBtnDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(this);
            tracked = 1;
        }
        if (tracked == 0 && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonTwoBtnDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) this);
            tracked = 1;
        }
        if (tracked == 0 && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonTwoBtnDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) this);
            tracked = 1;
        }
        if (tracked == 0 && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonTwoBtnDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) this);
        }
        return this;
    }
}
