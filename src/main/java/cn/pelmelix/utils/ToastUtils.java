/*
 * Builds toasts whose view is a centered white TextView placed 160 px above the bottom of the
 * screen. The message comes from text in showShortText or from a string resource in the other two
 * methods. Only the resource variants set the tm_toast_bg background. After show(), each method
 * also passes the toast to VdsAgent.showToast when the isRightClass check passes.
 */
package cn.pelmelix.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelmelix.R;

import com.growingio.android.sdk.agent.VdsAgent;

public class ToastUtils {

    public static void showShortText(Context context, CharSequence title) {
        Toast toast = new Toast(context);
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // The padding is 20 pixels left and right, not dp.
        tv.setPadding(20, 0, 20, 0);
        tv.setText(title);
        // -1 is 0xFFFFFFFF, which is opaque white.
        tv.setTextColor(-1);
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The y offset of 160 is in pixels, so the visible gap changes with screen density.
        toast.setGravity(Gravity.BOTTOM, 0, 160);
        toast.show();
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast(toast);
        }
    }

    public static void showShortResToast(Context context, int msgId) {
        Toast toast = new Toast(context);
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(20, 0, 20, 0);
        tv.setText(msgId);
        tv.setTextColor(-1);
        // This background applies to the resource variants only; showShortText leaves its TextView
        // without one.
        tv.setBackgroundResource(R.drawable.tm_toast_bg);

        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 160);
        toast.show();
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast(toast);
        }
    }

    public static void showLongResToast(Context context, int msgId) {
        Toast toast = new Toast(context);
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(20, 0, 20, 0);
        tv.setText(msgId);
        tv.setTextColor(-1);
        tv.setBackgroundResource(R.drawable.tm_toast_bg);
        toast.setView(tv);
        // Differs from showShortResToast only in using LENGTH_LONG.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 160);
        toast.show();
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast(toast);
        }
    }
}
