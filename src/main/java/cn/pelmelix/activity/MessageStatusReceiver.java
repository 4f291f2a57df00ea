/*
 * Receives broadcasts about outgoing messages and passes them on to the chat adapter. Send-status
 * updates carry the client message id, the new status and the server file path, while evaluation
 * updates carry a score.
 */
package cn.pelmelix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class MessageStatusReceiver extends BroadcastReceiver {
    final cn.pelmelix.activity.TMChatListActivity activity;

    MessageStatusReceiver(cn.pelmelix.activity.TMChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("cn.xyz.model.TMConstants.Action.SEND_MSG_UPDATE")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Bundle getters return 0 or null for missing keys, so a partial broadcast still
                // reaches updateSendState with those defaults.
                long clientMsgId = bundle.getLong("clientMsgId");
                int sendStatus = bundle.getInt("sendStatus");
                String serverFilePath = bundle.getString("serverFilePath");
                activity.chatAdapter.updateSendState(clientMsgId, sendStatus, serverFilePath);
            }
        } else {
            if (action.equals("cn.xyz.model.TMConstants.Action.EVALUATE_MSG_UPDATE")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    int score = bundle.getInt("evaluateCode");
                    // Scores below 10 are ignored, including the 0 returned for a missing key. For
                    // example, 9 returns early and 10 is passed to markEvaluated.
                    if (score < 10) {
                        return;
                    }
                    activity.chatAdapter.markEvaluated(score);
                }
            }
        }
    }
}
