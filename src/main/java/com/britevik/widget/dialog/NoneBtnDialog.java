/*
 * Builds a dialog with no buttons: the constructor inflates the layout and locates contentLayout.
 * showDialog sizes the window, applies the cancelable flag and shows the dialog.
 */
package com.britevik.widget.dialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.britevik.widget.R;

public class NoneBtnDialog extends BaseDialog {

    public NoneBtnDialog(Context context) {
        super(context);
        // Must come before findViewInContent, which searches the tree that inflateContent stores.
        setContentView(inflateContent(R.layout.common_none_btn_dialog));
        contentLayout = (RelativeLayout) findViewInContent(R.id.common_dialog_content_layout);
    }

    @Override
    public BaseDialog showDialog() {
        // Sizes the window before show, using the width and height fields.
        applyLayoutParams();

        // The single cancelable flag controls both the back key and outside taps. Without buttons,
        // these are the only ways this dialog closes itself.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        show();
        // At most one VdsAgent call runs, because each later check requires tracked to be 0.
        int tracked;
        if (VdsAgent.isRightClass("com/britevik/widget/dialog/CommonNoneBtnDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(this);
            tracked = 1;
        } else {
            tracked = 0;
        }
        if (tracked == 0 && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonNoneBtnDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) this);
            tracked = 1;
        }
        if (tracked == 0 && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonNoneBtnDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) this);
            tracked = 1;
        }
        if (tracked == 0 && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonNoneBtnDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) this);
        }
        return this;
    }
}
