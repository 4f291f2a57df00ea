/*
 * Base for the SDK's activities. onCreate builds the screen in a fixed order: the dialog helper,
 * the Glide request manager, the beforeCreateView hook, the layout from getLayoutId, the action
 * bar, and then the BaseView steps initView, initData and initListeners. It then tints the status
 * bar by locale. attachBaseContext applies the settings' locale before any of this runs. The
 * static appInForeground flag is shared by every activity: onResume sets it, and onStop clears it
 * and posts a notice on BizRxBus once the app process is no longer in the foreground. Keyboard
 * tracking is opt-in through controlKeyboardLayout.
 */
package com.tm.support.mic.tmsupmicsdk.base2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.util.ContextWrapperUtils;
import com.prirator.android.lib.util.log.AppLogger;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.base.BasePresenter;
import com.tm.support.mic.tmsupmicsdk.util.DisplaySettings;
import com.tm.support.mic.tmsupmicsdk.util.DisplayUtil;
import com.tm.support.mic.tmsupmicsdk.util.ListenerHolder;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMActionBar;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * SDK 内部 Activity 的基类。
 */
public abstract class BaseActivity<V extends BasePresenter> extends AppCompatActivity
        implements BaseView, ActivityNavigator,
        TMActionBar.TMActionBarListener {
    public AppLogger logger = new AppLogger(getClass().getSimpleName());
    public final String TAG = getClass().getSimpleName();

    /**
     * Static, so one value is shared by all activities of the process. It is set by the first
     * onResume after it was false and cleared in onStop.
     */
    public static boolean appInForeground;
    /**
     * Set by subclasses; onDestroy calls detachView on it only when it is non-null.
     */
    public V presenter;


    public TMActionBar actionBar;
    /**
     * Created in onCreate. While it is showing, onBackPressed closes it instead of leaving the
     * activity.
     */
    public DialogHelper progressDialog;

    protected RequestManager requestManager;

    /**
     * Stays 0 unless initNavigationBarHeight finds no hardware home key. KeyboardLayoutListener
     * subtracts it from the measured height difference.
     */
    public int navigationBarHeight;
    /**
     * Starts as an estimate from initKeyboardHeight. It is replaced by the measured height each
     * time KeyboardLayoutListener sees the keyboard open.
     */
    public int keyboardHeight;

    /**
     * Guards controlKeyboardLayout so only one layout listener is attached per activity.
     */
    private boolean keyboardLayoutAttached = false;
    /**
     * Must run after setContentView, since the bar is looked up by R.id.sf_header in the inflated
     * layout. Layouts without that id leave actionBar null.
     */
    private void initActionBar () {
        actionBar = (TMActionBar)findViewById(R.id.sf_header);
        if (actionBar != null) {
            updateActionBarTitle();
            actionBar.setTMActionBarListener(this);
        }
    }

    /**
     * Only fills in an estimate while no height is known, so a measured value is never
     * overwritten. For example, if 253dp converts to 759 px and the activity is 1200 px tall, the
     * half-height cap of 600 is kept.
     */
    private void initKeyboardHeight () {
        if (this.keyboardHeight == 0) {
            this.keyboardHeight = DisplayUtil.dpToPx(253.0F);
            int halfWindowHeight = DisplayUtil.getActivityHeight(this) / 2; // keyboard shouldn't be larger than half of the screen
            keyboardHeight = Math.min(keyboardHeight,halfWindowHeight);
        }
    }

    /**
     * Devices with a hardware home key keep a height of 0. Otherwise the system
     * navigation_bar_height dimension is read.
     */
    private void initNavigationBarHeight () {
        if (!KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)) {
            Resources resources = getResources();
            int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            this.navigationBarHeight = resources.getDimensionPixelSize(id);
        }
    }



    @Override
    public void onFinishClick () {
        this.finish();
    }

    @Override
    public void onBackClick () {
        this.finish();
    }

    @Override
    public void onRightClick () {

    }





    /**
     * ChatListActivity is matched by simple class name and gets NEW_TASK and CLEAR_TOP, so
     * activities above an existing instance are cleared. A null bundle adds no extras.
     */
    @Override
    public void startActivity(Class<?> destinationActivity, Bundle bundle) {
        Intent intent = new Intent(this, destinationActivity);
        if (destinationActivity.getSimpleName().equals("ChatListActivity")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so resources load in the SDK settings' locale when settings exist,
        // or else in the locale read from the incoming context.
        DisplaySettings s = ListenerHolder.getInstance().getSettings();
        if (s != null) {
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase, s.getLocale()));
        } else {
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase, ContextWrapperUtils.getLocale(newBase)));
        }
    }

    /**
     * Repeat calls return early, so the listener is never added twice. Both heights are
     * initialised first because the listener reads navigationBarHeight on every layout pass.
     */
    public void controlKeyboardLayout (View view) {
        if (keyboardLayoutAttached) {
            return;
        }
        initKeyboardHeight();
        initNavigationBarHeight();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, view));
        keyboardLayoutAttached = true;
    }

    /**
     * Returns 0 when the system status_bar_height dimension is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Only the process named exactly like the package is checked, so processes with other names do
     * not count. A null process list gives false.
     */
    public boolean isAppForeground(){
        ActivityManager activityManager = ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // A showing progress dialog consumes the back press: it is cancelled and then dismissed,
        // and the activity stays open.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new DialogHelper(this);

        requestManager = Glide.with(this);
        // Hook runs before setContentView, so subclass work placed there happens before the layout
        // is inflated.
        beforeCreateView();
        setContentView(getLayoutId());

        // Action bar lookup needs the inflated layout. initView gets a null root because the
        // activity itself holds the views.
        initActionBar();
        initView(this, null);

        initData();
        initListeners();

        // The tm_cn_status_bar colour is used only when the settings locale equals Locale.CHINA.
        // Missing settings or any other locale give tm_black.
        DisplaySettings settings = ListenerHolder.getInstance().getSettings();
        if (settings != null && Locale.CHINA.equals(settings.getLocale())) {
            SystemUtil.setKitKatStatusBarColor(this, getResources().getColor(R.color.tm_cn_status_bar));
        } else {
            SystemUtil.setKitKatStatusBarColor(this, getResources().getColor(R.color.tm_black));
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the framework teardown in super.onDestroy.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Only the change from background logs; later resumes while the flag is already true do
        // nothing extra.
        if (appInForeground == false) {
            appInForeground = true;
            Log.i("ACTIVITY", "程序从后台唤醒");
        }
        super.onResume();
    }

    @Override
    protected void onStop () {
        // Checked on every stop, because one activity stopping does not mean the app left. The
        // flag is cleared and a BizMtNotice carrying MessageModel(3001) is posted only when the
        // app process is not in the foreground.
        if (!isAppForeground()) {
            appInForeground = false;
            Log.i("ACTIVITY", "程序进入后台");
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(3001)));
        }
        super.onStop();
    }

    @Override
    public boolean isInterceptingBack() {
        return false;
    }

    public boolean isFullscreen() {
        return false;
    }

    /**
     * Called by KeyboardLayoutListener with the measured pixel height when it sees the keyboard
     * open; empty by default.
     */
    public void onKeyboardShown(int keyboardHeight) {

    }

    /**
     * Called by KeyboardLayoutListener when it sees the keyboard close; empty by default.
     */
    public void onKeyboardHidden() {

    }

    /**
     * Forces a toggle of the soft input and then asks it to show for the given view. Nothing
     * happens if the input method service is unavailable.
     */
    public void openKeyBoard (View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

        }
    }

    public String getActionBarTitle () {
        return "";
    }

    /**
     * Needs a non-null actionBar; initActionBar only calls this after the bar was found.
     */
    public void updateActionBarTitle () {
        actionBar.setActionLeftTxt(getActionBarTitle());
    }

    /**
     * Uses startActivity's CLEAR_TOP for ChatListActivity, but not its NEW_TASK. The result returns
     * to this activity's onActivityResult with requestType as the request code.
     */
    @Override
    public void startActivityForResult (Class<?> destinationActivity, int requestType, Bundle bundle) {
        Intent intent = new Intent(this, destinationActivity);
        if (destinationActivity.getSimpleName().equals("ChatListActivity")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestType);
    }

    /**
     * Copies every params entry into one JSON object and sends it as the single form field info in
     * a POST to url. The call runs asynchronously on a new OkHttpClient, and InfoPostCallback logs
     * message when a response arrives. params must not be null.
     */
    public void postJson (String url, String message, Map<String, String> params) {

        JSONObject jsonObject = new JSONObject();
        Set<Map.Entry<String, String>> set = params.entrySet();
        Iterator<Map.Entry<String, String>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            jsonObject.put(entry.getKey().toString(), entry.getValue());
        }

        RequestBody requestBody = new FormBody.Builder()
                .add("info", jsonObject.toString())
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        OkHttpClient client = new OkHttpClient();

        client.newCall(request).enqueue(new InfoPostCallback(this, message));
    }

    /**
     * Empty hook that onCreate calls before setContentView.
     */
    public void beforeCreateView() {

    }
}
