/*
 * Converts push SDK receiver callbacks into PushManager broadcasts. A registration with error code
 * 0 sends a register broadcast tagged 0 with the device token; any other code sends an empty
 * string. Clicked notifications and pass-through text messages both parse their custom content as
 * a JSON object into a string map, then send a message broadcast. The final flag is true for
 * clicks and false for text messages. The shown, unregister and tag callbacks do nothing.
 */
package com.britevik.push.thirdparty.xg;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.britevik.push.PushManager;
import com.britevik.push.utils.PushUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XGMessageReceiver extends XGPushBaseReceiver {
    public static final String LOG_TAG = "XGMessageReceiver";

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
    }

    // 通知点击回调
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        // A null result is only logged, so no broadcast goes out for it.
        if (message == null) {
            PushUtils.INSTANCE.log(LOG_TAG, "xgPushClickedResult is null.");
            return;
        }
        Map<String, String> dataMap = new HashMap<>();
        // 获取自定义消息数据
        if (!TextUtils.isEmpty(message.getCustomContent())) {
            // If the content is not a JSON object, the exception is logged and the broadcast below
            // still goes out. Its map then holds whatever entries were added before the failure,
            // which may be none.
            try {
                JSONObject jsonObject = new JSONObject(message.getCustomContent());
                Iterator<String> iterator = jsonObject.keys();
                while (iterator != null && iterator.hasNext()) {
                    String key = iterator.next();
                    // getString coerces non-string values to text, so {"id":5} stores "5" and
                    // nested objects are stored as their JSON text.
                    dataMap.put(key, jsonObject.getString(key));
                }
            } catch (JSONException e) {
                PushUtils.INSTANCE.log(LOG_TAG, Log.getStackTraceString(e));
            }
        }

        // Title and content are passed exactly as the SDK returns them.
        PushManager.sendMessageBroadcast(context, message.getTitle(), message.getContent(), dataMap, true);
    }

    // 反注册操作回调
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

    // 信鸽注册回调，获取该Android设备的token
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (errorCode == 0) {
            // The token is read only on success; the failure path never touches the result object.
            PushUtils.INSTANCE.log(LOG_TAG, "XG initialization successful, Token: " + message.getToken());
            PushManager.sendRegisterBroadcast(context, 0, message.getToken());
        } else {
            PushManager.sendRegisterBroadcast(context, 0, "");

            PushUtils.INSTANCE.log(LOG_TAG, "XG initialization unsuccessful");
        }
    }

    // 接收透传消息
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // As with clicks, a null message is logged and dropped without a broadcast.
        if (message == null) {
            PushUtils.INSTANCE.log(LOG_TAG, "xgPushTextMessage is null.");
            return;
        }
        Map<String, String> dataMap = new HashMap<>();
        // 自行解析自定义消息内容
        if (!TextUtils.isEmpty(message.getCustomContent())) {
            // Parsing here is the same as in the click handler, so both paths fill the map under
            // the same rules.
            try {
                JSONObject jsonObject = new JSONObject(message.getCustomContent());
                Iterator<String> iterator = jsonObject.keys();
                while (iterator != null && iterator.hasNext()) {
                    String key = iterator.next();
                    dataMap.put(key, jsonObject.getString(key));
                }
            } catch (JSONException e) {
                PushUtils.INSTANCE.log(LOG_TAG, Log.getStackTraceString(e));
            }
        }
        // 透传消息也作为普通消息发送广播
        PushManager.sendMessageBroadcast(context, message.getTitle(), message.getContent(), dataMap, false);
    }

    // 设置标签操作回调
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    // 删除标签操作回调
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }
}
