/*
 * Turns push SDK callbacks into app broadcasts through PushManager. A registration result becomes
 * a register broadcast carrying the token, or an empty string on failure. Arrived and clicked
 * notifications become message broadcasts with the title, content and extras. Pass-through
 * messages produce nothing.
 */
package com.britevik.push.thirdparty.mi;

import android.content.Context;
import android.text.TextUtils;

import com.britevik.push.PushManager;
import com.britevik.push.utils.PushUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiMessageReceiver extends PushMessageReceiver {
    public static final String LOG_TAG = "MiMessageReceiver";

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage cmd) {
        String command = cmd.getCommand();
        List<String> arguments = cmd.getCommandArguments();
        String token = null;
        // The token is the first command argument; a null or empty argument list leaves it null.
        if (arguments != null && arguments.size() > 0) {
            token = arguments.get(0);
        }
        // Only the register command is handled; any other command sends no broadcast.
        if ("register".equals(command)) {
            // Success needs result code 0 and a non-empty token. For example, code 0 with no
            // arguments still takes the failure branch and broadcasts an empty token.
            if (cmd.getResultCode() == 0L && !TextUtils.isEmpty(token)) {
                PushUtils.INSTANCE.log(LOG_TAG, "MI initialization successful, Token: " + token);
                PushManager.sendRegisterBroadcast(context, 3, token);
            } else {
                PushUtils.INSTANCE.log(LOG_TAG, "MI initialization unsuccessful, Error: " + cmd.getReason());
                PushManager.sendRegisterBroadcast(context, 3, "");
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    /**
     * Same broadcast as onNotificationMessageClicked except that the final flag is false.
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        PushManager.sendMessageBroadcast(context, message.getTitle(), message.getContent(), message.getExtra(), false);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // A click passes true as the final flag, where an arrival passes false.
        PushManager.sendMessageBroadcast(context, message.getTitle(), message.getContent(), message.getExtra(), true);
    }
}
