/*
 * Builds a dialog with a single confirm button. The constructor inflates the layout and locates
 * contentLayout. showDialog sizes the window, colors the divider, styles the button from the
 * confirm fields, attaches OneBtnClickListener and shows the dialog. The back key and outside taps
 * are always disabled, so the button path is the built-in way to close it.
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

public class OneBtnDialog extends BaseDialog {

    public OneBtnDialog(Context context) {
        super(context);
        setContentView(inflateContent(R.layout.common_one_btn_dialog));
        contentLayout = (RelativeLayout) findViewInContent(R.id.common_dialog_content_layout);
    }

    @Override
    public BaseDialog showDialog() {
        applyLayoutParams();
        // The divider color is applied on every show, so a setLineColor call made before showing
        // takes effect.
        findViewInContent(R.id.common_dialog_line1).setBackgroundColor(lineColor);
        int tracked = 0;
        // Disables the back key and outside taps regardless of the cancelable field.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Button btnSure = (Button) findViewInContent(R.id.common_dialog_btn_sure);
        btnSure.setText(confirmText);
        btnSure.setTextColor(confirmTextColor);
        btnSure.setTextSize(textSize);
        // A false flag leaves the layout's default typeface rather than resetting it to normal.
        if (confirmBold) {
            btnSure.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // A new listener is attached on each show. It reads the dialog's fields when clicked, so
        // changes made after showing still apply.
        btnSure.setOnClickListener(new OneBtnClickListener(this));
        show();
        // Only the first matching VdsAgent call runs, because later checks require tracked == 0.
        if (VdsAgent.isRightClass("com/britevik/widget/dialog/CommonOneBtnDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(this);
            tracked = 1;
        }
        if (tracked == 0 && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonOneBtnDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) this);
            tracked = 1;
        }
        if (tracked == 0 && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonOneBtnDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) this);
            tracked = 1;
        }
        if (tracked == 0 && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonOneBtnDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) this);
        }
        return this;
    }
}
