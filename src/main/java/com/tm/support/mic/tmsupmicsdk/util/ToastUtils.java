/*
 * Shows centred custom toasts inflated from one layout, with the message in its text view. After
 * each show, the toast is also handed to the VdsAgent when its class check passes.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.tm.support.mic.tmsupmicsdk.R;

public final class ToastUtils {

	/**
	 * Set only by showStoredOkToast; each call replaces the reference without cancelling the
	 * previous toast.
	 */
	private static Toast currentToast;

	public static void showOkToast(final Context context,final String msg){
		View v = LayoutInflater.from(context).inflate(R.layout.tm_toast_ok,null);
		TextView tv = (TextView) v.findViewById(R.id.toast_msg_tv);
		tv.setText(msg);
		Toast toast = new Toast(context);
		toast.setView(v);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
			VdsAgent.showToast(toast);
		}
	}

	/**
	 *
	 * @param context	上下文对象
	 * @param strId		字符串的资源ID
	 */
	public static void showStoredOkToast(Context context, final int strId) {
		View v = LayoutInflater.from(context).inflate(R.layout.tm_toast_ok,null);
		TextView tv = (TextView) v.findViewById(R.id.toast_msg_tv);
		tv.setText(context.getString(strId));
		// Unlike showOkToast, this toast is kept in currentToast.
		currentToast = new Toast(context);
		currentToast.setView(v);
		currentToast.setGravity(Gravity.CENTER, 0, 0);
		currentToast.show();
		if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
			VdsAgent.showToast(currentToast);
		}
	}

	/**
	 *
	 * @param context	上下文对象
	 * @param strId		字符串的资源ID
	 */
	public static void showOkToastResId(final Context context,int strId){
		// Resolves the string and delegates, so currentToast is not touched.
		showOkToast(context, context.getString(strId));
	}
}
