/*
 * Alert with cancel and confirm buttons, built on CommonBaseDialog. The constructor inflates the
 * layout and finds contentLayout for setMessage or addContentView. The setters only store options.
 * build then applies size, line colors, the cancelable flag, and each button's text, color, size
 * and bold style, wires TwoBtnCancelListener and TwoBtnConfirmListener, and shows the dialog.
 * setMessage itself ends by calling build, so every setter must come before it.
 */
package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.tm.support.mic.tmsupmicsdk.R;

public class TwoBtnDialog extends CommonBaseDialog{

    public TwoBtnDialog(Context context) {
        super(context);
        setContentView(inflateContent(R.layout.tm_common_two_btn_dialog));
        contentLayout = (RelativeLayout)findViewInContent(R.id.common_dialog_content_layout);
    }

    @Override
    public CommonBaseDialog build() {
        // applySize converts width and height from dp to px unless a value equals WRAP_CONTENT,
        // which passes through unchanged; the default 258 dp width is converted.
        applySize();
        View line1 = findViewInContent(R.id.common_dialog_line1);
        line1.setBackgroundColor(lineColor);
        // One flag drives both the back key and outside touches, so through this class they are
        // always on or off together.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        View line2 = findViewInContent(R.id.common_dialog_line2);
        line2.setBackgroundColor(lineColor);

        Button cancel = (Button)findViewInContent(R.id.common_dialog_btn_cancel);
        cancel.setText(cancelText);
        cancel.setTextColor(cancelTextColor);
        cancel.setTextSize(textSize);
        // Bold is only switched on here; a false flag leaves the button's typeface from the
        // layout.
        if (cancelBold){
            cancel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        cancel.setOnClickListener(new TwoBtnCancelListener(this));

        Button ok = ((Button) findViewInContent(R.id.common_dialog_btn_confirm));
        ok.setText(confirmText);
        ok.setTextColor(confirmTextColor);
        ok.setTextSize(textSize);
        if (confirmBold){
            ok.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        ok.setOnClickListener(new TwoBtnConfirmListener(this));
        // Shown only after both buttons are set up. The analytics checks below stop at the first
        // matching type, so at most one notification is sent.
        show();
        // 通知统计 SDK 弹框已显示
        boolean handled = false;
        if (VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMCommonTwoBtnDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog(this);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMCommonTwoBtnDialog", "show",
                "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) this);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMCommonTwoBtnDialog", "show",
                "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) this);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMCommonTwoBtnDialog", "show",
                "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) this);
        }
        // Returns the same dialog, so build can end a chain of setters.
        return this;
    }

}
