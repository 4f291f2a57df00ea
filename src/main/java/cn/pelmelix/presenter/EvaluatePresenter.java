/*
 * Coordinates a chat screen's evaluation dialog, call-phone dialog, audio routing and history
 * paging. Network callbacks post TMConstants codes to EvaluateHandler, which removes the loading
 * overlay, updates the message cache, dismisses dialogs, shows toasts, and turns history results
 * into EventBus events. messageCache holds the shared state: page counters, session ids and the
 * in-memory message lists. The values passed to showEvaluateDialog decide whether a later close or
 * submit finishes the activity. context must be an Activity that is a BaseActivity2, because
 * several methods cast it.
 */
package cn.pelmelix.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import cn.pelmelix.R;
import cn.pelmelix.activity.base.BaseActivity2;
import cn.pelmelix.http.HttpClient2;
import cn.pelmelix.http.HttpRequests;
import cn.pelmelix.listener.ViewActionListener;
import cn.pelmelix.listener.ViewTextListener;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.model.TMMSGData;
import cn.pelmelix.model.TMMessageCacheData;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.tm.TMAPPConfiguration;
import cn.pelmelix.tm.TMEvent;
import cn.pelmelix.utils.BroadcastUtils;
import cn.pelmelix.utils.ChatUtils;
import cn.pelmelix.utils.LoadingOverlay;
import cn.pelmelix.utils.StringUtil;
import cn.pelmelix.utils.ToastUtils;
import cn.pelmelix.view.TelephoneDialog;
import cn.pelmelix.view.TMEvaluateDialog;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;

public class EvaluatePresenter implements ViewActionListener, ViewTextListener {
    /**
     * Log tag, also used by EvaluateCallback.
     */
    static String TAG = "d";
    private Gson gson;
    private Context context;
    private TMEvaluateDialog evaluateDialog;
    /**
     * Package-private so EvaluateCallback can post submit results to it.
     */
    EvaluateHandler handler;
    private TelephoneDialog callPhoneDialog;
    private AudioManager audioManager;

    /**
     * Set by each showEvaluateDialog call. When true, onClose and onViewAction finish the activity
     * after dismissing the evaluation dialog.
     */
    private boolean finishWhenDone = false;
    /**
     * Set by each showEvaluateDialog call. When true, a successful submit that dismisses a
     * still-showing evaluation dialog also finishes the activity.
     */
    private boolean finishOnSubmit = false;
    private boolean hasShowEvaluate = false;

    /**
     * Shared with the rest of the chat screen. History parsing and evaluation results write their
     * messages and page counters into it.
     */
    private TMMessageCacheData messageCache;

    public EvaluatePresenter(Context context, TMMessageCacheData messageCache) {
        this.context = context;
        gson = new Gson();
        handler = new EvaluateHandler(this);
        this.messageCache = messageCache;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // The audio route is chosen once, at construction, from playInCall. Later changes need an
        // explicit switch call.
        if (this.messageCache.playInCall) {
            switchToEarpiece();
        } else {
            switchToSpeaker();
        }
    }

    public boolean isEvaluateShowing() {
        return evaluateDialog != null ? evaluateDialog.isShowing() : false;
    }

    public boolean isCallPhoneShowing() {
        return callPhoneDialog != null ? callPhoneDialog.isShowing() : false;
    }

    /**
     * Requests the current history page. A maxPage of 0 or less never stops paging. Once currPage
     * passes a positive maxPage, the success is posted and no request is made.
     */
    public void loadHistory() {
        int maxPage = messageCache.maxPage;
        // Example: maxPage 3 and currPage 4 posts success with no request. maxPage 0, before any
        // page has been parsed, lets currPage 1 through.
        if (maxPage > 0 && messageCache.currPage > maxPage) {
            handler.sendEmptyMessage(TMConstants.WHAT_GET_HISTORY_MSG_SUCCESS);
            return;
        }
        // The first page posts the tip deletion and removes type-71 messages from the cache before
        // fetching.
        if (messageCache.currPage == 1) {
            handler.sendEmptyMessage(TMConstants.WHAT_LV_DELETE_XYZMESSAGE);
            messageCache.removeXyzMsgListToMemory(TMXyzMessage.MSG_TYPE_TIP_MSG);
        }
        // currPage advances only in onHistoryParsed after a non-empty page, so calling again after
        // a failure or an empty page asks for the same page.
        List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
        nvps.add(new BasicNameValuePair("page", messageCache.getCurrPage()));
        nvps.add(new BasicNameValuePair("customerId", messageCache.customerId));
        nvps.add(new BasicNameValuePair("sessionId", messageCache.sessionId));
        HttpRequests.getWithParams(TMAPPConfiguration.getHistoryMsg(), nvps, new HistoryMsgCallback(this));
    }

    /**
     * Turns the speakerphone off, routes output to the earpiece, ties the hardware volume keys to
     * the voice-call stream and enters communication mode. The Activity cast means context must be
     * an Activity.
     */
    public void switchToEarpiece() {
        audioManager.setSpeakerphoneOn(false);
        audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
        ((Activity) context).setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * Turns the speakerphone on and returns to normal mode. The volume-control stream set by
     * switchToEarpiece is left as it was.
     */
    public void switchToSpeaker() {
        audioManager.setSpeakerphoneOn(true);
        audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_SPEAKER, AudioManager.ROUTE_ALL);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Returns if a call dialog is already showing. Otherwise a new TelephoneDialog always replaces
     * the field, but on a finishing activity it is neither shown nor given the listener.
     */
    public void showCallPhoneDialog() {
        if (isCallPhoneShowing()) {
            return;
        }

        callPhoneDialog = new TelephoneDialog(context);
        if (!((BaseActivity2) context).isFinishing()) {
            Dialog dialog = callPhoneDialog;
            dialog.show();
            // Each VdsAgent.isRightClass check selects one VdsAgent show call for the given class.
            // Once one matches, tracked makes the later checks skip, so at most one such call is
            // made.
            boolean tracked = false;
            if (VdsAgent.isRightClass("cn/pelmelix/view/TMCallPhoneDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
                tracked = true;
            }
            if (!tracked
                    && VdsAgent.isRightClass("cn/pelmelix/view/TMCallPhoneDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("cn/pelmelix/view/TMCallPhoneDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("cn/pelmelix/view/TMCallPhoneDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
            // The listener is attached only after the dialog is shown, and only on a non-finishing
            // activity.
            callPhoneDialog.setListener(this);
        }
    }

    public void dismissEvaluateDialog() {
        if (evaluateDialog != null) {
            if (evaluateDialog.isShowing()) {
                evaluateDialog.dismiss();
            }
        }
    }

    public void dismissCallPhoneDialog() {
        if (callPhoneDialog != null && callPhoneDialog.isShowing())
            callPhoneDialog.dismiss();
    }

    /**
     * Parses one history page. An empty body, an empty list or any exception, including a null
     * parse result, posts the failure. maxPage is updated even when the list is empty.
     */
    void onHistoryParsed(String responseJson) {
        if (StringUtils.isEmpty(responseJson)) {
            handler.sendEmptyMessage(TMConstants.WHAT_GET_HISTORY_MSG_FAIL);
            return;
        }
        // HistoryMsgTypeToken supplies TMMSGData as the Type for Gson.
        Type type = new HistoryMsgTypeToken(this).getType();
        try {
            TMMSGData basevo = gson.fromJson(responseJson, type);
            List<TMMSGData.ChatMessage> list = basevo.getChatMessages();
            // The total is narrowed to int and stored before the empty check, so loadHistory's
            // page limit follows even an empty page.
            messageCache.maxPage = (int) basevo.getTotalPage();
            if (list == null || list.isEmpty()) {
                handler.sendEmptyMessage(TMConstants.WHAT_GET_HISTORY_MSG_FAIL);
                return;
            }
            List<TMXyzMessage> xmsgList = new ArrayList<TMXyzMessage>();
            for (TMMSGData.ChatMessage p : list) {
                TMXyzMessage xMsg = new TMXyzMessage(p);
                // skip text messages without content
                if (xMsg.getMsgType() == TMXyzMessage.MSG_TYPE_TEXT && StringUtil.isEmpty(xMsg.getTxtMsg())) {
                    continue;
                }
                xmsgList.add(xMsg);
            }

            // The page is reversed before it goes to the cache. For example, response order [c, b,
            // a] is handed over as [a, b, c].
            Collections.reverse(xmsgList);
            messageCache.addXyzMsgListToMemoryFirstObserver(xmsgList);
            // This is the only place the page counter advances, after a non-empty page. A failed
            // or empty page is therefore requested again by the next loadHistory.
            messageCache.currPageIncrement();
            handler.sendEmptyMessage(TMConstants.WHAT_GET_HISTORY_MSG_SUCCESS);
        } catch (Exception e) {
            handler.sendEmptyMessage(TMConstants.WHAT_GET_HISTORY_MSG_FAIL);
            e.printStackTrace();
        }

    }

    /**
     * The flags are stored before the showing check, so a repeat call while the dialog is open
     * still changes what close and submit do. Any call-phone dialog is dismissed first.
     */
    public void showEvaluateDialog(boolean finishWhenDone, boolean finishOnSubmit) {
        this.finishWhenDone = finishWhenDone;
        this.finishOnSubmit = finishOnSubmit;
        dismissCallPhoneDialog();

        if (isEvaluateShowing()) {
            return;
        }
        evaluateDialog = new TMEvaluateDialog(context);
        if (!((BaseActivity2) context).isFinishing()) {
            Dialog dialog = evaluateDialog;
            dialog.show();
            // Uses the same single-match VdsAgent dispatch as showCallPhoneDialog.
            boolean tracked = false;
            if (VdsAgent.isRightClass("cn/pelmelix/view/TMEvaluateDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
                tracked = true;
            }
            if (!tracked
                    && VdsAgent.isRightClass("cn/pelmelix/view/TMEvaluateDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("cn/pelmelix/view/TMEvaluateDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("cn/pelmelix/view/TMEvaluateDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
            evaluateDialog.setListener(this);
        }
    }

    /**
     * Dismisses the evaluation dialog. The activity finishes only if the last showEvaluateDialog
     * call passed finishWhenDone.
     */
    @Override
    public void onClose() {

        dismissEvaluateDialog();
        if (finishWhenDone) {
            ((BaseActivity2) context).finish();
        }
    }

    /**
     * Handled the same way as onClose. The clicked view is not examined.
     */
    @Override
    public void onViewAction(View view) {
        dismissEvaluateDialog();
        if (finishWhenDone) {
            ((BaseActivity2) context).finish();
        }
    }

    /**
     * Only contentLabel is used, and it is sent as the evaluation type. Example: contentLabel 5 is
     * submitted, but on success the handler stops after removing the overlay, because 5 is below
     * 10.
     */
    @Override
    public void onViewActionDetail(View view, int nps, String favorableContent, int contentLabel) {
        submitEvaluate(contentLabel);
    }

    /**
     * Without network, the failure is posted at once, which dismisses the dialog and shows the
     * failure toast. Otherwise a loading overlay is shown, and the handler removes it on either
     * result. The form always sends close=0 and an empty content.
     */
    public void submitEvaluate(int evaluationType) {
        if (!ChatUtils.isNetworkAvailable(context)) {
            handler.sendEmptyMessage(TMConstants.WHAT_SUBMIT_EVALUATE_FAIL);
            return;
        }
        // The overlay stays until EvaluateHandler receives either the success or the failure code.
        LoadingOverlay.showLoadingResId(R.string.tm_submiting, ((BaseActivity2) context));
        // evaluationType goes both into the form and into the callback, so the success message can
        // return it in arg1.
        HttpClient2.getInstance().postForm(TMAPPConfiguration.getEvaluateURL(), new EvaluateCallback(this,
                evaluationType), new HttpClient2.Param("encSessionId", messageCache.sessionId), new HttpClient2.Param("close", "0"),
                new HttpClient2.Param("evaluationType", "" + evaluationType), new HttpClient2.Param("content", ""));
    }

    /**
     * Holds the presenter weakly so queued messages do not keep it, or its activity, alive.
     * Messages that arrive after it is collected are dropped.
     */
    static class EvaluateHandler extends Handler {
        WeakReference<EvaluatePresenter> presenterRef;
        /**
         * Uses Handler(), so it is bound to the looper of the thread that constructs the
         * presenter.
         */
        EvaluateHandler(EvaluatePresenter presenter) {
            super();
            this.presenterRef = new WeakReference<EvaluatePresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EvaluatePresenter presenter = presenterRef.get();
            if(presenter==null)return;
            switch (msg.what) {
                case TMConstants.WHAT_SUBMIT_EVALUATE_SUCCESS:
                    // The overlay is removed before the type check, so even an early return clears
                    // it.
                    if (LoadingOverlay.isLoadingShowing()) {
                        LoadingOverlay.dismissLoading();
                    }

                    int evaluationType = msg.arg1;
                    // Types below 10 stop here, leaving the cache, the notice and the dialog
                    // untouched. Example: arg1 5 returns at this point, while arg1 10 continues.
                    if (evaluationType < 10)
                        return;
                    // The package broadcast carrying evaluateCode is sent only when
                    // updateAllEvaluatedMsg returns true.
                    if (presenter.messageCache.updateAllEvaluatedMsg(evaluationType)) {
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("evaluateCode", evaluationType);
                        BroadcastUtils.sendPackageBroadcast("cn.xyz.model.TMConstants.Action.EVALUATE_MSG_UPDATE", mBundle);
                    }

                    // A system-notice message with the success text is added to the cache on every
                    // success of type 10 or more.
                    TMXyzMessage xMsg = new TMXyzMessage(TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE, presenter.context
                            .getString(R.string.tm_has_evaluate_success));
                    presenter.messageCache.addXyzMsgToMemoryObserver(xMsg);

                    // The activity can finish only if the dialog is still showing. If the dialog
                    // was already closed, finishOnSubmit has no effect.
                    if (presenter.isEvaluateShowing()) {
                        presenter.dismissEvaluateDialog();
                        if (presenter.finishOnSubmit) {
                            ((BaseActivity2) presenter.context).finish();
                        }
                    }
                    break;
                case TMConstants.WHAT_SUBMIT_EVALUATE_FAIL:
                    if (LoadingOverlay.isLoadingShowing()) {
                        LoadingOverlay.dismissLoading();
                    }
                    // On failure the dialog is dismissed and a short toast is shown. The activity
                    // is never finished on this path.
                    presenter.dismissEvaluateDialog();
                    ToastUtils.showShortResToast(
                            presenter.context, R.string.tm_submit_failed);
                    break;
                // History results and tip deletion reach the screen only as EventBus events posted
                // here.
                case TMConstants.WHAT_GET_HISTORY_MSG_SUCCESS:
                    EventBus.getDefault().post(new TMEventBusBean(TMEvent.GET_HISTORY_MSG_SUCCESS));
                    break;
                case TMConstants.WHAT_GET_HISTORY_MSG_FAIL:
                    EventBus.getDefault().post(new TMEventBusBean(TMEvent.GET_HISTORY_MSG_FAIL));
                    break;
                case TMConstants.WHAT_LV_DELETE_XYZMESSAGE:
                    EventBus.getDefault().post(new TMEventBusBean(TMEvent.DELETE_TIP_XYZMESSAGE));
                    break;

                default:
                    break;

            }
        }
    }

    @Override
    public void callPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call. The
        // call dialog is dismissed after the dialer is started.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        context.startActivity(intent);

        dismissCallPhoneDialog();
    }

    @Override
    public void onViewClick(View view) {
        // Any click reported here dismisses the call-phone dialog.
        dismissCallPhoneDialog();
    }
}
