/*
 * Stand-in for the GrowingIO Android agent (com.growingio.android:vds-android-agent), which no registry
 * serves. Its build plugin writes these calls next to clicks, dialogs, toasts, web views and fragment
 * lifecycles; the agent only observes them. This plain stand-in observes nothing and sends nothing: the
 * calls run and return. isRightClass really answers whether the named class is the given kind.
 */
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

public class VdsAgent {

    /** Whether the class className (slash form) is targetClass or a subclass of it. */
    public static boolean isRightClass(String className, String methodName, String desc, String targetClass) {
        try {
            ClassLoader loader = VdsAgent.class.getClassLoader();
            Class<?> cls = Class.forName(className.replace('/', '.'), false, loader);
            Class<?> target = Class.forName(targetClass.replace('/', '.'), false, loader);
            return target.isAssignableFrom(cls);
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, android.content.DialogInterface dialog, int which) {
    }

    public static void clickOn(View view) {
    }

    public static void handleClickResult(Boolean handled) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onItemSelected(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onChildClick(Object listener, ExpandableListView parent, View view, int group, int child,
            long id) {
    }

    public static void onGroupClick(Object listener, ExpandableListView parent, View view, int group, long id) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean checked) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void onFocusChange(Object listener, View view, boolean hasFocus) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean visible) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showDialogFragment(Object fragment, Object fragmentManager, String tag) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showPopupMenu(PopupMenu menu) {
    }

    public static void showAtLocation(PopupWindow window, View parent, int gravity, int x, int y) {
    }

    public static void loadUrl(WebView webView, String url) {
    }

    public static void loadData(WebView webView, String data, String mimeType, String encoding) {
    }

    public static void loadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType,
            String encoding, String historyUrl) {
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
    }

    public static void onProgressChangedStart(WebView webView, int progress) {
    }

    public static void onProgressChangedEnd(WebView webView, int progress) {
    }
}
