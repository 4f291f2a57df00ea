/*
 * Builds a ConfirmDialog from string resource ids with one button, shows it, then reports the
 * display to VdsAgent. Both methods keep the same order: set title and message, attach the button
 * listener, call show(), then run a chain of VdsAgent.isRightClass checks. showAlterDialog gives
 * the button a TrackingClickListener, which only forwards the click to the tracking agents.
 * showAlterDialogWithListeners takes the click and dismiss listeners from the caller.
 */
package cn.pelmelix.utils;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import cn.pelmelix.view.ConfirmDialog;

public class AlterDialogUtils {

	public static void showAlterDialog(Context context, int titleResId,
			int messageResId, int buttonResId) {
		ConfirmDialog alterDialog = new ConfirmDialog(context);
		alterDialog.setTitle(titleResId);
		alterDialog.setMessageRes(messageResId);
		alterDialog.showSingleButton(buttonResId, new TrackingClickListener());
		alterDialog.show();
		boolean shown;
		// The checks run in the order Dialog, Toast, TimePickerDialog, PopupMenu. Once one
		// matches, shown is true and the later checks short-circuit, so at most one VdsAgent
		// notify call fires.
		if (VdsAgent.isRightClass("cn/pelmelix/view/TMAlterDialog", "show", "()V", "android/app/Dialog")) {
			VdsAgent.showDialog(alterDialog);
			shown = true;
		} else {
			shown = false;
		}
		if (!shown && VdsAgent.isRightClass("cn/pelmelix/view/TMAlterDialog", "show", "()V", "android/widget/Toast")) {
			VdsAgent.showToast((Toast) (Object) alterDialog);
			shown = true;
		}
		if (!shown
				&& VdsAgent.isRightClass("cn/pelmelix/view/TMAlterDialog", "show", "()V", "android/app/TimePickerDialog")) {
			VdsAgent.showDialog((TimePickerDialog) (Object) alterDialog);
			shown = true;
		}
		if (!shown && VdsAgent.isRightClass("cn/pelmelix/view/TMAlterDialog", "show", "()V", "android/widget/PopupMenu")) {
			VdsAgent.showPopupMenu((PopupMenu) (Object) alterDialog);
		}
	}

	public static void showAlterDialogWithListeners(Context context,
			int titleResId, int messageResId, int buttonResId,
			View.OnClickListener clickListener,
			DialogInterface.OnDismissListener dismissListener) {
		ConfirmDialog alterDialog = new ConfirmDialog(context);
		alterDialog.setTitle(titleResId);
		alterDialog.setMessageRes(messageResId);
		alterDialog.showSingleButton(buttonResId, clickListener);
		// Set before show(), so the caller's dismiss listener is already in place before the
		// dialog can be dismissed.
		alterDialog.setOnDismissListener(dismissListener);
		alterDialog.show();
		boolean shown;
		if (VdsAgent.isRightClass("cn/pelmelix/view/TMAlterDialog", "show", "()V", "android/app/Dialog")) {
			VdsAgent.showDialog(alterDialog);
			shown = true;
		} else {
			shown = false;
		}
		if (!shown && VdsAgent.isRightClass("cn/pelmelix/view/TMAlterDialog", "show", "()V", "android/widget/Toast")) {
			VdsAgent.showToast((Toast) (Object) alterDialog);
			shown = true;
		}
		if (!shown
				&& VdsAgent.isRightClass("cn/pelmelix/view/TMAlterDialog", "show", "()V", "android/app/TimePickerDialog")) {
			VdsAgent.showDialog((TimePickerDialog) (Object) alterDialog);
			shown = true;
		}
		if (!shown && VdsAgent.isRightClass("cn/pelmelix/view/TMAlterDialog", "show", "()V", "android/widget/PopupMenu")) {
			VdsAgent.showPopupMenu((PopupMenu) (Object) alterDialog);
		}
	}

}
