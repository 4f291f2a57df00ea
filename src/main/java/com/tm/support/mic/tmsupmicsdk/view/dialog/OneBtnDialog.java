/*
 * Alert with one confirm button, built on CommonBaseDialog. The constructor inflates the layout
 * and finds contentLayout so that setMessage or addContentView can fill it. The setters only store
 * options; build applies them to the views, attaches OneBtnClickListener and shows the dialog.
 * setMessage itself ends by calling build, so every setter must come before it.
 */
package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.tm.support.mic.tmsupmicsdk.R;

public class OneBtnDialog extends CommonBaseDialog{


    /**
     * contentLayout has to be assigned here, because setMessage inflates into it and may be called
     * right after construction.
     */
    public OneBtnDialog(Context context) {
        super(context);
        setContentView(inflateContent(R.layout.tm_common_one_btn_dialog));
        contentLayout = (RelativeLayout)findViewInContent(R.id.common_dialog_content_layout);
    }

    @Override
    public CommonBaseDialog build() {
        applySize();
        View line1 = findViewInContent(R.id.common_dialog_line1);
        line1.setBackgroundColor(lineColor);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Button ok = ((Button) findViewInContent(R.id.common_dialog_btn_sure));
        ok.setText(confirmText);
        ok.setTextColor(confirmTextColor);
        ok.setTextSize(textSize);
        ok.setOnClickListener(new OneBtnClickListener(this));
        // show comes after every view is configured, so the dialog appears with its final text,
        // color and size.
        show();
        // 通知统计 SDK 弹框已显示
        boolean handled = false;
        if (VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMCommonOneBtnDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog(this);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMCommonOneBtnDialog", "show",
                "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) this);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMCommonOneBtnDialog", "show",
                "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) this);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMCommonOneBtnDialog", "show",
                "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) this);
        }
        return this;
    }

}
